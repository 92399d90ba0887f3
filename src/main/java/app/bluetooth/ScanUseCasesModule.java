package app.bluetooth;

import beacon.scan.BeaconScanner;
import beacon.scan.BeaconScannerApi;
import beacon.scanner.AntennaCorrectedScanAggregator;
import beacon.scanner.AntennaCorrectedScanMonitor;
import beacon.scanner.AntennaCorrectedScanSession;
import beacon.scanner.BeaconScanAggregator;
import beacon.scanner.BeaconScanBuffer;
import beacon.scanner.BeaconScanCoordinator;
import beacon.scanner.BeaconScanController;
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
 * Module that combines the sixteen per-format scan use cases into one BeaconScannerApi.
 */
public final class ScanUseCasesModule
{
    /**
     * Every argument is required. Each is checked for null in turn, and the first null one causes
     * a throw naming that parameter, before BeaconScanner is built.
     */
    public final BeaconScannerApi provideScanner( final AntennaCorrectedScanAggregator iBeaconScanUseCase, final BeaconScanSession eddystoneUidScanUseCase, final AntennaCorrectedScanSession estimoteLocationScanUseCase, final BeaconScanMonitor estimoteMeshScanUseCase, final BeaconScanTracker estimoteConnectivityScanUseCase, final BeaconScanRecorder estimoteNearableScanUseCase, final BeaconScanAggregator estimoteUwbScanUseCase, final AntennaCorrectedScanMonitor estimoteMirrorScanUseCase, final BeaconScanCoordinator estimoteTelemetryAV0ScanUseCase, final BeaconScanController estimoteTelemetryAV1ScanUseCase, final BeaconScanScheduler estimoteTelemetryAV2ScanUseCase, final BeaconScanRelay estimoteTelemetryBV0ScanUseCase, final BeaconScanBuffer estimoteTelemetryBV1ScanUseCase, final BeaconScanFilter estimoteTelemetryBV2ScanUseCase, final TelemetryMergingScanner estimoteTelemetryFullScanUseCase, final BeaconScanDispatcher estimoteSecureScanUseCase )
    {
        g.g0.d.l.c( iBeaconScanUseCase, "iBeaconScanUseCase" );
        g.g0.d.l.c( eddystoneUidScanUseCase, "eddystoneUidScanUseCase" );
        g.g0.d.l.c( estimoteLocationScanUseCase, "estimoteLocationScanUseCase" );
        g.g0.d.l.c( estimoteMeshScanUseCase, "estimoteMeshScanUseCase" );
        g.g0.d.l.c( estimoteConnectivityScanUseCase, "estimoteConnectivityScanUseCase" );
        g.g0.d.l.c( estimoteNearableScanUseCase, "estimoteNearableScanUseCase" );
        g.g0.d.l.c( estimoteUwbScanUseCase, "estimoteUwbScanUseCase" );
        g.g0.d.l.c( estimoteMirrorScanUseCase, "estimoteMirrorScanUseCase" );
        g.g0.d.l.c( estimoteTelemetryAV0ScanUseCase, "estimoteTelemetryAV0ScanUseCase" );
        g.g0.d.l.c( estimoteTelemetryAV1ScanUseCase, "estimoteTelemetryAV1ScanUseCase" );
        g.g0.d.l.c( estimoteTelemetryAV2ScanUseCase, "estimoteTelemetryAV2ScanUseCase" );
        g.g0.d.l.c( estimoteTelemetryBV0ScanUseCase, "estimoteTelemetryBV0ScanUseCase" );
        g.g0.d.l.c( estimoteTelemetryBV1ScanUseCase, "estimoteTelemetryBV1ScanUseCase" );
        g.g0.d.l.c( estimoteTelemetryBV2ScanUseCase, "estimoteTelemetryBV2ScanUseCase" );
        g.g0.d.l.c( estimoteTelemetryFullScanUseCase, "estimoteTelemetryFullScanUseCase" );
        g.g0.d.l.c( estimoteSecureScanUseCase, "estimoteSecureScanUseCase" );
        // Constructor arguments follow the parameter order; swapping two of the same type would
        // compile silently.
        return new BeaconScanner( iBeaconScanUseCase, eddystoneUidScanUseCase, estimoteLocationScanUseCase, estimoteMeshScanUseCase, estimoteConnectivityScanUseCase, estimoteNearableScanUseCase, estimoteUwbScanUseCase, estimoteMirrorScanUseCase, estimoteTelemetryAV0ScanUseCase, estimoteTelemetryAV1ScanUseCase, estimoteTelemetryAV2ScanUseCase, estimoteTelemetryBV0ScanUseCase, estimoteTelemetryBV1ScanUseCase, estimoteTelemetryBV2ScanUseCase, estimoteTelemetryFullScanUseCase, estimoteSecureScanUseCase );
    }
}
