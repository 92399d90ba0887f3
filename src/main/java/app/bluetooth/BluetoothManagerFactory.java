/*
 * Dagger factory that asks the module for its BluetoothManager on each get() and refuses a null
 * result.
 */
package app.bluetooth;

import android.bluetooth.BluetoothManager;

import dagger.internal.Factory;

public final class BluetoothManagerFactory implements Factory<BluetoothManager> {
    private final BluetoothModule module;

    public BluetoothManagerFactory(BluetoothModule bluetoothModule) {
        this.module = bluetoothModule;
    }

    public static Factory<BluetoothManager> create(BluetoothModule bluetoothModule) {
        return new BluetoothManagerFactory(bluetoothModule);
    }

    @Override // javax.inject.Provider
    public BluetoothManager get() {
        BluetoothManager bluetoothManager = this.module.getBluetoothManager();
        // A null from the module becomes a NullPointerException here, so a missing manager is
        // never handed to the adapter factory or other dependents.
        if (bluetoothManager != null) {
            return bluetoothManager;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
