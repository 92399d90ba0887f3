/*
 * Produces the platform ScanFilter objects for one filter rule; one rule may yield several.
 */
package app.scan.filter;

import android.bluetooth.le.ScanFilter;

import java.util.List;

public interface ScanFilterSource {

  List<ScanFilter> toScanFilters();
}
