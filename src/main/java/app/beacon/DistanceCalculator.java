package app.beacon;

public class DistanceCalculator {
    /**
     * Distance in metres from the RSSI and the power measured at one metre (path-loss exponent 2).
     */
    public static double computeDistance(int rssi, int measuredPower) {
        // E.g. a measured power of -59 and an RSSI of -79 give 10^(20/20) = 10 metres.
        return Math.pow(10d, (measuredPower - rssi) / 20d);
    }
}
