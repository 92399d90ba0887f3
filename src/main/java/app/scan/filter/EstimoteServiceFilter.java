/*
 * Supplies one platform scan filter matching advertisements that list ESTIMOTE_SERVICE_UUID among
 * their service UUIDs; FilterFactoryImpl returns it for the telemetry and location packet types.
 * It matches on the advertised UUID list, unlike MirrorFilter, which matches service data under
 * the same UUID value.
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
class EstimoteServiceFilter implements ScanFilterSource {

    private final static ParcelUuid ESTIMOTE_SERVICE_UUID =
            new ParcelUuid(UUID.fromString("0000fe9a-0000-1000-8000-00805f9b34fb"));

    @Override
    public List<ScanFilter> toScanFilters() {
        final ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
        filterBuilder.setServiceUuid(ESTIMOTE_SERVICE_UUID);
        return Collections.singletonList(filterBuilder.build());
    }

    @Override
    public String toString() {
        return "EstimoteServiceFilter{}";
    }
}
