/*
 * Turns one BeaconRegion into two platform scan filters: one matching a device name with service
 * data, and one matching manufacturer data built from the region's identifiers. The platform
 * treats the filters in a list as alternatives, so a device matching either one is reported.
 */
package app.scan.filter;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanFilter;
import android.os.Build;
import android.os.ParcelUuid;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

import app.beacon.model.BeaconRegion;
import sdk.cache.Preconditions;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class BeaconRegionFilter implements ScanFilterSource {
    private final static ParcelUuid DEVICE_INFO_UUID =
            ParcelUuid.fromString("0000180a-0000-1000-8000-00805f9b34fb");

    private final BeaconRegion region;

    /**
     * Matches the fixed device name together with service data for DEVICE_INFO_UUID, given as a
     * seven-byte data and mask pair.
     */
    private static ScanFilter buildNameFilter() {
        return new ScanFilter.Builder()
                .setDeviceName("estimote")
                .setServiceData(DEVICE_INFO_UUID, new byte[7], new byte[7])
                .build();
    }

    /**
     * Builds a manufacturer-data prefix whose length follows how much of the region is set;
     * without a mask the platform compares only these leading bytes, e.g. UUID and major set with
     * minor null gives 2 + 16 + 2 = 20 bytes, so any minor matches.
     */
    private static ScanFilter buildRegionFilter(BeaconRegion region) {
        final ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream outputStream = new DataOutputStream(out);
        try {
            // Two fixed leading bytes come before the identifiers.
            outputStream.write(0x02);
            outputStream.write(0x15);

            // Major is written only when a UUID is present, and minor only when major is; a null
            // UUID leaves just the two leading bytes under company id 76.
            if (region.getProximityUUID() != null) {
                ByteBuffer uuidBuf = ByteBuffer.allocate(16);
                uuidBuf.putLong(region.getProximityUUID().getMostSignificantBits());
                uuidBuf.putLong(region.getProximityUUID().getLeastSignificantBits());
                outputStream.write(uuidBuf.array());

                if (region.getMajor() != null) {
                    // writeShort writes the low 16 bits, high byte first.
                    outputStream.writeShort(region.getMajor());
                    if (region.getMinor() != null) {
                        outputStream.writeShort(region.getMinor());
                    }
                }
            }

        } catch (IOException e) {
            // On an IOException the bytes written so far still become the filter.
            e.printStackTrace();
        }

        byte[] raw = out.toByteArray();
        filterBuilder.setManufacturerData(76, raw);

        return filterBuilder.build();
    }

    BeaconRegionFilter(BeaconRegion region) {
        this.region = Preconditions.requireNonNullWithMessage(region, "Beacon region cannot be null");
    }

    @Override
    public List<ScanFilter> toScanFilters() {
        List<ScanFilter> list = new LinkedList<>();
        list.add(buildNameFilter());
        list.add(buildRegionFilter(region));
        return list;
    }

    @Override
    public String toString() {
        return "BeaconRegionFilter{" +
                "region=" + region +
                '}';
    }
}
