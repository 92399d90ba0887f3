package app.beacon;

/**
 * A monitored region with its inside/outside state and when a beacon of it was last seen.
 */
public abstract class TrackedRegion {
    /**
     * Both start at false and 0; RegionMonitor sets them.
     */
    public boolean inside;
    /**
     * Elapsed-realtime milliseconds from the monitor's clock, not wall time.
     */
    public long lastSeenMillis;

    public abstract String getRegionId();
}
