/*
 * Smooths RSSI with a Kalman-style filter that tracks a predicted level and its velocity plus
 * covariance-like terms carried between calls. Each call takes the seconds elapsed since the
 * previous timestamp, using zero on the first call. When the gap exceeds the configured interval,
 * the state restarts at -128 with very large covariances. It then updates every term from the
 * reading and returns the floor of the new prediction.
 */
package app.beacon.rssi;

class KalmanRssiFilter implements RssiFilter {

    private Long lastTimestamp;

    private double intervalSeconds = 5.0;
    private double estimate;
    private double errorCovariance;
    private double predicted;
    private double velocity;
    private double processNoise;
    private double gainTerm;
    private double gainTermRate;

    KalmanRssiFilter(long intervalMillis) {
        // Converts to seconds, e.g. 5000 becomes 5.0, the same unit as the elapsed time computed
        // in filter.
        intervalSeconds = intervalMillis / 1000.0;
        reset();
    }

    private void reset() {
        predicted = -128;
        velocity = 0.0;
        estimate = -128;
        errorCovariance = 1e8;
        processNoise = 1e8;
        gainTermRate = 0.0;
        gainTerm = 0.0;
    }

    @Override
    public int filter(int rssiValue, long timestampMillis) {
        // readings above +20 are passed through unfiltered
        if (rssiValue > 20) {
            return rssiValue;
        }

        if (rssiValue > 20.0) return rssiValue;

        double kalmanUpdateTime = 0.0;

        if (lastTimestamp != null) {
            kalmanUpdateTime = (timestampMillis - lastTimestamp) / 1000.0;

            // reset if no packet arrived within the interval
            if (kalmanUpdateTime > intervalSeconds) {
                reset();
                lastTimestamp = timestampMillis;
            }
        }

        lastTimestamp = timestampMillis;

        // Snapshots the previous state so every update below reads old values rather than ones
        // already overwritten in this call.
        double lastPredicted = predicted;
        double lastVelocity = velocity;
        double lastError = errorCovariance;
        double lastProcessNoise = processNoise;
        double lastGainTermRate = gainTermRate;
        double lastGainTerm = gainTerm;

        double newProcessNoise = (lastProcessNoise +
                kalmanUpdateTime * 0.04 / 0.5);

        double newGainTermRate = kalmanUpdateTime * lastProcessNoise + lastGainTermRate;
        double innovation = -rssiValue + kalmanUpdateTime * lastVelocity + lastPredicted;
        double priorGainTerm = ((newGainTermRate + lastGainTerm) * kalmanUpdateTime + lastError
                + 2.0 * 40.5) * 0.5 + 2.0 * kalmanUpdateTime;

        velocity = lastVelocity - 0.5 * newGainTermRate * innovation / priorGainTerm;

        // On a first or post-reset call with rssi -70, innovation is -58 and priorGainTerm is
        // about 5e7, so the correction is tiny. The prediction lands just under -70 and floors to
        // -71.
        predicted = rssiValue + (innovation * 40.5 / priorGainTerm);
        processNoise = (newProcessNoise - (kalmanUpdateTime * lastProcessNoise + lastGainTerm)
                * newGainTermRate * 0.5 / priorGainTerm);

        gainTerm = gainTermRate = (2.0 * 40.5 * newGainTermRate * 0.5) / priorGainTerm;
        errorCovariance = 2.0 * 40.5 - 2 * 40.5 * 40.5 / priorGainTerm;
        estimate = predicted;
        return (int) Math.floor(predicted);
    }
}
