/*
 * Takes sixteen scanner collaborators, each typed by a different beacon.scanner interface, as one
 * BeaconScannerApi implementation. The constructor body is empty and the class has no fields or
 * methods, so an instance carries no state and offers nothing beyond its type. The arguments are
 * not null-checked, so passing nulls builds an instance without error.
 */
package beacon.scan;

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
import beacon.scanner.TelemetryMergingScanner;

/**
 * Declared final, so no subclass can extend it, and because BeaconScannerApi is empty it fits that
 * interface without defining any method.
 */
public final class BeaconScanner implements BeaconScannerApi {

  // The scan use cases are accepted but not kept.
  public BeaconScanner(
      AntennaCorrectedScanAggregator iBeaconScanUseCase,
      BeaconScanSession eddystoneUidScanUseCase,
      AntennaCorrectedScanSession estimoteLocationScanUseCase,
      BeaconScanMonitor estimoteMeshScanUseCase,
      BeaconScanTracker estimoteConnectivityScanUseCase,
      BeaconScanRecorder estimoteNearableScanUseCase,
      BeaconScanAggregator estimoteUwbScanUseCase,
      AntennaCorrectedScanMonitor estimoteMirrorScanUseCase,
      BeaconScanCoordinator estimoteTelemetryAV0ScanUseCase,
      BeaconScanController estimoteTelemetryAV1ScanUseCase,
      BeaconScanScheduler estimoteTelemetryAV2ScanUseCase,
      BeaconScanRelay estimoteTelemetryBV0ScanUseCase,
      BeaconScanBuffer estimoteTelemetryBV1ScanUseCase,
      BeaconScanFilter estimoteTelemetryBV2ScanUseCase,
      TelemetryMergingScanner estimoteTelemetryFullScanUseCase,
      BeaconScanDispatcher estimoteSecureScanUseCase) {
  }
}
