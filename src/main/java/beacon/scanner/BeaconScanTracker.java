/*
 * Final class whose constructor takes a BLE scanner, recognizer, Object packet parser and RSSI
 * smoother cache.
 */
package beacon.scanner;

public final class BeaconScanTracker {

    public BeaconScanTracker(BleScanner bleScanner,
                             BeaconRecognizer recognizer,
                             PacketParser<Object> parser,
                             RssiSmootherCache<? super String, Object> rssiSmootherCache) {
    }
}
