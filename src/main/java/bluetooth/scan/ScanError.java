package bluetooth.scan;

import beacon.scanner.BleScanner;

import g.g0.d.l;

/**
 * BleScanner returned when no real scanner can run; rationale says why.
 */
public final class ScanError implements BleScanner {

    public ScanError(String rationale) {
        l.c(rationale, "rationale");
    }

}
