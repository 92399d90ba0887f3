/*
 * Builds the BluetoothScanner as a ScanClient from the adapter, the settings produced by the given
 * ScanSettingsFactory, and a CombinedFilterTransformer over ten filters.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;

import app.scanning.api.scanner.BluetoothScanner;
import bluetooth.scan.filter.AddressFilter;
import bluetooth.scan.filter.BeaconFilter;
import bluetooth.scan.filter.CombinedFilterTransformer;
import bluetooth.scan.filter.ConnectivityFilter;
import bluetooth.scan.filter.DeviceNameFilter;
import bluetooth.scan.filter.FilterBuilderFactory;
import bluetooth.scan.filter.ManufacturerDataFilter;
import bluetooth.scan.filter.MirrorFilter;
import bluetooth.scan.filter.NearableFilter;
import bluetooth.scan.filter.ServiceDataFilter;
import bluetooth.scan.filter.ServiceUuidFilter;
import bluetooth.scan.filter.ServicesUuidConfig;
import bluetooth.scan.filter.TelemetryFilter;
import ble.scan.settings.ScanSettingsFactory;
import app.scan.client.ScanClient;

public final class ScanModule {
    /**
     * Each call builds the settings once and constructs a new filter set. Every filter gets its
     * own FilterBuilderFactory, and all except ConnectivityFilter also get their own
     * ServicesUuidConfig, so no filter shares these helpers with another. The filters reach the
     * transformer in the order listed, from ConnectivityFilter to ServiceUuidFilter.
     */
    public final BluetoothScanner provideScanner(BluetoothAdapter bluetoothAdapter, ScanSettingsFactory scanSettingsFactory) {
        return new ScanClient(bluetoothAdapter, scanSettingsFactory.build(), new CombinedFilterTransformer(new ConnectivityFilter(new FilterBuilderFactory()), new ManufacturerDataFilter(new FilterBuilderFactory(), new ServicesUuidConfig()), new BeaconFilter(new FilterBuilderFactory(), new ServicesUuidConfig()), new DeviceNameFilter(new FilterBuilderFactory(), new ServicesUuidConfig()), new AddressFilter(new FilterBuilderFactory(), new ServicesUuidConfig()), new TelemetryFilter(new FilterBuilderFactory(), new ServicesUuidConfig()), new NearableFilter(new FilterBuilderFactory(), new ServicesUuidConfig()), new MirrorFilter(new FilterBuilderFactory(), new ServicesUuidConfig()), new ServiceDataFilter(new FilterBuilderFactory(), new ServicesUuidConfig()), new ServiceUuidFilter(new FilterBuilderFactory(), new ServicesUuidConfig())));
    }
}
