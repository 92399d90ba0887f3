/*
 * Combines the sixteen per-format scan use cases into one BeaconScannerApi backed by
 * BeaconScanner. ScannerFactory calls provideScanner with the instances it pulls from its
 * providers, and in ScanComponentImpl this module is the builder's timeModule. The class has no
 * fields, so each call builds a new BeaconScanner. Sharing comes only from the DoubleCheck wrapper
 * around ScannerFactory, which makes this method run once per component.
 */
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
import kotlin.jvm.internal.Intrinsics;

public final class ScanUseCasesModule
{
    /**
     * Each parameter has a distinct type. Its position must match both ScannerFactory.get and the
     * BeaconScanner constructor. The parameter names follow the component fields the values come
     * from.
     */
    public final BeaconScannerApi provideScanner( final AntennaCorrectedScanAggregator iBeaconScanUseCase, final BeaconScanSession eddystoneUidScanUseCase, final AntennaCorrectedScanSession estimoteLocationScanUseCase, final BeaconScanMonitor estimoteMeshScanUseCase, final BeaconScanTracker estimoteConnectivityScanUseCase, final BeaconScanRecorder estimoteNearableScanUseCase, final BeaconScanAggregator estimoteUwbScanUseCase, final AntennaCorrectedScanMonitor estimoteMirrorScanUseCase, final BeaconScanCoordinator estimoteTelemetryAV0ScanUseCase, final BeaconScanController estimoteTelemetryAV1ScanUseCase, final BeaconScanScheduler estimoteTelemetryAV2ScanUseCase, final BeaconScanRelay estimoteTelemetryBV0ScanUseCase, final BeaconScanBuffer estimoteTelemetryBV1ScanUseCase, final BeaconScanFilter estimoteTelemetryBV2ScanUseCase, final TelemetryMergingScanner estimoteTelemetryFullScanUseCase, final BeaconScanDispatcher estimoteSecureScanUseCase )
    {
        // The checks run in parameter order, so when several arguments are null only the first is
        // reported, by name. BeaconScanner is constructed only after all sixteen checks pass, so
        // it never receives a null.
        Intrinsics.checkNotNullParameter( iBeaconScanUseCase, "iBeaconScanUseCase" );
        Intrinsics.checkNotNullParameter( eddystoneUidScanUseCase, "eddystoneUidScanUseCase" );
        Intrinsics.checkNotNullParameter( estimoteLocationScanUseCase, "estimoteLocationScanUseCase" );
        Intrinsics.checkNotNullParameter( estimoteMeshScanUseCase, "estimoteMeshScanUseCase" );
        Intrinsics.checkNotNullParameter( estimoteConnectivityScanUseCase, "estimoteConnectivityScanUseCase" );
        Intrinsics.checkNotNullParameter( estimoteNearableScanUseCase, "estimoteNearableScanUseCase" );
        Intrinsics.checkNotNullParameter( estimoteUwbScanUseCase, "estimoteUwbScanUseCase" );
        Intrinsics.checkNotNullParameter( estimoteMirrorScanUseCase, "estimoteMirrorScanUseCase" );
        Intrinsics.checkNotNullParameter( estimoteTelemetryAV0ScanUseCase, "estimoteTelemetryAV0ScanUseCase" );
        Intrinsics.checkNotNullParameter( estimoteTelemetryAV1ScanUseCase, "estimoteTelemetryAV1ScanUseCase" );
        Intrinsics.checkNotNullParameter( estimoteTelemetryAV2ScanUseCase, "estimoteTelemetryAV2ScanUseCase" );
        Intrinsics.checkNotNullParameter( estimoteTelemetryBV0ScanUseCase, "estimoteTelemetryBV0ScanUseCase" );
        Intrinsics.checkNotNullParameter( estimoteTelemetryBV1ScanUseCase, "estimoteTelemetryBV1ScanUseCase" );
        Intrinsics.checkNotNullParameter( estimoteTelemetryBV2ScanUseCase, "estimoteTelemetryBV2ScanUseCase" );
        Intrinsics.checkNotNullParameter( estimoteTelemetryFullScanUseCase, "estimoteTelemetryFullScanUseCase" );
        Intrinsics.checkNotNullParameter( estimoteSecureScanUseCase, "estimoteSecureScanUseCase" );
        // The sixteen references are passed on unchanged and in parameter order. BeaconScanner
        // therefore holds the same instances the component memoized.
        return new BeaconScanner( iBeaconScanUseCase, eddystoneUidScanUseCase, estimoteLocationScanUseCase, estimoteMeshScanUseCase, estimoteConnectivityScanUseCase, estimoteNearableScanUseCase, estimoteUwbScanUseCase, estimoteMirrorScanUseCase, estimoteTelemetryAV0ScanUseCase, estimoteTelemetryAV1ScanUseCase, estimoteTelemetryAV2ScanUseCase, estimoteTelemetryBV0ScanUseCase, estimoteTelemetryBV1ScanUseCase, estimoteTelemetryBV2ScanUseCase, estimoteTelemetryFullScanUseCase, estimoteSecureScanUseCase );
    }
}
