/*
 * Holds one show's details and its list of Schedule items, built once by the constructor and then
 * read through getters. Times are kept as the strings passed in, and startHour and duration are
 * never parsed. equals and hashCode agree on all ten fields in declaration order, so the contents
 * of the schedule list take part in both.
 */
package britevia.punkmkt.com.britevia.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * A show with its schedules; the constructor rejects null for every reference argument through
 * Intrinsics.checkNotNullParameter.
 */
public final class Show {
    private int id;
    private String title;
    private String shortDescription;
    private String image;
    private String thumbnailImage;
    private String description;
    /**
     * showFor, startHour and duration are free-form strings, and an empty string passes the null
     * check.
     */
    private String showFor;
    private String startHour;
    private String duration;
    /**
     * Held by reference, so the list passed to the constructor is the same one getSchedules
     * returns, and edits on either side show up here.
     */
    private ArrayList<Schedule> schedules;

    public Show(int id, String title, String shortDescription, String image, String thumbnailImage, String description, String showFor, String startHour,
                String duration, ArrayList<Schedule> schedules
    ) {
        // Failures name the argument by these strings, such as short_description or m_chedules,
        // not by the Java parameter names.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(shortDescription, "short_description");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(thumbnailImage, "thumbnail_image");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(showFor, "showfor");
        Intrinsics.checkNotNullParameter(startHour, "start_hour");
        Intrinsics.checkNotNullParameter(duration, "duration");
        Intrinsics.checkNotNullParameter(schedules, "m_chedules");
        this.id = id;
        this.title = title;
        this.shortDescription = shortDescription;
        this.image = image;
        this.thumbnailImage = thumbnailImage;
        this.description = description;
        this.showFor = showFor;
        this.startHour = startHour;
        this.duration = duration;
        this.schedules = schedules;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Returned exactly as stored, so callers parse it themselves.
     */
    public final String getDuration() {
        return this.duration;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    /**
     * Returns the stored list itself, so changing it changes this show's equality and hash.
     */
    public final ArrayList<Schedule> getSchedules() {
        return this.schedules;
    }

    public final String getShowFor() {
        return this.showFor;
    }

    public final String getStartHour() {
        return this.startHour;
    }

    public final String getThumbnailImage() {
        return this.thumbnailImage;
    }

    public final String getTitle() {
        return this.title;
    }


    @Override
    public boolean equals(Object o) {
        // Checks identity first, then type, then fields; null and other types give false.
        if(this != o) {
            if(o instanceof Show) {
                Show other = (Show)o;
                // schedules is compared with ArrayList.equals, which needs equal size and pairwise
                // equal Schedule elements in order.
                if(this.id == other.id && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.shortDescription, other.shortDescription) && Intrinsics.areEqual(this.image, other.image) && Intrinsics.areEqual(this.thumbnailImage, other.thumbnailImage) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.showFor, other.showFor) && Intrinsics.areEqual(this.startHour, other.startHour) && Intrinsics.areEqual(this.duration, other.duration) && Intrinsics.areEqual(this.schedules, other.schedules)) {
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
        // Starts from id * 31 and folds in each later field as (result + hash) * 31; for id 2 and
        // a title hash of 10 that gives (62 + 10) * 31 = 2232 before shortDescription.
        int result = this.id * 31;
        String value = this.title;
        int schedulesHash = 0;
        int titleHash;
        if(value != null) {
            titleHash = value.hashCode();
        } else {
            titleHash = 0;
        }

        result = (result + titleHash) * 31;
        value = this.shortDescription;
        int shortDescriptionHash;
        if(value != null) {
            shortDescriptionHash = value.hashCode();
        } else {
            shortDescriptionHash = 0;
        }

        result = (result + shortDescriptionHash) * 31;
        value = this.image;
        int imageHash;
        if(value != null) {
            imageHash = value.hashCode();
        } else {
            imageHash = 0;
        }

        result = (result + imageHash) * 31;
        value = this.thumbnailImage;
        int thumbnailImageHash;
        if(value != null) {
            thumbnailImageHash = value.hashCode();
        } else {
            thumbnailImageHash = 0;
        }

        result = (result + thumbnailImageHash) * 31;
        value = this.description;
        int descriptionHash;
        if(value != null) {
            descriptionHash = value.hashCode();
        } else {
            descriptionHash = 0;
        }

        result = (result + descriptionHash) * 31;
        value = this.showFor;
        int showForHash;
        if(value != null) {
            showForHash = value.hashCode();
        } else {
            showForHash = 0;
        }

        result = (result + showForHash) * 31;
        value = this.startHour;
        int startHourHash;
        if(value != null) {
            startHourHash = value.hashCode();
        } else {
            startHourHash = 0;
        }

        result = (result + startHourHash) * 31;
        value = this.duration;
        int durationHash;
        if(value != null) {
            durationHash = value.hashCode();
        } else {
            durationHash = 0;
        }

        result = (result + durationHash) * 31;
        // The list hash is computed from every Schedule's hashCode, so each call makes a full pass
        // over the list.
        ArrayList<Schedule> scheduleList = this.schedules;
        if(scheduleList != null) {
            schedulesHash = scheduleList.hashCode();
        }

        // Added last, without a trailing multiply.
        return result + schedulesHash;
    }


    @Override
    public String toString() {
        // Prints under the prefix AShow with the snake_case labels that the null checks use.
        return "AShow(id=" + this.id + ", title=" + this.title + ", short_description=" + this.shortDescription + ", image=" + this.image + ", thumbnail_image=" + this.thumbnailImage + ", description=" + this.description + ", showfor=" + this.showFor + ", start_hour=" + this.startHour + ", duration=" + this.duration + ", m_chedules=" + this.schedules + ")";
    }
}
