package app.bluetooth;

import android.annotation.TargetApi;
import android.os.Build;

import beacon.scan.antenna.AntennaBiasCorrection;
import expiring.cache.CacheFactory;
import expiring.cache.Timer;
import expiring.cache.TimerImpl;
import app.beacon.scanning.core.eddystone.BeaconServiceFilter;
import app.beacon.scanning.core.eddystone.ConnectivityServiceFilter;
import app.beacon.scanning.core.eddystone.EddystoneAltServiceFilter;
import beacon.scan.eddystone.EddystoneServiceFilter;
import app.beacon.scanning.core.eddystone.IbeaconServiceFilter;
import app.beacon.scanning.core.eddystone.LocationServiceFilter;
import app.beacon.scanning.core.eddystone.MeshServiceFilter;
import app.beacon.scanning.core.eddystone.MirrorServiceFilter;
import app.beacon.scanning.core.eddystone.NearableServiceFilter;
import beacon.scan.eddystone.PlainServiceFilter;
import app.beacon.scanning.core.eddystone.SecureAltServiceFilter;
import app.beacon.scanning.core.eddystone.SecureServiceFilter;
import app.beacon.scanning.core.eddystone.TelemetryFullServiceFilter;
import app.beacon.scanning.core.eddystone.TelemetryServiceFilter;
import app.beacon.scanning.core.eddystone.UwbServiceFilter;
import app.beacon.scanning.core.filter.ConnectivityFilter;
import app.beacon.scanning.core.filter.EddyFilter;
import beacon.scan.estimote.EmptyScanFilter;
import app.beacon.scanning.core.filter.IbeaconFilter;
import app.beacon.scanning.core.filter.LocationFilter;
import app.beacon.scanning.core.filter.MeshFilter;
import app.beacon.scanning.core.filter.MirrorFilter;
import app.beacon.scanning.core.filter.NearableFilter;
import beacon.scan.estimote.NullScanFilter;
import beacon.scan.estimote.PlainScanFilter;
import app.beacon.scanning.core.filter.SecureFilter;
import app.beacon.scanning.core.filter.TelemetryFilter;
import app.beacon.scanning.core.filter.TlmFilter;
import app.beacon.scanning.core.filter.UwbFilter;
import beacon.scanner.AntennaCorrectedScanAggregator;
import beacon.scanner.AntennaCorrectedScanMonitor;
import beacon.scanner.AntennaCorrectedScanSession;
import beacon.scanner.BeaconScanAggregator;
import beacon.scanner.BeaconScanBuffer;
import beacon.scanner.BeaconScanController;
import beacon.scanner.BeaconScanCoordinator;
import beacon.scanner.BeaconScanDispatcher;
import beacon.scanner.BeaconScanFilter;
import beacon.scanner.BeaconScanMonitor;
import beacon.scanner.BeaconScanRecorder;
import beacon.scanner.BeaconScanRelay;
import beacon.scanner.BeaconScanScheduler;
import beacon.scanner.BeaconScanSession;
import beacon.scanner.BeaconScanTracker;
import app.beacon.scanning.core.scanner.BleScanner;
import beacon.scanner.TelemetryMergingScanner;
import ble.telemetry.DefaultTelemetryMerger;
import ble.telemetry.TelemetryMerger;

/**
 * Marked for Lollipop because the scanners here are built on the BLE scan APIs of that release.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class ScannerModule {

  /**
   * Every scanner calls createCache itself, so no two scanners share smoothing state, even with a
   * single CacheFactory.
   */
  public final BeaconScanSession providePrimaryScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanSession(
        scanner,
        new EddystoneServiceFilter(),
        new NullScanFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  public final BeaconScanTracker provideSecondaryScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanTracker(
        scanner,
        new TelemetryServiceFilter(),
        new TlmFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  /**
   * Same layout as the plain scanners, with the antenna bias correction as the last constructor
   * argument.
   */
  public final AntennaCorrectedScanSession providePrimaryBiasCorrectedScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory,
      AntennaBiasCorrection antennaBiasCorrection) {
    return new AntennaCorrectedScanSession(
        scanner,
        new LocationServiceFilter(),
        new IbeaconFilter(),
        rssiSmootherExpirationCacheFactory.createCache(),
        antennaBiasCorrection
    );
  }

  public final BeaconScanMonitor provideTertiaryScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanMonitor(
        scanner,
        new MeshServiceFilter(),
        new NearableFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  public final AntennaCorrectedScanMonitor provideTertiaryBiasCorrectedScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory,
      AntennaBiasCorrection antennaBiasCorrection) {
    return new AntennaCorrectedScanMonitor(
        scanner,
        new MirrorServiceFilter(),
        new MeshFilter(),
        rssiSmootherExpirationCacheFactory.createCache(),
        antennaBiasCorrection
    );
  }

  public final BeaconScanRecorder provideQuaternaryScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanRecorder(
        scanner,
        new NearableServiceFilter(),
        new EmptyScanFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  public final BeaconScanDispatcher provideQuinaryScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanDispatcher(
        scanner,
        new SecureServiceFilter(),
        new SecureFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  public final BeaconScanCoordinator provideSenaryScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanCoordinator(
        scanner,
        new UwbServiceFilter(),
        new UwbFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  public final BeaconScanController provideSeptenaryScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanController(
        scanner,
        new ConnectivityServiceFilter(),
        new MirrorFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  public final BeaconScanScheduler provideOctonaryScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanScheduler(
        scanner,
        new IbeaconServiceFilter(),
        new TelemetryFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  public final BeaconScanRelay provideNonaryScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanRelay(
        scanner,
        new EddystoneAltServiceFilter(),
        new LocationFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  /**
   * The denary and undenary scanners both use ConnectivityFilter as their scan filter but differ
   * in their service filter.
   */
  public final BeaconScanBuffer provideDenaryScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanBuffer(
        scanner,
        new TelemetryFullServiceFilter(),
        new ConnectivityFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  public final BeaconScanFilter provideUndenaryScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanFilter(
        scanner,
        new SecureAltServiceFilter(),
        new ConnectivityFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  /**
   * A new merger is returned on each call unless the binding is scoped elsewhere.
   */
  public final TelemetryMerger provideTelemetryMerger() {
    return new DefaultTelemetryMerger();
  }

  /**
   * Unlike the other scanners, this one takes only a merger and has no BleScanner or cache.
   */
  public final TelemetryMergingScanner provideTelemetryAggregator(
      TelemetryMerger telemetryMerger) {
    return new TelemetryMergingScanner(telemetryMerger);
  }

  public final BeaconScanAggregator provideDuodenaryScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanAggregator(
        scanner,
        new BeaconServiceFilter(),
        new EddyFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  public final AntennaCorrectedScanAggregator provideBiasCorrectedDuodenaryScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory,
      AntennaBiasCorrection antennaBiasCorrection) {
    return new AntennaCorrectedScanAggregator(
        scanner,
        new PlainServiceFilter(),
        new PlainScanFilter(),
        rssiSmootherExpirationCacheFactory.createCache(),
        antennaBiasCorrection
    );
  }

  /**
   * All smoothing caches come from this factory, so their expiry is timed by the injected Timer;
   * passing a different Timer changes the timing source for every scanner.
   */
  public final CacheFactory provideRssiSmootherExpirationCacheFactory(Timer timer) {
    return new CacheFactory(timer);
  }

  public final Timer provideTimer() {
    return new TimerImpl();
  }



}
