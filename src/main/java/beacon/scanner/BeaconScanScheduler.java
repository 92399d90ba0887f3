/*
 * Final class built from a BLE scanner, recognizer, parser of Object packets and RSSI smoother
 * cache.
 */
package beacon.scanner;

public final class BeaconScanScheduler {

    public BeaconScanScheduler(BleScanner bleScanner,
                               BeaconRecognizer recognizer,
                               PacketParser<Object> parser,
                               RssiSmootherCache<? super String, Object> rssiSmootherCache) {
    }
}
