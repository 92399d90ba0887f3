/*
 * Holds one animal entry as a value that the constructor fills in full and that no method changes
 * afterwards. Reference arguments are checked for null up front, so a missing string fails at
 * construction instead of later in a getter. equals, hashCode and toString each cover every field
 * in the same order. That keeps equal objects hashing alike in sets and map keys.
 */
package britevia.punkmkt.com.britevia.model;

import kotlin.jvm.internal.Intrinsics;

public final class Animal {
    /**
     * id and catId are plain ints with no range check, and both take part in equals and hashCode.
     */
    private int id;
    private int catId;
    private String title;
    private String subTitle;
    private String catTitle;
    private String shortDescription;
    private String mapImage;
    private String cover;
    private String description;
    /**
     * Coordinates are stored exactly as given; nothing here checks their range.
     */
    private double latitude;
    private double longitude;
    private String audio;
    private String video;
    private String coverVideo;
    private String vipDescription;
    private String link;
    /**
     * width and height are stored as given with no range check, so zero or negative values pass
     * through.
     */
    private int width;
    private int height;

    /**
     * Takes twelve string arguments, each checked below, and six numeric ones that go unchecked;
     * each check throws with the argument's name, so a null vipDescripcion is reported as
     * "vipDescripcion".
     */
    public Animal(int id, int catId, String title, String subTitle, String catTitle, String shortDescription, String mapImage, String cover, String description, double latitude, double longitude, String audio, String video, String coverVideo, String vipDescripcion, String link, int width, int height) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        Intrinsics.checkNotNullParameter(catTitle, "catTitle");
        Intrinsics.checkNotNullParameter(shortDescription, "shortDescription");
        Intrinsics.checkNotNullParameter(mapImage, "mapImage");
        Intrinsics.checkNotNullParameter(cover, "cover");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(audio, "audio");
        Intrinsics.checkNotNullParameter(video, "video");
        Intrinsics.checkNotNullParameter(coverVideo, "coverVideo");
        Intrinsics.checkNotNullParameter(vipDescripcion, "vipDescripcion");
        Intrinsics.checkNotNullParameter(link, "link");
        // Assignment starts only after every check has passed, so a failing call assigns nothing.
        this.id = id;
        this.catId = catId;
        this.title = title;
        this.subTitle = subTitle;
        this.catTitle = catTitle;
        this.shortDescription = shortDescription;
        this.mapImage = mapImage;
        this.cover = cover;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.audio = audio;
        this.video = video;
        this.coverVideo = coverVideo;
        // The parameter spelled vipDescripcion lands in the vipDescription field.
        this.vipDescription = vipDescripcion;
        this.link = link;
        this.width = width;
        this.height = height;
    }

    public final int getCatId() {
        return this.catId;
    }

    public final String getCatTitle() {
        return this.catTitle;
    }

    public final String getCover() {
        return this.cover;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getWidth() {
        return this.width;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true before any field is compared.
        if(this != o) {
            // instanceof is false for null and for other types, which then fall through to return
            // false.
            if(o instanceof Animal) {
                Animal other = (Animal)o;
                // Doubles go through Double.compare, so two NaN coordinates count as equal while
                // 0.0 and -0.0 do not, which matches the bit-based hashing in hashCode.
                if(this.id == other.id && this.catId == other.catId && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.subTitle, other.subTitle) && Intrinsics.areEqual(this.catTitle, other.catTitle) && Intrinsics.areEqual(this.shortDescription, other.shortDescription) && Intrinsics.areEqual(this.mapImage, other.mapImage) && Intrinsics.areEqual(this.cover, other.cover) && Intrinsics.areEqual(this.description, other.description) && Double.compare(this.latitude, other.latitude) == 0 && Double.compare(this.longitude, other.longitude) == 0 && Intrinsics.areEqual(this.audio, other.audio) && Intrinsics.areEqual(this.video, other.video) && Intrinsics.areEqual(this.coverVideo, other.coverVideo) && Intrinsics.areEqual(this.vipDescription, other.vipDescription) && Intrinsics.areEqual(this.link, other.link) && this.width == other.width && this.height == other.height) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds each field into the running value as (result + fieldHash) * 31, in the same order
        // equals checks them; for id 1 and catId 2 this starts at (1 * 31 + 2) * 31 = 1023. int
        // overflow wraps silently, which is harmless for a hash.
        int result = (this.id * 31 + this.catId) * 31;
        String value = this.title;
        int linkHash = 0;
        int titleHash;
        // A null string contributes 0 instead of throwing.
        if(value != null) {
            titleHash = value.hashCode();
        } else {
            titleHash = 0;
        }

        result = (result + titleHash) * 31;
        value = this.subTitle;
        int subTitleHash;
        if(value != null) {
            subTitleHash = value.hashCode();
        } else {
            subTitleHash = 0;
        }

        result = (result + subTitleHash) * 31;
        value = this.catTitle;
        int catTitleHash;
        if(value != null) {
            catTitleHash = value.hashCode();
        } else {
            catTitleHash = 0;
        }

        result = (result + catTitleHash) * 31;
        value = this.shortDescription;
        int shortDescriptionHash;
        if(value != null) {
            shortDescriptionHash = value.hashCode();
        } else {
            shortDescriptionHash = 0;
        }

        result = (result + shortDescriptionHash) * 31;
        value = this.mapImage;
        int mapImageHash;
        if(value != null) {
            mapImageHash = value.hashCode();
        } else {
            mapImageHash = 0;
        }

        result = (result + mapImageHash) * 31;
        value = this.cover;
        int coverHash;
        if(value != null) {
            coverHash = value.hashCode();
        } else {
            coverHash = 0;
        }

        result = (result + coverHash) * 31;
        value = this.description;
        int descriptionHash;
        if(value != null) {
            descriptionHash = value.hashCode();
        } else {
            descriptionHash = 0;
        }

        result = (result + descriptionHash) * 31;
        // A double is hashed by XOR-ing the high and low 32 bits of its bit pattern, the same
        // value Double.hashCode gives.
        long bits = Double.doubleToLongBits(this.latitude);
        result = (result + (int)(bits ^ bits >>> 32)) * 31;
        bits = Double.doubleToLongBits(this.longitude);
        result = (result + (int)(bits ^ bits >>> 32)) * 31;
        value = this.audio;
        int audioHash;
        if(value != null) {
            audioHash = value.hashCode();
        } else {
            audioHash = 0;
        }

        result = (result + audioHash) * 31;
        value = this.video;
        int videoHash;
        if(value != null) {
            videoHash = value.hashCode();
        } else {
            videoHash = 0;
        }

        result = (result + videoHash) * 31;
        value = this.coverVideo;
        int coverVideoHash;
        if(value != null) {
            coverVideoHash = value.hashCode();
        } else {
            coverVideoHash = 0;
        }

        result = (result + coverVideoHash) * 31;
        value = this.vipDescription;
        int vipDescriptionHash;
        if(value != null) {
            vipDescriptionHash = value.hashCode();
        } else {
            vipDescriptionHash = 0;
        }

        result = (result + vipDescriptionHash) * 31;
        value = this.link;
        if(value != null) {
            linkHash = value.hashCode();
        }

        // link, width and height close the chain, and height is added without a final multiply.
        return ((result + linkHash) * 31 + this.width) * 31 + this.height;
    }

    @Override
    public String toString() {
        // Lists every field for logging; the coordinates print under the labels lat and lan.
        return "Animal(id=" + this.id + ", catId=" + this.catId + ", title=" + this.title + ", subTitle=" + this.subTitle + ", catTitle=" + this.catTitle + ", shortDescription=" + this.shortDescription + ", mapImage=" + this.mapImage + ", cover=" + this.cover + ", description=" + this.description + ", lat=" + this.latitude + ", lan=" + this.longitude + ", audio=" + this.audio + ", video=" + this.video + ", coverVideo=" + this.coverVideo + ", vipDescripcion=" + this.vipDescription + ", link=" + this.link + ", width=" + this.width + ", height=" + this.height + ")";
    }
}
