/*
 * Fills the three public fields of a ScanClientDependencies from one Provider per field, in the
 * manner of a Dagger members injector. The providers are captured once, either through the
 * constructor or through the static create method. Each injectMembers call then asks every
 * provider for a value again, so a subclass instance gets its dependencies only after it has been
 * constructed and passed in.
 */
package app.scan.client;

import app.scanning.api.scanner.BluetoothScanner;
import beacon.scan.BeaconScannerApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ScanClientMembersInjector implements MembersInjector<ScanClientDependencies> {

    private final Provider<BeaconScannerApi> environmentProvider;
    private final Provider<com.estimote.scanning_sdk.packet_provider.service.PacketProvider>
            packetProviderSource;
    private final Provider<BluetoothScanner> scannerProvider;

    public ScanClientMembersInjector(
            Provider<BeaconScannerApi> environmentProvider,
            Provider<com.estimote.scanning_sdk.packet_provider.service.PacketProvider> packetProviderSource,
            Provider<BluetoothScanner> scannerProvider) {
        this.environmentProvider = environmentProvider;
        this.packetProviderSource = packetProviderSource;
        this.scannerProvider = scannerProvider;
    }

    /**
     * Static factory that does the same as the constructor but returns the MembersInjector
     * interface type.
     */
    public static MembersInjector<ScanClientDependencies> create(
            Provider<BeaconScannerApi> environmentProvider,
            Provider<com.estimote.scanning_sdk.packet_provider.service.PacketProvider> packetProviderSource,
            Provider<BluetoothScanner> scannerProvider) {
        return new ScanClientMembersInjector(
                environmentProvider,
                packetProviderSource,
                scannerProvider
        );
    }

    @Override
    public void injectMembers(ScanClientDependencies instance) {
        // The null check runs before any provider is touched, so a null instance never triggers a
        // provider's get.
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference"
            );
        }
        // Each provider's get is called once per injection, in the order environment, packet
        // provider, scanner; whether the same object comes back each time is up to the provider.
        instance.environment = environmentProvider.get();
        instance.packetProvider = packetProviderSource.get();
        instance.bluetoothScanner = scannerProvider.get();
    }
}
