package app.scan.client;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import c.d.b.a.BluetoothScanner;
import c.d.d.d.Transformer;

import java.util.List;

public final class ScanClient implements BluetoothScanner {

  /**
   * The constructor ignores all of its arguments, and the class adds no members of its own.
   */
  public ScanClient(
      BluetoothAdapter adapter,
      Transformer<ScanSettings> scanSettingsTransformer,
      Transformer<? extends List<ScanFilter>> scanFiltersTransformer) {
  }
}
