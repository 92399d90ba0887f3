/*
 * Supplies the BeaconScannerApi. It holds one provider per scan use case and, on get, resolves all
 * sixteen before handing them to ScanUseCasesModule.provideScanner. create and the constructor
 * only store references, so building the factory creates no scanning objects; the first get does
 * that. ScanComponentImpl passes its memoized use-case providers in and wraps this factory in
 * DoubleCheck, so get runs once per component and every consumer of the API shares its result.
 */
package app.bluetooth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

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

public final class ScannerFactory implements Factory<BeaconScannerApi>
{
    /**
     * In the component this is the builder's timeModule. It only combines use cases and has no
     * fields of its own.
     */
    private final ScanUseCasesModule module;

    /**
     * Provider of the antenna-corrected aggregator built by IBeaconScanFactory. In the component
     * it shares the scanner, cache factory and AntennaBiasCorrection instances with the location
     * and mirror providers.
     */
    private final Provider<AntennaCorrectedScanAggregator> iBeaconScanProvider;

    private final Provider<BeaconScanSession> eddystoneUidScanProvider;

    /**
     * One of the three use cases built with AntennaBiasCorrection; the mirror provider below is
     * the third.
     */
    private final Provider<AntennaCorrectedScanSession> estimoteLocationScanProvider;

    private final Provider<BeaconScanMonitor> estimoteMeshScanProvider;

    private final Provider<BeaconScanTracker> estimoteConnectivityScanProvider;

    private final Provider<BeaconScanRecorder> estimoteNearableScanProvider;

    private final Provider<BeaconScanAggregator> estimoteUwbScanProvider;

    private final Provider<AntennaCorrectedScanMonitor> estimoteMirrorScanProvider;

    /**
     * The six telemetry providers from here to estimoteTelemetryBV2ScanProvider each carry a
     * different result type. In the component, each is built by its own factory from the shared
     * scanner and cache factory.
     */
    private final Provider<BeaconScanCoordinator> estimoteTelemetryAV0ScanProvider;

    private final Provider<BeaconScanController> estimoteTelemetryAV1ScanProvider;

    private final Provider<BeaconScanScheduler> estimoteTelemetryAV2ScanProvider;

    private final Provider<BeaconScanRelay> estimoteTelemetryBV0ScanProvider;

    private final Provider<BeaconScanBuffer> estimoteTelemetryBV1ScanProvider;

    /**
     * In the component this is filled by TelemetryBV2ScanFactory.
     */
    private final Provider<BeaconScanFilter> estimoteTelemetryBV2ScanProvider;

    /**
     * Unlike the other providers, this one is built from a TelemetryMerger and not from the
     * scanner and cache factory.
     */
    private final Provider<TelemetryMergingScanner> estimoteTelemetryFullScanProvider;

    /**
     * The last argument of create and of provideScanner.
     */
    private final Provider<BeaconScanDispatcher> secureScanProvider;

    /**
     * The parameter order defines how create's arguments map onto the fields; the first is iBeacon
     * and the last is the secure scan.
     */
    public ScannerFactory( final ScanUseCasesModule module, final Provider<AntennaCorrectedScanAggregator> iBeaconScanProvider, final Provider<BeaconScanSession> eddystoneUidScanProvider, final Provider<AntennaCorrectedScanSession> estimoteLocationScanProvider, final Provider<BeaconScanMonitor> estimoteMeshScanProvider, final Provider<BeaconScanTracker> estimoteConnectivityScanProvider, final Provider<BeaconScanRecorder> estimoteNearableScanProvider, final Provider<BeaconScanAggregator> estimoteUwbScanProvider, final Provider<AntennaCorrectedScanMonitor> estimoteMirrorScanProvider, final Provider<BeaconScanCoordinator> estimoteTelemetryAV0ScanProvider, final Provider<BeaconScanController> estimoteTelemetryAV1ScanProvider, final Provider<BeaconScanScheduler> estimoteTelemetryAV2ScanProvider, final Provider<BeaconScanRelay> estimoteTelemetryBV0ScanProvider, final Provider<BeaconScanBuffer> estimoteTelemetryBV1ScanProvider, final Provider<BeaconScanFilter> estimoteTelemetryBV2ScanProvider, final Provider<TelemetryMergingScanner> estimoteTelemetryFullScanProvider, final Provider<BeaconScanDispatcher> secureScanProvider )
    {
        // These are assignments only; nothing is validated or resolved here.
        this.module = module;
        this.iBeaconScanProvider = iBeaconScanProvider;
        this.eddystoneUidScanProvider = eddystoneUidScanProvider;
        this.estimoteLocationScanProvider = estimoteLocationScanProvider;
        this.estimoteMeshScanProvider = estimoteMeshScanProvider;
        this.estimoteConnectivityScanProvider = estimoteConnectivityScanProvider;
        this.estimoteNearableScanProvider = estimoteNearableScanProvider;
        this.estimoteUwbScanProvider = estimoteUwbScanProvider;
        this.estimoteMirrorScanProvider = estimoteMirrorScanProvider;
        this.estimoteTelemetryAV0ScanProvider = estimoteTelemetryAV0ScanProvider;
        this.estimoteTelemetryAV1ScanProvider = estimoteTelemetryAV1ScanProvider;
        this.estimoteTelemetryAV2ScanProvider = estimoteTelemetryAV2ScanProvider;
        this.estimoteTelemetryBV0ScanProvider = estimoteTelemetryBV0ScanProvider;
        this.estimoteTelemetryBV1ScanProvider = estimoteTelemetryBV1ScanProvider;
        this.estimoteTelemetryBV2ScanProvider = estimoteTelemetryBV2ScanProvider;
        this.estimoteTelemetryFullScanProvider = estimoteTelemetryFullScanProvider;
        this.secureScanProvider = secureScanProvider;
    }

