/*
 * Supplies one platform scan filter matching advertisements that carry service data for
 * MIRROR_UUID. With no mask, the one-byte array is compared as a prefix, so the service data must
 * start with that byte. FilterFactoryImpl uses it for the MIRROR packet type and for identifier
 * regions.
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
class MirrorFilter implements ScanFilterSource {
    private final static ParcelUuid MIRROR_UUID =
            new ParcelUuid(UUID.fromString("0000fe9a-0000-1000-8000-00805f9b34fb"));


    private static ScanFilter buildServiceDataFilter() {
        ScanFilter.Builder builder = new ScanFilter.Builder();
        builder.setServiceData(MIRROR_UUID, new byte[]{0x06});
        return builder.build();
    }

    @Override
    public List<ScanFilter> toScanFilters() {
        return Collections.singletonList(buildServiceDataFilter());
    }

    @Override
    public String toString() {
        return "MirrorFilter{}";
    }
}
