/*
 * Holds a company id and a manufacturer id, and builds the two scan inputs the component needs: a
 * combined ScanFilter list transformer and a ScanSettingsFactory. In ScanComponentImpl this class
 * is the builder's callbackModule. Its two methods are reached through ScanFiltersFactory and
 * ScanSettingsFactoryProvider, and DoubleCheck memoizes each of them.
 */
package app.bluetooth;

import android.bluetooth.le.ScanFilter;

import com.beacons.sdk.util.Transformer;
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

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ManufacturerFilterModule
{
    private final int companyId;

    private final String manufacturerId;

    public ManufacturerFilterModule( final int companyId, final String manufacturerId )
    {
        // A null manufacturerId fails here and the error names the parameter, so
        // createScanSettingsFactory never passes null on. companyId is a primitive and is not
        // range-checked.
        Intrinsics.checkNotNullParameter( manufacturerId, "manufacturerId" );
        this.companyId = companyId;
        this.manufacturerId = manufacturerId;
    }

    public final Transformer<? extends List<ScanFilter>> createScanFilters()
    {
        // Each call builds ten new filters, each with its own FilterBuilderFactory. Every filter
        // except ConnectivityFilter also gets its own ServicesUuidConfig. None of the filters uses
        // companyId or manufacturerId; those two values reach only the settings factory.
        return new CombinedFilterTransformer( new ConnectivityFilter( new FilterBuilderFactory() ), new ManufacturerDataFilter( new FilterBuilderFactory(), new ServicesUuidConfig() ), new BeaconFilter( new FilterBuilderFactory(), new ServicesUuidConfig() ), new DeviceNameFilter( new FilterBuilderFactory(), new ServicesUuidConfig() ), new AddressFilter( new FilterBuilderFactory(), new ServicesUuidConfig() ), new TelemetryFilter( new FilterBuilderFactory(), new ServicesUuidConfig() ), new NearableFilter( new FilterBuilderFactory(), new ServicesUuidConfig() ), new MirrorFilter( new FilterBuilderFactory(), new ServicesUuidConfig() ), new ServiceDataFilter( new FilterBuilderFactory(), new ServicesUuidConfig() ), new ServiceUuidFilter( new FilterBuilderFactory(), new ServicesUuidConfig() ) );
    }

    public final ScanSettingsFactory createScanSettingsFactory()
    {
        return new ScanSettingsFactory( this.companyId, this.manufacturerId );
    }
}
