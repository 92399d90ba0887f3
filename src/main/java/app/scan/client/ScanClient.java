/*
 * A final BluetoothScanner implementation whose constructor takes the Bluetooth adapter together
 * with transformers for the scan settings and for a list of scan filters.
 */
package app.scan.client;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import app.scanning.api.scanner.BluetoothScanner;
import com.beacons.sdk.util.Transformer;

import java.util.List;

public final class ScanClient implements BluetoothScanner {

  public ScanClient(
      BluetoothAdapter adapter,
      Transformer<ScanSettings> scanSettingsTransformer,
      Transformer<? extends List<ScanFilter>> scanFiltersTransformer) {
  }
}
