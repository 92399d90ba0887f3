/*
 * Produces a BeaconScanTracker for injection by fetching a BleScanner and a CacheFactory from
 * their Providers and passing them to ScannerModule.provideSecondaryScanner. The constructor only
 * stores the Providers; resolution happens on each get().
 */
package app.bluetooth;

import expiring.cache.CacheFactory;
import beacon.scanner.BeaconScanTracker;
import beacon.scanner.BleScanner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecondaryScannerProvider implements Factory<BeaconScanTracker> {
  private final ScannerModule module;
  private final Provider<BleScanner> scannerProvider;
  private final Provider<CacheFactory> rssiSmootherExpirationCacheFactoryProvider;

  public SecondaryScannerProvider(
      ScannerModule module,
      Provider<BleScanner> scannerProvider,
      Provider<CacheFactory> rssiSmootherExpirationCacheFactoryProvider) {
    this.module = module;
    this.scannerProvider = scannerProvider;
    this.rssiSmootherExpirationCacheFactoryProvider = rssiSmootherExpirationCacheFactoryProvider;
  }

  @Override
  public BeaconScanTracker get() {
    // Each get() repeats both lookups and makes the module call createCache once more, so trackers
    // from separate calls get caches from separate createCache calls; a null tracker throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSecondaryScanner(
            scannerProvider.get(),
            rssiSmootherExpirationCacheFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BeaconScanTracker> create(
      ScannerModule module,
      Provider<BleScanner> scannerProvider,
      Provider<CacheFactory> rssiSmootherExpirationCacheFactoryProvider) {
    return new SecondaryScannerProvider(
        module,
        scannerProvider,
        rssiSmootherExpirationCacheFactoryProvider);
  }
}
