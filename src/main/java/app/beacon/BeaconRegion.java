package app.beacon;

/**
 * A region the SDK observes, known by its identifier.
 */
public interface BeaconRegion {
    /**
     * model.BeaconRegion bases its hash on this value alone.
     */
    String getIdentifier();
}
