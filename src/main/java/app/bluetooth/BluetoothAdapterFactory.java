/*
 * Dagger factory that yields the BluetoothAdapter: it fetches a BluetoothManager from its provider
 * and hands it to the module's provideAdapter method.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BluetoothAdapterFactory implements Factory<BluetoothAdapter> {
    private final BluetoothModule module;
    private final Provider<BluetoothManager> managerProvider;

    public BluetoothAdapterFactory(BluetoothModule bluetoothModule, Provider<BluetoothManager> bluetoothManagerProvider) {
        this.module = bluetoothModule;
        this.managerProvider = bluetoothManagerProvider;
    }

    public static Factory<BluetoothAdapter> create(BluetoothModule bluetoothModule, Provider<BluetoothManager> bluetoothManagerProvider) {
        return new BluetoothAdapterFactory(bluetoothModule, bluetoothManagerProvider);
    }

    @Override // javax.inject.Provider
    public BluetoothAdapter get() {
        // A manager is requested on every call. Unlike the factories beside it, this result is not
        // null-checked, so a null from the module reaches the caller unchanged.
        return this.module.provideAdapter(this.managerProvider.get());
    }
}
