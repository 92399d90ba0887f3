/*
 * Holds one story with a cover image, an audio entry and a video entry, and lets it travel inside
 * an Android Parcel. writeToParcel writes id, coverImage, audio and video in that order. CREATOR,
 * a StoryCreator, reads them back through the Parcel constructor in the same order. Equality and
 * hashing use all four fields.
 */
package britevia.punkmkt.com.britevia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class Story implements Parcelable {

    /**
     * Assigned in the static block below; Parcelable requires this public static field named
     * CREATOR.
     */
    public static final StoryCreator CREATOR;
    private int id;
    private String coverImage;
    private String audio;
    private String video;

    public Story(int id, String coverImage, String audio, String video) {
        this.id = id;
        this.coverImage = coverImage;
        this.audio = audio;
        this.video = video;
    }

    public Story(Parcel parcel) {
        // Each of the three strings read must be non-null, otherwise Objects.requireNonNull throws
        // NullPointerException while the parcel is being read.
        this(parcel.readInt(), Objects.requireNonNull(parcel.readString()), Objects.requireNonNull(parcel.readString()), Objects.requireNonNull(parcel.readString()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getAudio() {
        return this.audio;
    }

    public final String getCoverImage() {
        return this.coverImage;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Story) {
                Story that = (Story) other;
                // Two stories are equal only when id and all three strings match; Objects.equals
                // treats two nulls as equal.
                if (this.id == that.id && Objects.equals(this.coverImage, that.coverImage) && Objects.equals(this.audio, that.audio) && Objects.equals(this.video, that.video)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final String getVideo() {
        return this.video;
    }

    @Override
    public int hashCode() {
        // id is folded first, then coverImage, audio and video, each after a multiply by 31, with
        // null adding 0.
        int result = this.id;
        String field = this.coverImage;
        result = (result * 31 + (field != null ? field.hashCode() : 0)) * 31;
        field = this.audio;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.video;
        return result + (field != null ? field.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Story(id=" + this.id + ", coverImage=" + this.coverImage + ", audio=" + this.audio + ", video=" + this.video + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // A null cover image throws NullPointerException here, before anything else reaches the
        // parcel; audio and video are written without a check.
        dest.writeString(Objects.requireNonNull(this.coverImage));
        dest.writeString(this.audio);
        dest.writeString(this.video);
    }

    static {
        CREATOR = new StoryCreator();
    }
}
