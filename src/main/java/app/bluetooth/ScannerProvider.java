/*
 * Supplies the BleScanner for injection: get() fetches a ScannerSelector from its Provider and
 * lets ScanConfigModule pick a scanner from it by the module's scanner type code.
 */
package app.bluetooth;

import bluetooth.scan.ScannerSelector;
import beacon.scanner.BleScanner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScannerProvider implements Factory<BleScanner> {
  private final ScanConfigModule module;
  private final Provider<ScannerSelector> scannerFactoryProvider;

  public ScannerProvider(
      ScanConfigModule module,
      Provider<ScannerSelector> scannerFactoryProvider) {
    this.module = module;
    this.scannerFactoryProvider = scannerFactoryProvider;
  }

  @Override
  public BleScanner get() {
    // The selector is fetched again on every call, and a null pick throws NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNull(
        module.createScanner(scannerFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BleScanner> create(
      ScanConfigModule module,
      Provider<ScannerSelector> scannerFactoryProvider) {
    return new ScannerProvider(module, scannerFactoryProvider);
  }
}
