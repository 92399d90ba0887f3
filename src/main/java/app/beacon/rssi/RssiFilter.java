/*
 * Maps a raw RSSI reading and its millisecond timestamp to a filtered value.
 */
package app.beacon.rssi;

public interface RssiFilter {
    int filter(int originalRssi, long timestampMillis);
}
