/*
 * Final class constructed with a BLE scanner, recognizer, packet parser, RSSI smoother cache and
 * antenna bias correction.
 */
package beacon.scanner;

import beacon.scan.antenna.AntennaBiasCorrection;

public final class AntennaCorrectedScanSession {

    /**
     * Because of the wildcard, a cache keyed by Object is accepted as well as String.
     */
    public AntennaCorrectedScanSession(BleScanner bleScanner,
                                       BeaconRecognizer recognizer,
                                       PacketParser<Object> parser,
                                       RssiSmootherCache<? super String, Object> rssiSmootherCache,
                                       AntennaBiasCorrection antennaBiasCorrection) {
    }
}
