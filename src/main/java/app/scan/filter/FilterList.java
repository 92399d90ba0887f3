/*
 * Read-only holder for scan filters; the list-taking constructor wraps the caller's list as an
 * unmodifiable view, not a copy.
 */
package app.scan.filter;

import android.bluetooth.le.ScanFilter;

import java.util.Collections;
import java.util.List;

public class FilterList {
  private final List<ScanFilter> filters;

  public FilterList() {
    this.filters = Collections.emptyList();
  }

  public FilterList(List<ScanFilter> filters) {
    this.filters = Collections.unmodifiableList(filters);
  }

  public List<ScanFilter> getFilters() {
    return filters;
  }
}
