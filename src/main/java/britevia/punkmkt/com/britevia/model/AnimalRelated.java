/*
 * Holds a compact animal entry with an id, text fields, a thumbnail reference and a category id,
 * built once through the constructor and never changed by a setter. equals, hashCode and toString
 * cover the six fields in declaration order.
 */
package britevia.punkmkt.com.britevia.model;

import kotlin.jvm.internal.Intrinsics;

public final class AnimalRelated {
    private int id;
    private String title;
    private String subTitle;
    private String catTitle;
    private String thumbnailImage;
    /**
     * categoryId is a plain int with no check, and it is part of equality.
     */
    private int categoryId;

    /**
     * Rejects null for the four string arguments; the thumbnail check reports the name
     * thumbnail_image.
     */
    public AnimalRelated(int id, String title, String subTitle, String catTitle, String thumbnailImage, int categoryId) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        Intrinsics.checkNotNullParameter(catTitle, "catTitle");
        Intrinsics.checkNotNullParameter(thumbnailImage, "thumbnail_image");
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.catTitle = catTitle;
        this.thumbnailImage = thumbnailImage;
        this.categoryId = categoryId;
    }

    public final String getCatTitle() {
        return this.catTitle;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final int getId() {
        return this.id;
    }

    public final String getThumbnailImage() {
        return this.thumbnailImage;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof AnimalRelated) {
                AnimalRelated other = (AnimalRelated)o;
                // Compares field by field in declaration order, after reference equality and
                // arguments that are not AnimalRelated have been handled.
                if(this.id == other.id && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.subTitle, other.subTitle) && Intrinsics.areEqual(this.catTitle, other.catTitle) && Intrinsics.areEqual(this.thumbnailImage, other.thumbnailImage) && this.categoryId == other.categoryId) {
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
        // Seeds with id * 31 because there is no catId here; for id 5 that is 155. Each string
        // then folds in as (result + hash) * 31, with a null adding 0.
        int result = this.id * 31;
        String value = this.title;
        int thumbnailImageHash = 0;
        int titleHash;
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
        value = this.thumbnailImage;
        if(value != null) {
            thumbnailImageHash = value.hashCode();
        }

        // categoryId is added last without a further multiply, so two objects that differ only by
        // one in categoryId hash one apart.
        return (result + thumbnailImageHash) * 31 + this.categoryId;
    }

    @Override
    public String toString() {
        // Prints under the prefix AnimalRel.
        return "AnimalRel(id=" + this.id + ", title=" + this.title + ", subTitle=" + this.subTitle + ", catTitle=" + this.catTitle + ", thumbnail_image=" + this.thumbnailImage + ", categoryId=" + this.categoryId + ")";
    }
}
