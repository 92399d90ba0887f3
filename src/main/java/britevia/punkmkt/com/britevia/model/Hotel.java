/*
 * Holds one hotel record as ten values set once by the constructor; no method in the class changes
 * them afterwards. Getters expose every field except id. equals, hashCode and toString each use
 * all ten fields, so two Hotel objects built from the same values compare equal, hash alike and
 * print alike.
 */
package britevia.punkmkt.com.britevia.model;

import java.util.Objects;

public final class Hotel {
    private int id;
    private String title;
    private String thumbnailImage;
    private String image;
    private String description;
    private String phoneNumber;
    private String addressLink;
    private String address;
    private int score;
    private String website;

    /**
     * Parameters are taken positionally, and the snake_case names map onto the camelCase fields.
     * Nothing is checked for null, so any string field may be null; equals, hashCode and toString
     * below tolerate that.
     */
    public Hotel(int id, String title, String thumbnail_image, String image, String description, String phone_number, String address_link, String address, int score, String website) {
        this.id = id;
        this.title = title;
        this.thumbnailImage = thumbnail_image;
        this.image = image;
        this.description = description;
        this.phoneNumber = phone_number;
        this.addressLink = address_link;
        this.address = address;
        this.score = score;
        this.website = website;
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

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check returns true at once; any other object must be a Hotel whose ten
        // fields all match.
        if (this != other) {
            if (other instanceof Hotel) {
                Hotel that = (Hotel) other;
                // Strings go through Objects.equals, so two null titles count as equal while null
                // against "" does not; id and score compare with ==.
                if (this.id == that.id && Objects.equals(this.title, that.title) && Objects.equals(this.thumbnailImage, that.thumbnailImage) && Objects.equals(this.image, that.image) && Objects.equals(this.description, that.description) && Objects.equals(this.phoneNumber, that.phoneNumber) && Objects.equals(this.addressLink, that.addressLink) && Objects.equals(this.address, that.address) && this.score == that.score && Objects.equals(this.website, that.website)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final int getScore() {
        return this.score;
    }

    public final String getThumbnailImage() {
        return this.thumbnailImage;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals compares them: the running value is multiplied
        // by 31 before each next field is added, and a null string adds 0. This keeps equal Hotels
        // at equal hashes, which hash-based collections depend on; int overflow simply wraps.
        int result = this.id;
        String field = this.title;
        result = (result * 31 + (field != null ? field.hashCode() : 0)) * 31;
        field = this.thumbnailImage;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.image;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.description;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.phoneNumber;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.addressLink;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.address;
        // Address and score are folded in one step, and the trailing multiply prepares for
        // website.
        result = ((result + (field != null ? field.hashCode() : 0)) * 31 + this.score) * 31;
        field = this.website;
        // The last field is added with no further multiply, ending the fold.
        return result + (field != null ? field.hashCode() : 0);
    }

    public final String getWebsite() {
        return this.website;
    }

    @Override
    public String toString() {
        // The labels thumbnail_image, phone_number and address_link follow the constructor's
        // parameter names rather than the field names.
        return "Hotel(id=" + this.id + ", title=" + this.title + ", thumbnail_image=" + this.thumbnailImage + ", image=" + this.image + ", description=" + this.description + ", phone_number=" + this.phoneNumber + ", address_link=" + this.addressLink + ", address=" + this.address + ", score=" + this.score + ", website=" + this.website + ")";
    }
}
