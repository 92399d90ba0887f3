/*
 * A time span as a unit plus a value. Equality and hash compare the span in milliseconds, so 1
 * SECONDS equals 1000 MILLISECONDS, while toString keeps the given form, "1 SECONDS".
 */
package app.model;

import java.util.concurrent.TimeUnit;

public class Duration {
    public final TimeUnit unit;
    public final long value;

    public Duration(TimeUnit unit, long value) {
        this.unit = unit;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Duration && unit.toMillis(value) == ((Duration) o).unit.toMillis(((Duration) o).value);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(unit.toMillis(value));
    }

    @Override
    public String toString() {
        return value + " " + unit;
    }
}
