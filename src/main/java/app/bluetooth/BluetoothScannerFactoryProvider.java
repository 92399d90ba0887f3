/*
 * Builds a ScannerSelector for injection by taking a scanner provider, a scan settings factory and
 * a filter-list transformer from their Provider objects and handing them to
 * ScanConfigModule.createBluetoothScannerFactory. The constructor only stores the Providers;
 * nothing is resolved until get() runs.
 */
package app.bluetooth;

import android.bluetooth.le.ScanFilter;

import java.util.List;

import bluetooth.scan.ScannerProvider;
import bluetooth.scan.ScannerSelector;
import ble.scan.settings.ScanSettingsFactory;
import com.beacons.sdk.util.Transformer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BluetoothScannerFactoryProvider implements Factory<ScannerSelector> {
  private final ScanConfigModule module;
  /**
   * ScannerProvider here is bluetooth.scan.ScannerProvider from the import, which shadows this
   * package's own ScannerProvider class; changing the import would silently switch types.
   */
  private final Provider<ScannerProvider> bluetoothLeScannerProvider;
  private final Provider<ScanSettingsFactory> scanSettingsTransformerProvider;
  /**
   * The wildcard accepts a Transformer producing any List subtype of ScanFilter, which matches the
   * parameter type of createBluetoothScannerFactory.
   */
  private final Provider<Transformer<? extends List<ScanFilter>>> scanFiltersTransformerProvider;

  public BluetoothScannerFactoryProvider(
      ScanConfigModule module,
      Provider<ScannerProvider> bluetoothLeScannerProvider,
      Provider<ScanSettingsFactory> scanSettingsTransformerProvider,
      Provider<Transformer<? extends List<ScanFilter>>> scanFiltersTransformerProvider) {
    this.module = module;
    this.bluetoothLeScannerProvider = bluetoothLeScannerProvider;
    this.scanSettingsTransformerProvider = scanSettingsTransformerProvider;
    this.scanFiltersTransformerProvider = scanFiltersTransformerProvider;
  }

  @Override
  public ScannerSelector get() {
    // Every get() call asks all three Providers again, so whether the parts are shared or fresh
    // depends on how those Providers are scoped; a null from the module becomes a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.createBluetoothScannerFactory(
            bluetoothLeScannerProvider.get(),
            scanSettingsTransformerProvider.get(),
            scanFiltersTransformerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScannerSelector> create(
      ScanConfigModule module,
      Provider<ScannerProvider> bluetoothLeScannerProvider,
      Provider<ScanSettingsFactory> scanSettingsTransformerProvider,
      Provider<Transformer<? extends List<ScanFilter>>> scanFiltersTransformerProvider) {
    return new BluetoothScannerFactoryProvider(
        module,
        bluetoothLeScannerProvider,
        scanSettingsTransformerProvider,
        scanFiltersTransformerProvider);
  }
}
