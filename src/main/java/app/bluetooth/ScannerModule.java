/*
 * Builds the beacon scanner objects for injection. Fifteen of the methods combine the given
 * BleScanner with one service filter and one scan filter fixed for that method, plus a cache from
 * a createCache call on the given CacheFactory; three of these also take an AntennaBiasCorrection
 * as the last constructor argument. The CacheFactory comes from
 * provideRssiSmootherExpirationCacheFactory, which needs the Timer from provideTimer, so those two
 * must be resolved before any scanner method can be called. A separate pair builds a
 * DefaultTelemetryMerger and wraps it in a TelemetryMergingScanner.
 */
package app.bluetooth;

import android.annotation.TargetApi;
import android.os.Build;

import beacon.scan.antenna.AntennaBiasCorrection;
import expiring.cache.CacheFactory;
import expiring.cache.Timer;
import expiring.cache.TimerImpl;
import beacon.scan.eddystone.EstimoteBeaconServiceFilter;
import beacon.scan.eddystone.EstimoteConnectivityServiceFilter;
import beacon.scan.eddystone.EstimoteEddystoneServiceFilter;
import beacon.scan.eddystone.EddystoneServiceFilter;
import beacon.scan.eddystone.EstimoteIbeaconServiceFilter;
import beacon.scan.eddystone.EstimoteLocationServiceFilter;
import beacon.scan.eddystone.EstimoteMeshServiceFilter;
import beacon.scan.eddystone.EstimoteMirrorServiceFilter;
import beacon.scan.eddystone.EstimoteNearableServiceFilter;
import beacon.scan.eddystone.PlainServiceFilter;
import beacon.scan.eddystone.EstimoteSecureAltServiceFilter;
import beacon.scan.eddystone.EstimoteSecureServiceFilter;
import beacon.scan.eddystone.EstimoteTelemetryFullServiceFilter;
import beacon.scan.eddystone.EstimoteTelemetryServiceFilter;
import beacon.scan.eddystone.EstimoteUwbServiceFilter;
import beacon.scan.estimote.EstimoteConnectivityFilter;
import beacon.scan.estimote.EstimoteEddyFilter;
import beacon.scan.estimote.EmptyScanFilter;
import beacon.scan.estimote.EstimoteIbeaconFilter;
import beacon.scan.estimote.EstimoteLocationFilter;
import beacon.scan.estimote.EstimoteMeshFilter;
import beacon.scan.estimote.EstimoteMirrorFilter;
import beacon.scan.estimote.EstimoteNearableFilter;
import beacon.scan.estimote.NullScanFilter;
import beacon.scan.estimote.PlainScanFilter;
import beacon.scan.estimote.EstimoteSecureFilter;
import beacon.scan.estimote.EstimoteTelemetryFilter;
import beacon.scan.estimote.EstimoteTlmFilter;
import beacon.scan.estimote.EstimoteUwbFilter;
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
import beacon.scanner.BleScanner;
import beacon.scanner.TelemetryMergingScanner;
import ble.telemetry.DefaultTelemetryMerger;
import ble.telemetry.TelemetryMerger;

