package bluetooth.scan;

import beacon.scanner.BleScanner;

import kotlin.jvm.internal.Intrinsics;

/**
 * BleScanner returned when no real scanner can run; rationale says why.
 */
public final class ScanError implements BleScanner {

    public ScanError(String rationale) {
        Intrinsics.checkNotNullParameter(rationale, "rationale");
    }

}
