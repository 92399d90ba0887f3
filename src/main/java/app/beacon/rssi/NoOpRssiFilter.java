/*
 * Returns every reading unchanged, ignoring its timestamp.
 */
package app.beacon.rssi;

class NoOpRssiFilter implements RssiFilter {
    @Override
    public int filter(int rssiValue, long timestampMillis) {
        return rssiValue;
    }
}
