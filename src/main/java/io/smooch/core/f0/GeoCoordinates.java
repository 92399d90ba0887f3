/*
 * Holds a latitude and longitude as boxed Doubles, serialized under the keys lat and long, and
 * compares two pairs value by value.
 */
package io.smooch.core.f0;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeoCoordinates implements Serializable {
    @SerializedName("lat")
    private Double latitude;
    @SerializedName("long")
    private Double longitude;

    public GeoCoordinates() {
    }

    public GeoCoordinates(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Only an object of exactly this class can match. Both components here must be non-null and
     * equal by Double.equals. So a pair with a null component, such as one built with the
     * no-argument constructor, equals nothing, not even itself.
     */
    public boolean equals(Object obj) {
        if (obj.getClass() != GeoCoordinates.class) {
            return false;
        }
        GeoCoordinates geoCoordinates = (GeoCoordinates) obj;
        if (this.latitude == null || !this.latitude.equals(geoCoordinates.latitude)) {
            return false;
        }
        if (this.longitude == null || !this.longitude.equals(geoCoordinates.longitude)) {
            return false;
        }
        return true;
    }
}
