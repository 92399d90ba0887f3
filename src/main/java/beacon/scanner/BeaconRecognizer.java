/*
 * Interface with no methods, so any class can implement it.
 */
package beacon.scanner;

public interface BeaconRecognizer {
}
