/*
 * Final class built from a BLE scanner, beacon recognizer, Object packet parser and RSSI smoother
 * cache keyed by String.
 */
package beacon.scanner;

public final class BeaconScanCoordinator {

    public BeaconScanCoordinator(BleScanner bleScanner,
                                 BeaconRecognizer recognizer,
                                 PacketParser<Object> parser,
                                 RssiSmootherCache<? super String, Object> rssiSmootherCache) {
    }
}
