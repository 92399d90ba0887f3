/*
 * A ScanFilterSource that contributes no filters, returning an immutable empty list on every call.
 */
package app.scan.filter;

import android.bluetooth.le.ScanFilter;

import java.util.Collections;
import java.util.List;

class NullFilter implements ScanFilterSource {
    @Override
    public List<ScanFilter> toScanFilters() {
        return Collections.emptyList();
    }

    @Override
    public String toString() {
        return "NullFilter{}";
    }
}
