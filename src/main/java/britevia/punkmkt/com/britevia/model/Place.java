/*
 * Holds one place with text fields, an id and a zone id, and lets Android pass it between
 * components as a Parcelable. writeToParcel and the Parcel constructor must change together,
 * because a Parcel is read strictly in the order it was written. CREATOR sends unparcelling to
 * that constructor through PlaceCreator. The main constructor rejects null strings and no method
 * changes fields afterwards, so every written string is non-null and a round trip never reaches
 * the null path on the reading side.
 */
package britevia.punkmkt.com.britevia.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Place implements Parcelable {
    private int id;
    private String title;
    private String image;
    private String thumbnailImage;
    private String description;
    private String phoneNumber;
    private String addressLink;
    private String address;
    /**
     * zoneId is an int with no check, and it is parcelled as an int, not as a string.
     */
    private int zoneId;
    private String website;
    /**
     * Android looks up this public static CREATOR field by name to rebuild Place objects from a
     * Parcel, so renaming or removing it breaks unparcelling.
     */
    public static final PlaceCreator CREATOR;

    /**
     * Rejects null for the eight string arguments; failures use snake_case names such as
     * thumbnail_image and address_link.
     */
    public Place(int id, String title, String image, String thumbnailImage, String description, String phoneNumber, String addressLink, String address, int zoneId, String website) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(thumbnailImage, "thumbnail_image");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(phoneNumber, "phone_number");
        Intrinsics.checkNotNullParameter(addressLink, "address_link");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(website, "website");
        this.id = id;
        this.title = title;
        this.image = image;
        this.thumbnailImage = thumbnailImage;
        this.description = description;
        this.phoneNumber = phoneNumber;
        this.addressLink = addressLink;
        this.address = address;
        this.zoneId = zoneId;
        this.website = website;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: id, seven strings, zoneId, then
     * website. Any null string stops the read, and Intrinsics.throwNpe() reports it before the throw.
     */
    public Place(Parcel parcel) {
        // A null Parcel fails here before any read.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Each read consumes the next value, so a change to this sequence without the same change
        // in writeToParcel shifts every later field into the wrong slot.
        int readId = parcel.readInt();
        String value = parcel.readString();
        if(value != null) {
            Intrinsics.checkNotNullExpressionValue(value, "parcel.readString()!!");
            String readTitle = value;
            value = parcel.readString();
            if(value != null) {
                Intrinsics.checkNotNullExpressionValue(value, "parcel.readString()!!");
                String readImage = value;
                value = parcel.readString();
                if(value != null) {
                    Intrinsics.checkNotNullExpressionValue(value, "parcel.readString()!!");
                    String readThumbnailImage = value;
                    value = parcel.readString();
                    if(value != null) {
                        Intrinsics.checkNotNullExpressionValue(value, "parcel.readString()!!");
                        String readDescription = value;
                        value = parcel.readString();
                        if(value != null) {
                            Intrinsics.checkNotNullExpressionValue(value, "parcel.readString()!!");
                            String readPhoneNumber = value;
                            value = parcel.readString();
                            if(value != null) {
                                Intrinsics.checkNotNullExpressionValue(value, "parcel.readString()!!");
                                String readAddressLink = value;
                                value = parcel.readString();
                                if(value != null) {
                                    Intrinsics.checkNotNullExpressionValue(value, "parcel.readString()!!");
                                    String readAddress = value;
                                    // zoneId is read between address and website, matching where
                                    // writeToParcel writes it.
                                    int readZoneId = parcel.readInt();
                                    value = parcel.readString();
                                    if(value != null) {
                                        Intrinsics.checkNotNullExpressionValue(value, "parcel.readString()!!");
                                        String readWebsite = value;
                                        // Fields are set only after all eight strings have been
                                        // read as non-null; any null leaves through one of the
                                        // throws below with nothing assigned.
                                        this.id = readId;
                                        this.title = readTitle;
                                        this.image = readImage;
                                        this.thumbnailImage = readThumbnailImage;
                                        this.description = readDescription;
                                        this.phoneNumber = readPhoneNumber;
                                        this.addressLink = readAddressLink;
                                        this.address = readAddress;
                                        this.zoneId = readZoneId;
                                        this.website = readWebsite;
                                        return;
                                    }

                                    // Reached when website reads as null.
                                    Intrinsics.throwNpe();
                                    throw null;
                                }

                                Intrinsics.throwNpe();
                                throw null;
                            }

                            Intrinsics.throwNpe();
                            throw null;
                        }

                        Intrinsics.throwNpe();
                        throw null;
                    }

                    Intrinsics.throwNpe();
                    throw null;
                }

                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.throwNpe();
            throw null;
        }

        // Reached when the title string, the first one read, is null.
        Intrinsics.throwNpe();
        throw null;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getAddressLink() {
        return this.addressLink;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImage() {
        return this.image;
    }

    /**
     * 0 means the parcel carries no file descriptors; only ints and strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final int getZoneId() {
        return this.zoneId;
    }

    public final String getThumbnailImage() {
        return this.thumbnailImage;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getWebsite() {
        return this.website;
    }

    /**
     * flags is not consulted, so the layout is the same for every write.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.id);
        // writeString accepts null, but the constructor keeps these fields non-null, so the
        // reading side never gets one from this method.
        parcel.writeString(this.title);
        parcel.writeString(this.image);
        parcel.writeString(this.thumbnailImage);
        parcel.writeString(this.description);
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.addressLink);
        parcel.writeString(this.address);
        parcel.writeInt(this.zoneId);
        parcel.writeString(this.website);
    }

    static {
        // Built with a null marker, which the PlaceCreator constructor ignores.
        CREATOR = new PlaceCreator(null);
    }

}
