package app.estimote.packet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of every recognised advertising packet; the type is written first to parcels.
 */
public abstract class Packet implements Parcelable {
    public final PacketType type;

    protected Packet(PacketType type) {
        this.type = type;
    }

    /**
     * Reads the ordinal that writeToParcel below writes first, so reordering PacketType constants
     * breaks parcels already written.
     */
    protected Packet(Parcel source) {
        this.type = PacketType.values()[source.readInt()];
    }

    public abstract String getUniqueId();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses that override this without calling super, as Nearable does, leave the type
        // out.
        dest.writeInt(this.type.ordinal());
    }
}
