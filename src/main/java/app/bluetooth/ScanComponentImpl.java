/*
 * Assembles the beacon scanning object graph and injects it into PacketProviderWrapperService. The
 * constructor runs initialize, which wraps each factory in a DoubleCheck provider, so each object
 * is built lazily on its first get and reused for the life of the component. Data flows from the
 * BluetoothManager to the adapter, then to a low-level scanner, then to a filtered scanner
 * configured by the settings factory and filter transformer, and finally to the shared BleScanner.
 * That scanner, one CacheFactory driven by a Timer, and one AntennaBiasCorrection feed sixteen
 * per-format use cases, which are combined into a BeaconScannerApi. inject hands that API and a
 * PacketProvider to a service.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanFilter;

import com.estimote.scanning_sdk.packet_provider.service.PacketProvider;
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperService;
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperServiceMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import app.scanning.api.scanner.BluetoothScanner;
import app.scan.client.ScanClientMembersInjector;
import com.beacons.sdk.util.Transformer;
import beacon.scan.BeaconScannerApi;
import beacon.scan.antenna.AntennaBiasCorrection;
import bluetooth.scan.ScannerSelector;
import ble.scan.settings.ScanSettingsFactory;
import expiring.cache.CacheFactory;
import expiring.cache.Timer;
import ble.telemetry.TelemetryMerger;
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
import beacon.scanner.BleScanner;
import beacon.scanner.TelemetryMergingScanner;

import java.util.List;

public final class ScanComponentImpl implements ServiceInjector
{
    private Provider<BluetoothManager> bluetoothManagerProvider;

    private Provider<BluetoothAdapter> bluetoothAdapterProvider;

    /**
     * This type is fully qualified because the unqualified name ScannerProvider in this package is
     * the factory class that initialize uses to build estimoteScannerProvider.
     */
    private Provider<bluetooth.scan.ScannerProvider> bleScannerProvider;

    private Provider<ScanSettingsFactory> scanSettingsFactoryProvider;

    private Provider<Transformer<? extends List<ScanFilter>>> scanFiltersProvider;

    private Provider<ScannerSelector> filteredBleScannerProvider;

    /**
     * The single BleScanner that fifteen of the sixteen use-case factories receive. Only the
     * telemetry-full use case does not receive it.
     */
    private Provider<BleScanner> estimoteScannerProvider;

    private Provider<Timer> timerProvider;

    /**
     * Shared by the same fifteen use cases as estimoteScannerProvider. Its instance is built from
     * timerProvider.
     */
    private Provider<CacheFactory> cacheFactoryProvider;

    /**
     * Passed only to the three antenna-corrected use cases: the aggregator, the session and the
     * monitor.
     */
    private Provider<AntennaBiasCorrection> antennaBiasCorrectionProvider;

    /**
     * The sixteen use-case providers from here to estimoteSecureScanUseCaseProvider
     * (telemetryMergerProvider excepted) each hold a distinct result type. They are passed to
     * ScannerFactory.create in the order declared here.
     */
    private Provider<AntennaCorrectedScanAggregator> iBeaconScanUseCaseProvider;

    private Provider<BeaconScanSession> eddystoneUidScanUseCaseProvider;

    private Provider<AntennaCorrectedScanSession> estimoteLocationScanUseCaseProvider;

    private Provider<BeaconScanMonitor> estimoteMeshScanUseCaseProvider;

    private Provider<BeaconScanTracker> estimoteConnectivityScanUseCaseProvider;

    private Provider<BeaconScanRecorder> estimoteNearableScanUseCaseProvider;

    private Provider<BeaconScanAggregator> estimoteUwbScanUseCaseProvider;

    private Provider<AntennaCorrectedScanMonitor> estimoteMirrorScanUseCaseProvider;

    private Provider<BeaconScanCoordinator> estimoteTelemetryAV0ScanUseCaseProvider;

    private Provider<BeaconScanController> estimoteTelemetryAV1ScanUseCaseProvider;

    private Provider<BeaconScanScheduler> estimoteTelemetryAV2ScanUseCaseProvider;

    private Provider<BeaconScanRelay> estimoteTelemetryBV0ScanUseCaseProvider;

    private Provider<BeaconScanBuffer> estimoteTelemetryBV1ScanUseCaseProvider;

    private Provider<BeaconScanFilter> estimoteTelemetryBV2ScanUseCaseProvider;

    /**
     * Feeds only estimoteTelemetryFullScanUseCaseProvider. That use case, unlike the others, is
     * built from merged telemetry and not from the scanner and cache factory.
     */
    private Provider<TelemetryMerger> telemetryMergerProvider;

    private Provider<TelemetryMergingScanner> estimoteTelemetryFullScanUseCaseProvider;

    private Provider<BeaconScanDispatcher> estimoteSecureScanUseCaseProvider;

    /**
     * Built from all sixteen use-case providers. The first get on it resolves every one of those
     * providers in turn.
     */
    private Provider<BeaconScannerApi> beaconScannerApiProvider;

    /**
     * Through DoubleCheck, the service injector and every service injected by this component share
     * one PacketProvider.
     */
    private Provider<PacketProvider> packetProviderProvider;

    private Provider<BluetoothScanner> bluetoothScannerProvider;

    /**
     * Set once in initialize. inject depends on it, so inject is usable as soon as the constructor
     * returns.
     */
    private MembersInjector<PacketProviderWrapperService> packetProviderWrapperServiceMembersInjector;

    /**
     * The constructor is package-private, so code outside app.bluetooth starts from builder.
     */
    ScanComponentImpl( final ScanComponentBuilder scanComponentBuilder )
    {
        // Every provider is created here, so the component is fully wired on construction. No
        // scanning object exists yet, because DoubleCheck defers each factory until its first get.
        initialize( scanComponentBuilder );
    }

    /**
     * Returns a new builder. Its seven module fields are what initialize reads.
     */
    public static ScanComponentBuilder builder()
    {
        return new ScanComponentBuilder();
    }

    /**
     * Order matters here. Each create call copies the current value of the provider fields it
     * receives, so a provider must be assigned before any later line passes it on. Moving an
     * assignment below its first use would hand that factory null in place of a provider.
     */
    private void initialize( final ScanComponentBuilder scanComponentBuilder )
    {
        // The Bluetooth chain runs manager, then adapter, then low-level scanner. Each step reads
        // the single memoized instance of the step before it.
        bluetoothManagerProvider = DoubleCheck.provider( BluetoothManagerFactory.create( scanComponentBuilder.bluetoothModule ) );
        bluetoothAdapterProvider = DoubleCheck.provider( BluetoothAdapterFactory.create( scanComponentBuilder.bluetoothModule, bluetoothManagerProvider ) );
        bleScannerProvider = DoubleCheck.provider( BluetoothScannerFactory.create( scanComponentBuilder.bluetoothModule, bluetoothAdapterProvider ) );
        scanSettingsFactoryProvider = DoubleCheck.provider( ScanSettingsFactoryProvider.create( scanComponentBuilder.callbackModule ) );
        scanFiltersProvider = DoubleCheck.provider( ScanFiltersFactory.create( scanComponentBuilder.callbackModule ) );
        // The filtered scanner combines the low-level scanner with the settings factory and the
        // filter transformer, and both of those come from callbackModule.
        filteredBleScannerProvider = DoubleCheck.provider( BluetoothScannerFactoryProvider.create( scanComponentBuilder.settingsModule, bleScannerProvider, scanSettingsFactoryProvider, scanFiltersProvider ) );
        estimoteScannerProvider = DoubleCheck.provider( ScannerProvider.create( scanComponentBuilder.settingsModule, filteredBleScannerProvider ) );
        // The timer is created before the cache factory because CacheFactoryProvider takes the
        // timer provider as input.
        timerProvider = DoubleCheck.provider( TimerFactory.create( scanComponentBuilder.processorModule ) );
        cacheFactoryProvider = DoubleCheck.provider( CacheFactoryProvider.create( scanComponentBuilder.processorModule, timerProvider ) );
        antennaBiasCorrectionProvider = DoubleCheck.provider( AntennaBiasCorrectionProvider.create( scanComponentBuilder.settingsModule ) );
        // All the use-case factories below are built from processorModule. Only the final scanner
        // API uses timeModule.
        iBeaconScanUseCaseProvider = DoubleCheck.provider( IBeaconScanFactory.create( scanComponentBuilder.processorModule, estimoteScannerProvider, cacheFactoryProvider, antennaBiasCorrectionProvider ) );
        eddystoneUidScanUseCaseProvider = DoubleCheck.provider( PrimaryScannerProvider.create( scanComponentBuilder.processorModule, estimoteScannerProvider, cacheFactoryProvider ) );
        estimoteLocationScanUseCaseProvider = DoubleCheck.provider( LocationScanFactory.create( scanComponentBuilder.processorModule, estimoteScannerProvider, cacheFactoryProvider, antennaBiasCorrectionProvider ) );
        estimoteMeshScanUseCaseProvider = DoubleCheck.provider( MeshScanFactory.create( scanComponentBuilder.processorModule, estimoteScannerProvider, cacheFactoryProvider ) );
        estimoteConnectivityScanUseCaseProvider = DoubleCheck.provider( SecondaryScannerProvider.create( scanComponentBuilder.processorModule, estimoteScannerProvider, cacheFactoryProvider ) );
        estimoteNearableScanUseCaseProvider = DoubleCheck.provider( NearableScanFactory.create( scanComponentBuilder.processorModule, estimoteScannerProvider, cacheFactoryProvider ) );
        estimoteUwbScanUseCaseProvider = DoubleCheck.provider( UwbScanFactory.create( scanComponentBuilder.processorModule, estimoteScannerProvider, cacheFactoryProvider ) );
        estimoteMirrorScanUseCaseProvider = DoubleCheck.provider( MirrorScanFactory.create( scanComponentBuilder.processorModule, estimoteScannerProvider, cacheFactoryProvider, antennaBiasCorrectionProvider ) );
        estimoteTelemetryAV0ScanUseCaseProvider = DoubleCheck.provider( TelemetryAV0ScanFactory.create( scanComponentBuilder.processorModule, estimoteScannerProvider, cacheFactoryProvider ) );
        estimoteTelemetryAV1ScanUseCaseProvider = DoubleCheck.provider( TelemetryAV1ScanFactory.create( scanComponentBuilder.processorModule, estimoteScannerProvider, cacheFactoryProvider ) );
        estimoteTelemetryAV2ScanUseCaseProvider = DoubleCheck.provider( TelemetryAV2ScanFactory.create( scanComponentBuilder.processorModule, estimoteScannerProvider, cacheFactoryProvider ) );
        estimoteTelemetryBV0ScanUseCaseProvider = DoubleCheck.provider( TelemetryBV0ScanFactory.create( scanComponentBuilder.processorModule, estimoteScannerProvider, cacheFactoryProvider ) );
        estimoteTelemetryBV1ScanUseCaseProvider = DoubleCheck.provider( TelemetryBV1ScanFactory.create( scanComponentBuilder.processorModule, estimoteScannerProvider, cacheFactoryProvider ) );
        estimoteTelemetryBV2ScanUseCaseProvider = DoubleCheck.provider( TelemetryBV2ScanFactory.create( scanComponentBuilder.processorModule, estimoteScannerProvider, cacheFactoryProvider ) );
        // The merger is assigned just before the telemetry-full use case, which is its only
        // consumer.
        telemetryMergerProvider = DoubleCheck.provider( TelemetryMergerFactory.create( scanComponentBuilder.processorModule ) );
        estimoteTelemetryFullScanUseCaseProvider = DoubleCheck.provider( TelemetryFullScanFactory.create( scanComponentBuilder.processorModule, telemetryMergerProvider ) );
        estimoteSecureScanUseCaseProvider = DoubleCheck.provider( SecureScanFactory.create( scanComponentBuilder.processorModule, estimoteScannerProvider, cacheFactoryProvider ) );
        // The argument order must match ScannerFactory.create. Because Provider types are
        // invariant, swapping two differently typed providers fails to compile.
        beaconScannerApiProvider = DoubleCheck.provider( ScannerFactory.create( scanComponentBuilder.timeModule, iBeaconScanUseCaseProvider, eddystoneUidScanUseCaseProvider, estimoteLocationScanUseCaseProvider, estimoteMeshScanUseCaseProvider, estimoteConnectivityScanUseCaseProvider, estimoteNearableScanUseCaseProvider, estimoteUwbScanUseCaseProvider, estimoteMirrorScanUseCaseProvider, estimoteTelemetryAV0ScanUseCaseProvider, estimoteTelemetryAV1ScanUseCaseProvider, estimoteTelemetryAV2ScanUseCaseProvider, estimoteTelemetryBV0ScanUseCaseProvider, estimoteTelemetryBV1ScanUseCaseProvider, estimoteTelemetryBV2ScanUseCaseProvider, estimoteTelemetryFullScanUseCaseProvider, estimoteSecureScanUseCaseProvider ) );
        // stateModule supplies the PacketProvider that the service injector also uses.
        packetProviderProvider = DoubleCheck.provider( PacketProviderServiceFactory.create( scanComponentBuilder.stateModule ) );
        bluetoothScannerProvider = DoubleCheck.provider( ScanClientFactory.create( scanComponentBuilder.scanModule, bluetoothAdapterProvider, scanSettingsFactoryProvider ) );
        // The created scan client injector is not kept
        ScanClientMembersInjector.create( beaconScannerApiProvider, packetProviderProvider, bluetoothScannerProvider );
        // The service injector receives the packet provider and the scanner API providers. Any
        // instance it obtains from them is the component's single memoized instance.
        packetProviderWrapperServiceMembersInjector = PacketProviderWrapperServiceMembersInjector.create( packetProviderProvider, beaconScannerApiProvider );
    }

    /**
     * Delegates to the injector built in initialize. Calling it repeatedly, or on several
     * services, reuses the same memoized dependencies.
     */
    @Override
    public void inject( final PacketProviderWrapperService packetProviderWrapperService )
    {
        packetProviderWrapperServiceMembersInjector.injectMembers( packetProviderWrapperService );
    }
}
