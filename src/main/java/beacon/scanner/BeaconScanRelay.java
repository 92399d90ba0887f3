/*
 * Final class whose constructor takes a BLE scanner, recognizer, Object packet parser and RSSI
 * smoother cache.
 */
package beacon.scanner;

public final class BeaconScanRelay {

    public BeaconScanRelay(BleScanner bleScanner,
                           BeaconRecognizer recognizer,
                           PacketParser<Object> parser,
                           RssiSmootherCache<? super String, Object> rssiSmootherCache) {
    }
}
