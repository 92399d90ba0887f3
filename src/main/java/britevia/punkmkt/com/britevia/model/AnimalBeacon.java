/*
 * Holds one animal entry tied to a beacon: text fields, an animal id and a separate beacon id, and
 * a list of Story items. The constructor rejects null for its seven reference arguments. There are
 * no setters, so the fields keep their constructor values, but the story list is shared by
 * reference with whoever built or reads it. equals and hashCode cover all ten fields in
 * declaration order.
 */
package britevia.punkmkt.com.britevia.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AnimalBeacon {
    private int id;
    private int catId;
    private String title;
    private String catTitle;
    /**
     * beacon is a string and beaconId a separate int, and both take part in equality.
     */
    private String beacon;
    private int beaconId;
    private String beaconImage;
    private String sound;
    private String phoneNumber;
    private ArrayList<Story> storyItems;

    /**
     * A failed check reports the names phone_number and mStoryItems, not the Java parameter names.
     */
    public AnimalBeacon(int id, int catId, String title, String catTitle, String beacon, int beaconId, String beaconImage, String sound, String phoneNumber, ArrayList<Story> storyItems) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(catTitle, "catTitle");
        Intrinsics.checkNotNullParameter(beacon, "beacon");
        Intrinsics.checkNotNullParameter(beaconImage, "beaconImage");
        Intrinsics.checkNotNullParameter(sound, "sound");
        Intrinsics.checkNotNullParameter(phoneNumber, "phone_number");
        Intrinsics.checkNotNullParameter(storyItems, "mStoryItems");
        this.id = id;
        this.catId = catId;
        this.title = title;
        this.catTitle = catTitle;
        this.beacon = beacon;
        this.beaconId = beaconId;
        this.beaconImage = beaconImage;
        this.sound = sound;
        this.phoneNumber = phoneNumber;
        this.storyItems = storyItems;
    }

    public final int getBeaconId() {
        return this.beaconId;
    }

    public final String getBeaconImage() {
        return this.beaconImage;
    }

    public final int getCatId() {
        return this.catId;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * Returns the stored list itself, not a copy; editing it changes this beacon's equality and
     * hash, so keep it unchanged while the beacon is a HashSet element or a map key.
     */
    public final ArrayList<Story> getStoryItems() {
        return this.storyItems;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getSound() {
        return this.sound;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof AnimalBeacon) {
                AnimalBeacon other = (AnimalBeacon)o;
                // storyItems compares through ArrayList.equals, which needs the same size and each
                // pair of elements equal in order by Story's own equals.
                if(this.id == other.id && this.catId == other.catId && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.catTitle, other.catTitle) && Intrinsics.areEqual(this.beacon, other.beacon) && this.beaconId == other.beaconId && Intrinsics.areEqual(this.beaconImage, other.beaconImage) && Intrinsics.areEqual(this.sound, other.sound) && Intrinsics.areEqual(this.phoneNumber, other.phoneNumber) && Intrinsics.areEqual(this.storyItems, other.storyItems)) {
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
        // Same 31-multiplier fold as the other models; with id 3 and catId 4 the seed is (3 * 31 +
        // 4) * 31 = 3007.
        int result = (this.id * 31 + this.catId) * 31;
        String value = this.title;
        int storyItemsHash = 0;
        int titleHash;
        if(value != null) {
            titleHash = value.hashCode();
        } else {
            titleHash = 0;
        }

        result = (result + titleHash) * 31;
        value = this.catTitle;
        int catTitleHash;
        if(value != null) {
            catTitleHash = value.hashCode();
        } else {
            catTitleHash = 0;
        }

        result = (result + catTitleHash) * 31;
        value = this.beacon;
        int beaconHash;
        if(value != null) {
            beaconHash = value.hashCode();
        } else {
            beaconHash = 0;
        }

        // beaconId is folded in right after beacon, keeping the order that equals uses.
        result = ((result + beaconHash) * 31 + this.beaconId) * 31;
        value = this.beaconImage;
        int beaconImageHash;
        if(value != null) {
            beaconImageHash = value.hashCode();
        } else {
            beaconImageHash = 0;
        }

        result = (result + beaconImageHash) * 31;
        value = this.sound;
        int soundHash;
        if(value != null) {
            soundHash = value.hashCode();
        } else {
            soundHash = 0;
        }

        result = (result + soundHash) * 31;
        value = this.phoneNumber;
        int phoneNumberHash;
        if(value != null) {
            phoneNumberHash = value.hashCode();
        } else {
            phoneNumberHash = 0;
        }

        result = (result + phoneNumberHash) * 31;
        // The list hash depends on every Story's hashCode, so it changes whenever the list
        // contents do.
        ArrayList<Story> items = this.storyItems;
        if(items != null) {
            storyItemsHash = items.hashCode();
        }

        // The list hash is added last, with no trailing multiply.
        return result + storyItemsHash;
    }

    @Override
    public String toString() {
        // Labels phoneNumber and storyItems as phone_number and mStoryItems in the output.
        return "AnimalBeacon(id=" + this.id + ", catId=" + this.catId + ", title=" + this.title + ", catTitle=" + this.catTitle + ", beacon=" + this.beacon + ", beaconId=" + this.beaconId + ", beaconImage=" + this.beaconImage + ", sound=" + this.sound + ", phone_number=" + this.phoneNumber + ", mStoryItems=" + this.storyItems + ")";
    }
}
