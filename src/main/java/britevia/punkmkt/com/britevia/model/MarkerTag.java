/*
 * Holds one marker tag: its id, title, category id and category title, description, image, and two
 * string attributes, visible and mtype. Each of the eight fields has a getter and none is changed
 * after construction. Equality and hashing cover all eight fields in the same order.
 */
package britevia.punkmkt.com.britevia.model;

import java.util.Objects;

public final class MarkerTag {
    private int id;
    private String title;
    private int catId;
    private String catTitle;
    private String description;
    private String image;
    /**
     * Kept as text, so equals compares it character by character; "true" and "TRUE" make two tags
     * unequal.
     */
    private String visible;
    private String mtype;

    /**
     * The parameter catid is stored into catId; strings are stored as given, nulls included.
     */
    public MarkerTag(int id, String title, int catid, String catTitle, String description, String image, String visible, String mtype) {
        this.id = id;
        this.title = title;
        this.catId = catid;
        this.catTitle = catTitle;
        this.description = description;
        this.image = image;
        this.visible = visible;
        this.mtype = mtype;
    }

    public final String getCatTitle() {
        return this.catTitle;
    }

    public final int getCatId() {
        return this.catId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true immediately; otherwise the other object must be a MarkerTag with
        // all eight fields equal, using Objects.equals for strings so nulls match nulls.
        if (this != other) {
            if (other instanceof MarkerTag) {
                MarkerTag that = (MarkerTag) other;
                if (this.id == that.id && Objects.equals(this.title, that.title) && this.catId == that.catId && Objects.equals(this.catTitle, that.catTitle) && Objects.equals(this.description, that.description) && Objects.equals(this.image, that.image) && Objects.equals(this.visible, that.visible) && Objects.equals(this.mtype, that.mtype)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final String getMtype() {
        return this.mtype;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVisible() {
        return this.visible;
    }

    @Override
    public int hashCode() {
        int result = this.id;
        String field = this.title;
        // catId is added straight after title is folded in. For example, id 1, a null title and
        // catId 2 give (1*31+0)*31+2 = 963.
        result = (result * 31 + (field != null ? field.hashCode() : 0)) * 31 + this.catId;
        field = this.catTitle;
        // The next step multiplies by 31 before adding catTitle, then multiplies again, ready for
        // description.
        result = (result * 31 + (field != null ? field.hashCode() : 0)) * 31;
        field = this.description;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.image;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.visible;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.mtype;
        return result + (field != null ? field.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The label catid is printed in lowercase, unlike the field name.
        return "MarkerTag(id=" + this.id + ", title=" + this.title + ", catid=" + this.catId + ", catTitle=" + this.catTitle + ", description=" + this.description + ", image=" + this.image + ", visible=" + this.visible + ", mtype=" + this.mtype + ")";
    }
}
