/*
 * Immutable TLM values. writeToParcel writes the four fields in declaration order as int, double,
 * int and long, and any reader must use that order and those widths.
 */
package app.estimote.packet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Eddystone TLM readings: battery millivolts, temperature, advertisement count and uptime.
 */
public class TelemetryData implements Parcelable {
    public final int batteryMillivolts;
    public final double temperature;
    public final int advertisementCount;
    public final long uptimeMillis;

    public TelemetryData(int batteryMillivolts, double temperature, int advertisementCount, long uptimeMillis) {
        this.batteryMillivolts = batteryMillivolts;
        this.temperature = temperature;
        this.advertisementCount = advertisementCount;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: reading a double where an int was written shifts every later field.
        dest.writeInt(batteryMillivolts);
        dest.writeDouble(temperature);
        dest.writeInt(advertisementCount);
        dest.writeLong(uptimeMillis);
    }
}