    /**
     * The entry point used by ScanComponentImpl. It forwards its arguments to the constructor in
     * the same order and adds no checks, so a null provider surfaces only when get dereferences
     * it.
     */
    public static Factory<BeaconScannerApi> create( final ScanUseCasesModule scanUseCasesModule, final Provider<AntennaCorrectedScanAggregator> iBeaconScanProvider, final Provider<BeaconScanSession> eddystoneUidScanProvider, final Provider<AntennaCorrectedScanSession> estimoteLocationScanProvider, final Provider<BeaconScanMonitor> estimoteMeshScanProvider, final Provider<BeaconScanTracker> estimoteConnectivityScanProvider, final Provider<BeaconScanRecorder> estimoteNearableScanProvider, final Provider<BeaconScanAggregator> estimoteUwbScanProvider, final Provider<AntennaCorrectedScanMonitor> estimoteMirrorScanProvider, final Provider<BeaconScanCoordinator> estimoteTelemetryAV0ScanProvider, final Provider<BeaconScanController> estimoteTelemetryAV1ScanProvider, final Provider<BeaconScanScheduler> estimoteTelemetryAV2ScanProvider, final Provider<BeaconScanRelay> estimoteTelemetryBV0ScanProvider, final Provider<BeaconScanBuffer> estimoteTelemetryBV1ScanProvider, final Provider<BeaconScanFilter> estimoteTelemetryBV2ScanProvider, final Provider<TelemetryMergingScanner> estimoteTelemetryFullScanProvider, final Provider<BeaconScanDispatcher> secureScanProvider )
    {
        return new ScannerFactory( scanUseCasesModule, iBeaconScanProvider, eddystoneUidScanProvider, estimoteLocationScanProvider, estimoteMeshScanProvider, estimoteConnectivityScanProvider, estimoteNearableScanProvider, estimoteUwbScanProvider, estimoteMirrorScanProvider, estimoteTelemetryAV0ScanProvider, estimoteTelemetryAV1ScanProvider, estimoteTelemetryAV2ScanProvider, estimoteTelemetryBV0ScanProvider, estimoteTelemetryBV1ScanProvider, estimoteTelemetryBV2ScanProvider, estimoteTelemetryFullScanProvider, secureScanProvider );
    }

    @Override
    public BeaconScannerApi get()
    {
        // All sixteen providers are resolved left to right before provideScanner runs. The first
        // call on each memoized provider builds that use case and whatever it pulls in, so all of
        // that construction happens on the first get here. provideScanner rejects any null
        // argument, and the outer check rejects a null API.
        return Preconditions.checkNotNull( this.module.provideScanner( this.iBeaconScanProvider.get(), this.eddystoneUidScanProvider.get(), this.estimoteLocationScanProvider.get(), this.estimoteMeshScanProvider.get(), this.estimoteConnectivityScanProvider.get(), this.estimoteNearableScanProvider.get(), this.estimoteUwbScanProvider.get(), this.estimoteMirrorScanProvider.get(), this.estimoteTelemetryAV0ScanProvider.get(), this.estimoteTelemetryAV1ScanProvider.get(), this.estimoteTelemetryAV2ScanProvider.get(), this.estimoteTelemetryBV0ScanProvider.get(), this.estimoteTelemetryBV1ScanProvider.get(), this.estimoteTelemetryBV2ScanProvider.get(), this.estimoteTelemetryFullScanProvider.get(), this.secureScanProvider.get() ), "Cannot return null from a non-@Nullable @Provides method" );
    }
}
