package app.beacon.parser;

import java.util.LinkedHashSet;
import java.util.Set;

public class ScanCallbackDispatcher {

  private Set<ScanFilter2> listeners;

  public ScanCallbackDispatcher(int initialCapacity) {
    listeners = new LinkedHashSet<>(initialCapacity);
  }

  public void addListener(ScanFilter2 scanFilter) {
    listeners.add(scanFilter);
  }

  public void dispatch(final RawScanResult scanResult) {
    for (ScanFilter2 listener : listeners) {
      listener.matches(scanResult);
    }
  }
}
