/*
 * Sends each scan result to every added filter in the order they were added. Adding an equal
 * filter again has no effect, and the results of matches are ignored.
 */
package app.beacon.parser;

import java.util.LinkedHashSet;
import java.util.Set;

public class ScanCallbackDispatcher {

  private Set<ScanResultFilter> listeners;

  public ScanCallbackDispatcher(int initialCapacity) {
    listeners = new LinkedHashSet<>(initialCapacity);
  }

  public void addListener(ScanResultFilter scanFilter) {
    listeners.add(scanFilter);
  }

  public void dispatch(final RawScanResult scanResult) {
    for (ScanResultFilter listener : listeners) {
      listener.matches(scanResult);
    }
  }
}
