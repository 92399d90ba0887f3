/*
 * Implements BeaconRecognizer while adding no members and only the implicit constructor.
 */
package beacon.scan.eddystone;

import beacon.scanner.BeaconRecognizer;

public final class PlainServiceFilter implements BeaconRecognizer {

}
