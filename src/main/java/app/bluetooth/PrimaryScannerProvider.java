/*
 * Produces a BeaconScanSession for injection by fetching a BleScanner and a CacheFactory from
 * their Providers and passing them to ScannerModule.providePrimaryScanner. Nothing is resolved at
 * construction; each get() repeats the whole lookup.
 */
package app.bluetooth;

import expiring.cache.CacheFactory;
import beacon.scanner.BeaconScanSession;
import beacon.scanner.BleScanner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PrimaryScannerProvider implements Factory<BeaconScanSession> {
  private final ScannerModule module;
  private final Provider<BleScanner> scannerProvider;
  private final Provider<CacheFactory> rssiSmootherExpirationCacheFactoryProvider;

  public PrimaryScannerProvider(
      ScannerModule module,
      Provider<BleScanner> scannerProvider,
      Provider<CacheFactory> rssiSmootherExpirationCacheFactoryProvider) {
    this.module = module;
    this.scannerProvider = scannerProvider;
    this.rssiSmootherExpirationCacheFactoryProvider = rssiSmootherExpirationCacheFactoryProvider;
  }

  @Override
  public BeaconScanSession get() {
    // Each get() call makes the module call createCache once more, so sessions built by separate
    // calls get caches from separate createCache calls; a null session throws NullPointerException
    // rather than being returned.
    return Preconditions.checkNotNull(
        module.providePrimaryScanner(
            scannerProvider.get(),
            rssiSmootherExpirationCacheFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BeaconScanSession> create(
      ScannerModule module,
      Provider<BleScanner> scannerProvider,
      Provider<CacheFactory> rssiSmootherExpirationCacheFactoryProvider) {
    return new PrimaryScannerProvider(
        module,
        scannerProvider,
        rssiSmootherExpirationCacheFactoryProvider);
  }
}
