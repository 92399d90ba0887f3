/*
 * Holds one transport listing: id, title, category id, image, description, phone, address link,
 * address, score and website. The fields are set once by the constructor and never changed.
 * Getters expose all of them except id and catId. equals, hashCode and toString each use all ten
 * fields in the same order, so equal listings hash and print the same.
 */
package britevia.punkmkt.com.britevia.model;

import java.util.Objects;

public final class Transportation {
    private int id;
    private String title;
    private int catId;
    private String image;
    private String description;
    private String phoneNumber;
    private String addressLink;
    private String address;
    private int score;
    private String website;

    /**
     * Arguments are positional, and catid is stored into catId. Strings are kept as given, so any
     * of them may be null.
     */
    public Transportation(int id, String title, int catid, String image, String description, String phone_number, String address_link, String address, int score, String website) {
        this.id = id;
        this.title = title;
        this.catId = catid;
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
        // The identity check returns true first; otherwise all ten fields of another
        // Transportation must match.
        if (this != other) {
            if (other instanceof Transportation) {
                Transportation that = (Transportation) other;
                // Objects.equals lets null match null; id, catId and score compare with ==.
                if (this.id == that.id && Objects.equals(this.title, that.title) && this.catId == that.catId && Objects.equals(this.image, that.image) && Objects.equals(this.description, that.description) && Objects.equals(this.phoneNumber, that.phoneNumber) && Objects.equals(this.addressLink, that.addressLink) && Objects.equals(this.address, that.address) && this.score == that.score && Objects.equals(this.website, that.website)) {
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

    public final String getTitle() {
        return this.title;
    }

    public final String getWebsite() {
        return this.website;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 before adding the next field, and a null
        // string adds 0; int overflow wraps.
        int result = this.id;
        String field = this.title;
        // catId is added straight after title. With id 1, a null title and catId 2 this gives
        // (1*31+0)*31+2 = 963.
        result = (result * 31 + (field != null ? field.hashCode() : 0)) * 31 + this.catId;
        field = this.image;
        result = (result * 31 + (field != null ? field.hashCode() : 0)) * 31;
        field = this.description;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.phoneNumber;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.addressLink;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.address;
        // Address and score fold together here, and the trailing multiply prepares for website,
        // which is added last with no further multiply.
        result = ((result + (field != null ? field.hashCode() : 0)) * 31 + this.score) * 31;
        field = this.website;
        return result + (field != null ? field.hashCode() : 0);
    }

    @Override
    public String toString() {
        // phone_number and address_link echo the constructor's parameter names, while catId keeps
        // the field's spelling.
        return "Transportation(id=" + this.id + ", title=" + this.title + ", catId=" + this.catId + ", image=" + this.image + ", description=" + this.description + ", phone_number=" + this.phoneNumber + ", address_link=" + this.addressLink + ", address=" + this.address + ", score=" + this.score + ", website=" + this.website + ")";
    }
}
