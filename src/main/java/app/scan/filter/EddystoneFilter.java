/*
 * Supplies one platform scan filter matching any advertisement that lists EDDYSTONE_UUID among its
 * service UUIDs. FilterFactoryImpl returns it for every EDDYSTONE_* packet type, so all of those
 * types share one filter shape.
 */
package app.scan.filter;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanFilter;
import android.os.Build;
import android.os.ParcelUuid;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class EddystoneFilter implements ScanFilterSource {

    private final static ParcelUuid EDDYSTONE_UUID = new ParcelUuid(UUID.fromString("0000feaa-0000-1000-8000-00805f9b34fb"));

    @Override
    public List<ScanFilter> toScanFilters() {
        final ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
        filterBuilder.setServiceUuid(EDDYSTONE_UUID);
        return Collections.singletonList(filterBuilder.build());
    }

    @Override
    public String toString() {
        return "EddystoneFilter{}";
    }
}
