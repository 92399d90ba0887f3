/*
 * Final class whose constructor takes a BLE scanner, beacon recognizer, packet parser, RSSI
 * smoother cache and antenna bias correction.
 */
package beacon.scanner;

import beacon.scan.antenna.AntennaBiasCorrection;

public final class AntennaCorrectedScanAggregator {

    /**
     * The wildcard accepts any cache keyed by String or a supertype of String.
     */
    public AntennaCorrectedScanAggregator(BleScanner bleScanner,
                                          BeaconRecognizer recognizer,
                                          PacketParser<Object> parser,
                                          RssiSmootherCache<? super String, Object> rssiSmootherCache,
                                          AntennaBiasCorrection antennaBiasCorrection) {
    }
}
