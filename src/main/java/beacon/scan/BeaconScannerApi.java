/*
 * Declares no methods, so implementing it imposes no obligations at all.
 */
package beacon.scan;

public interface BeaconScannerApi {

}
