/*
 * Final class built from a BLE scanner, recognizer, Object packet parser, RSSI smoother cache and
 * an antenna bias correction.
 */
package beacon.scanner;

import beacon.scan.antenna.AntennaBiasCorrection;

public final class AntennaCorrectedScanMonitor {

    /**
     * The cache parameter takes caches keyed by String or any supertype of it.
     */
    public AntennaCorrectedScanMonitor(BleScanner bleScanner,
                                       BeaconRecognizer recognizer,
                                       PacketParser<Object> parser,
                                       RssiSmootherCache<? super String, Object> rssiSmootherCache,
                                       AntennaBiasCorrection antennaBiasCorrection) {
    }
}
