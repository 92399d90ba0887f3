package bluetooth.scan;

import com.beacons.sdk.core.scanner.BeaconScanner;

import g.g0.d.l;

/**
 * BeaconScanner returned when no real scanner can run; rationale says why.
 */
public final class ScanError implements BeaconScanner {

    public ScanError(String rationale) {
        l.c(rationale, "rationale");
    }

}
