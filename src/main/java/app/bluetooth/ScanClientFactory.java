/*
 * Dagger factory for the BluetoothScanner. Each get() obtains a BluetoothAdapter and a
 * ScanSettingsFactory from its providers and passes them to ScanModule.provideScanner, which
 * builds a ScanClient with a fresh filter set.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;

import app.scanning.api.scanner.BluetoothScanner;
import ble.scan.settings.ScanSettingsFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScanClientFactory implements Factory<BluetoothScanner> {
    private final ScanModule module;
    private final Provider<BluetoothAdapter> adapterProvider;
    /**
     * Supplies the ScanSettingsFactory, whose build() output becomes the client's scan settings.
     */
    private final Provider<ScanSettingsFactory> settingsProvider;

    public ScanClientFactory(ScanModule scanModule, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<ScanSettingsFactory> scanSettingsFactoryProvider) {
        this.module = scanModule;
        this.adapterProvider = bluetoothAdapterProvider;
        this.settingsProvider = scanSettingsFactoryProvider;
    }

    public static Factory<BluetoothScanner> create(ScanModule scanModule, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<ScanSettingsFactory> scanSettingsFactoryProvider) {
        return new ScanClientFactory(scanModule, bluetoothAdapterProvider, scanSettingsFactoryProvider);
    }

    @Override // javax.inject.Provider
    public BluetoothScanner get() {
        // The adapter comes first and the settings factory second, matching provideScanner's
        // parameters.
        BluetoothScanner provideScanner = this.module.provideScanner(this.adapterProvider.get(), this.settingsProvider.get());
        // A null would become a NullPointerException, though provideScanner as shown always
        // returns a new ScanClient.
        if (provideScanner != null) {
            return provideScanner;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
