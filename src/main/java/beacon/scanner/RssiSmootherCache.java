package beacon.scanner;

/**
 * Cache for an RSSI smoother.
 */
public interface RssiSmootherCache<KEY, VALUE> {
}
