/*
 * Dagger factory that turns a BluetoothAdapter into a ScannerProvider. get() pulls an adapter from
 * its provider, passes it to the module's wrapAdapter method and returns the result.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;

import bluetooth.scan.ScannerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BluetoothScannerFactory implements Factory<ScannerProvider> {
    private final BluetoothModule module;
    private final Provider<BluetoothAdapter> adapterProvider;

    public BluetoothScannerFactory(BluetoothModule bluetoothModule, Provider<BluetoothAdapter> bluetoothAdapterProvider) {
        this.module = bluetoothModule;
        this.adapterProvider = bluetoothAdapterProvider;
    }

    public static Factory<ScannerProvider> create(BluetoothModule bluetoothModule, Provider<BluetoothAdapter> bluetoothAdapterProvider) {
        return new BluetoothScannerFactory(bluetoothModule, bluetoothAdapterProvider);
    }

    @Override // javax.inject.Provider
    public ScannerProvider get() {
        // The adapter is requested from the provider on every get(). Whether the same instance
        // comes back each time depends on how that provider is scoped.
        ScannerProvider wrapAdapter = this.module.wrapAdapter(this.adapterProvider.get());
        // Null is rejected with a NullPointerException, so dependents never receive a missing
        // ScannerProvider.
        if (wrapAdapter != null) {
            return wrapAdapter;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
