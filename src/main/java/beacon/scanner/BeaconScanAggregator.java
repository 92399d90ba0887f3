/*
 * Final class whose constructor takes a BLE scanner, recognizer, parser of Object packets and an
 * RSSI smoother cache.
 */
package beacon.scanner;

public final class BeaconScanAggregator {

    public BeaconScanAggregator(BleScanner bleScanner,
                                BeaconRecognizer recognizer,
                                PacketParser<Object> parser,
                                RssiSmootherCache<? super String, Object> rssiSmootherCache) {
    }
}