/**
 * TargetApi tells Android lint that code here may use API level 21 calls without a version
 * warning; it adds no runtime check, so these objects must only be built on devices at that level
 * or above.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class ScannerModule {

  /**
   * createCache is called inside each method rather than once for the module, so every scanner
   * built here receives the result of its own createCache call; whether those caches share state
   * is up to CacheFactory.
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

  /**
   * Takes the same inputs as providePrimaryScanner; only the returned type and the pair of filter
   * classes differ, so a change to one method's inputs needs the matching provider classes changed
   * too.
   */
  public final BeaconScanTracker provideSecondaryScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanTracker(
        scanner,
        new EstimoteTelemetryServiceFilter(),
        new EstimoteTlmFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  /**
   * First of the three bias-corrected methods, with provideSecondaryBiasCorrectedScanner and
   * provideBiasCorrectedDuodenaryScanner; the correction it receives is the kind ScanConfigModule
   * resolves from the manufacturer and model strings.
   */
  public final AntennaCorrectedScanSession providePrimaryBiasCorrectedScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory,
      AntennaBiasCorrection antennaBiasCorrection) {
    return new AntennaCorrectedScanSession(
        scanner,
        new EstimoteLocationServiceFilter(),
        new EstimoteIbeaconFilter(),
        rssiSmootherExpirationCacheFactory.createCache(),
        antennaBiasCorrection
    );
  }

  public final BeaconScanMonitor provideTertiaryBeaconScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanMonitor(
        scanner,
        new EstimoteMeshServiceFilter(),
        new EstimoteNearableFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  /**
   * Uses the same scan filter class as provideTertiaryBeaconScanner but a different service
   * filter, so editing that filter class changes both scanners.
   */
  public final AntennaCorrectedScanMonitor provideSecondaryBiasCorrectedScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory,
      AntennaBiasCorrection antennaBiasCorrection) {
    return new AntennaCorrectedScanMonitor(
        scanner,
        new EstimoteMirrorServiceFilter(),
        new EstimoteMeshFilter(),
        rssiSmootherExpirationCacheFactory.createCache(),
        antennaBiasCorrection
    );
  }

  /**
   * This scanner and the primary one are the only two that pair a service filter with a scan
   * filter class of the Empty or Null kind.
   */
  public final BeaconScanRecorder provideQuaternaryBeaconScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanRecorder(
        scanner,
        new EstimoteNearableServiceFilter(),
        new EmptyScanFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  public final BeaconScanDispatcher provideQuinaryBeaconScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanDispatcher(
        scanner,
        new EstimoteSecureServiceFilter(),
        new EstimoteSecureFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  public final BeaconScanCoordinator provideSenaryBeaconScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanCoordinator(
        scanner,
        new EstimoteUwbServiceFilter(),
        new EstimoteUwbFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  public final BeaconScanController provideSeptenaryBeaconScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanController(
        scanner,
        new EstimoteConnectivityServiceFilter(),
        new EstimoteMirrorFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  public final BeaconScanScheduler provideOctonaryBeaconScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanScheduler(
        scanner,
        new EstimoteIbeaconServiceFilter(),
        new EstimoteTelemetryFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  public final BeaconScanRelay provideNonaryBeaconScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanRelay(
        scanner,
        new EstimoteEddystoneServiceFilter(),
        new EstimoteLocationFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  /**
   * Uses the same scan filter class as the next method; only the service filter tells the two
   * apart, so editing that filter class changes both scanners.
   */
  public final BeaconScanBuffer provideDenaryBeaconScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanBuffer(
        scanner,
        new EstimoteTelemetryFullServiceFilter(),
        new EstimoteConnectivityFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  public final BeaconScanFilter provideUndenaryEstimoteScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanFilter(
        scanner,
        new EstimoteSecureAltServiceFilter(),
        new EstimoteConnectivityFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  /**
   * Returns a new DefaultTelemetryMerger on each call; it is the TelemetryMerger implementation
   * this module offers to provideTelemetryAggregator.
   */
  public final TelemetryMerger provideTelemetryMerger() {
    return new DefaultTelemetryMerger();
  }

  /**
   * Unlike the scanner methods it takes no BleScanner, filters or cache; its only input is the
   * merger.
   */
  public final TelemetryMergingScanner provideTelemetryAggregator(
      TelemetryMerger telemetryMerger) {
    return new TelemetryMergingScanner(telemetryMerger);
  }

  public final BeaconScanAggregator provideDuodenaryEstimoteScanner(
      BleScanner scanner,
      CacheFactory rssiSmootherExpirationCacheFactory) {
    return new BeaconScanAggregator(
        scanner,
        new EstimoteBeaconServiceFilter(),
        new EstimoteEddyFilter(),
        rssiSmootherExpirationCacheFactory.createCache()
    );
  }

  /**
   * The last bias-corrected method, and the only scanner here built from the Plain service and
   * scan filter classes.
   */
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
   * Every scanner method takes the CacheFactory built here, and it is constructed around the Timer
   * it is given, so the Timer chosen here reaches every cache those methods create.
   */
  public final CacheFactory provideRssiSmootherExpirationCacheFactory(Timer timer) {
    return new CacheFactory(timer);
  }

  /**
   * TimerImpl is the only Timer this module creates; code that calls
   * provideRssiSmootherExpirationCacheFactory directly can pass a different Timer instead.
   */
  public final Timer provideTimer() {
    return new TimerImpl();
  }



}
