/*
 * Supplies one Lollipop ScanFilter that matches advertisements carrying manufacturer specific data
 * under company identifier 349.
 */
package app.scan.filter;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanFilter;
import android.os.Build;

import java.util.Collections;
import java.util.List;

/**
 * Matches packets whose manufacturer specific data carries company identifier 349.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class NearableFilter implements ScanFilterSource {
    /**
     * An empty data array matches by a zero-length prefix, so any payload qualifies as long as
     * manufacturer data for identifier 349 is present.
     */
    private ScanFilter createFilter() {
        return new ScanFilter.Builder()
                .setManufacturerData(
                        /*manufacturerId*/349,
                        /*manufacturerData*/new byte[0]
                )
                .build();
    }

    @Override
    public List<ScanFilter> toScanFilters() {
        // A fresh filter is built on every call and returned in an immutable one-element list.
        return Collections.singletonList(createFilter());
    }

    @Override
    public String toString() {
        return "NearableFilter{}";
    }
}
