/*
 * Final class whose constructor takes a BLE scanner, recognizer, parser of Object packets and an
 * RSSI smoother cache.
 */
package beacon.scanner;

public final class BeaconScanDispatcher {

    public BeaconScanDispatcher(BleScanner bleScanner,
                                BeaconRecognizer recognizer,
                                PacketParser<Object> parser,
                                RssiSmootherCache<? super String, Object> rssiSmootherCache) {
    }
}
