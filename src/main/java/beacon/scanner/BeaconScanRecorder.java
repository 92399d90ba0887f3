/*
 * Final class constructed from a BLE scanner, recognizer, Object packet parser and RSSI smoother
 * cache.
 */
package beacon.scanner;

public final class BeaconScanRecorder {

    public BeaconScanRecorder(BleScanner bleScanner,
                              BeaconRecognizer recognizer,
                              PacketParser<Object> parser,
                              RssiSmootherCache<? super String, Object> rssiSmootherCache) {
    }
}
