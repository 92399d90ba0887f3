/*
 * Holds one pop-up slide: an image URL, a name and a description of the image. Equality, hashing
 * and toString cover exactly these three strings, any of which may be null.
 */
package britevia.punkmkt.com.britevia.model;

import java.util.Objects;

public final class PopUpSlideItem {
    private String imageUrl;
    private String animalName;
    private String imageDescription;

    public PopUpSlideItem(String imageUrl, String animalName, String imageDescription) {
        this.imageUrl = imageUrl;
        this.animalName = animalName;
        this.imageDescription = imageDescription;
    }

    public final String getAnimalName() {
        return this.animalName;
    }

    public final String getImageDescription() {
        return this.imageDescription;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PopUpSlideItem) {
                // Two slides are equal only when all three strings match, with null matching null.
                PopUpSlideItem that = (PopUpSlideItem) other;
                if (Objects.equals(this.imageUrl, that.imageUrl) && Objects.equals(this.animalName, that.animalName) && Objects.equals(this.imageDescription, that.imageDescription)) {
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
        // A null string contributes 0, so a slide with every field null hashes to 0.
        String field = this.imageUrl;
        int result = (field != null ? field.hashCode() : 0) * 31;
        field = this.animalName;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.imageDescription;
        // With imageUrl and animalName null and imageDescription "a", the result is (0*31+0)*31+97
        // = 97.
        return result + (field != null ? field.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PopUpSlideItem(imageUrl=" + this.imageUrl + ", animalName=" + this.animalName + ", imageDescription=" + this.imageDescription + ")";
    }
}
