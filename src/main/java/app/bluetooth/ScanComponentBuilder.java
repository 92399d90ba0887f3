/*
 * Collects the seven module instances for the scan injector and validates them in build(), which
 * returns a ScanComponentImpl that reads the package-visible fields. Each with method rejects null
 * through Preconditions.checkNotNull, replaces any earlier value and returns the builder for
 * chaining. Three modules are required, and the other four fall back to fresh default instances.
 */
package app.bluetooth;

import dagger.internal.Preconditions;

public final class ScanComponentBuilder {
    /**
     * These fields are package-private so ScanComponentImpl can read them when it is constructed.
     */
    BluetoothModule bluetoothModule;
    ManufacturerFilterModule callbackModule;
    ScanConfigModule settingsModule;
    ScannerModule processorModule;
    ScanUseCasesModule timeModule;
    ScanServiceModule stateModule;
    ScanModule scanModule;

    ScanComponentBuilder() {
    }

    public ScanComponentBuilder withBluetoothModule(BluetoothModule bluetoothModule) {
        Preconditions.checkNotNull(bluetoothModule);
        this.bluetoothModule = bluetoothModule;
        return this;
    }

    public ScanComponentBuilder withScanModule(ScanModule scanModule) {
        Preconditions.checkNotNull(scanModule);
        this.scanModule = scanModule;
        return this;
    }

    /**
     * Checks run in the order Bluetooth, manufacturer filter, then config module, and the first
     * missing one is reported. For example, a builder given only a BluetoothModule fails naming
     * ManufacturerFilterModule, even though ScanConfigModule is also absent.
     */
    public ServiceInjector build() {
        if (this.bluetoothModule == null) {
            throw new IllegalStateException(BluetoothModule.class.getCanonicalName() + " must be set");
        } else if (this.callbackModule == null) {
            throw new IllegalStateException(ManufacturerFilterModule.class.getCanonicalName() + " must be set");
        } else if (this.settingsModule != null) {
            // Defaults are written into this builder itself, so a second build() reuses the same
            // default instances.
            if (this.processorModule == null) {
                this.processorModule = new ScannerModule();
            }
            if (this.timeModule == null) {
                this.timeModule = new ScanUseCasesModule();
            }
            if (this.stateModule == null) {
                this.stateModule = new ScanServiceModule();
            }
            if (this.scanModule == null) {
                this.scanModule = new ScanModule();
            }
            // The builder is passed whole, and the component takes its module fields from it.
            return new ScanComponentImpl(this);
        } else {
            throw new IllegalStateException(ScanConfigModule.class.getCanonicalName() + " must be set");
        }
    }

    public ScanComponentBuilder withStateModule(ScanServiceModule scanServiceModule) {
        Preconditions.checkNotNull(scanServiceModule);
        this.stateModule = scanServiceModule;
        return this;
    }

    public ScanComponentBuilder withTimeModule(ScanUseCasesModule scanUseCasesModule) {
        Preconditions.checkNotNull(scanUseCasesModule);
        this.timeModule = scanUseCasesModule;
        return this;
    }

    public ScanComponentBuilder withCallbackModule(ManufacturerFilterModule manufacturerFilterModule) {
        Preconditions.checkNotNull(manufacturerFilterModule);
        this.callbackModule = manufacturerFilterModule;
        return this;
    }

    public ScanComponentBuilder withSettingsModule(ScanConfigModule scanConfigModule) {
        Preconditions.checkNotNull(scanConfigModule);
        this.settingsModule = scanConfigModule;
        return this;
    }

    public ScanComponentBuilder withProcessorModule(ScannerModule beaconScannerModule) {
        Preconditions.checkNotNull(beaconScannerModule);
        this.processorModule = beaconScannerModule;
        return this;
    }
}
