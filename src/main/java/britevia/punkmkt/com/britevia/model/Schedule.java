/*
 * Holds one schedule entry (id, weekday, start hour) that can travel inside an Android Parcel.
 * writeToParcel writes id, weekday and startHour in that order. CREATOR, a ScheduleCreator,
 * rebuilds the object through the Parcel constructor, which reads the values back in the same
 * order. Changing the order on one side alone breaks the round trip.
 */
package britevia.punkmkt.com.britevia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class Schedule implements Parcelable {

    /**
     * Android's Parcelable contract looks up a public static field named CREATOR; it is filled in
     * by the static block at the end of the class.
     */
    public static final ScheduleCreator CREATOR;
    private int id;
    private int weekday;
    private String startHour;

    public Schedule(int id, int weekday, String start_hour) {
        this.id = id;
        this.weekday = weekday;
        this.startHour = start_hour;
    }

    public Schedule(Parcel parcel) {
        // Java evaluates the arguments left to right, so id is read before weekday. A null start
        // hour read from the parcel throws NullPointerException.
        this(parcel.readInt(), parcel.readInt(), Objects.requireNonNull(parcel.readString()));
    }

    @Override
    public int describeContents() {
        // 0 tells Parcelable that no special objects such as file descriptors are written.
        return 0;
    }

    public final int getId() {
        return this.id;
    }

    public final String getStartHour() {
        return this.startHour;
    }

    public final int getWeekday() {
        return this.weekday;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Schedule) {
                Schedule that = (Schedule) other;
                if (this.id == that.id && this.weekday == that.weekday && Objects.equals(this.startHour, that.startHour)) {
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
        // With id 1, weekday 2 and a null startHour, the hash is (1*31+2)*31+0 = 1023.
        int result = this.id;
        result = result * 31 + this.weekday;
        String field = this.startHour;
        return result * 31 + (field != null ? field.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Schedule(id=" + this.id + ", weekday=" + this.weekday + ", start_hour=" + this.startHour + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.weekday);
        dest.writeString(this.startHour);
    }

    static {
        CREATOR = new ScheduleCreator();
    }
}
