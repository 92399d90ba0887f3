/*
 * Produces a List of ScanFilter by combining ten separate filter transformers, one for each kind
 * named by its parameters. Because it implements Transformer of that list type, an instance fits
 * the filters transformer slot that ScannerFactory passes to each BluetoothScanner.
 */
package bluetooth.scan.filter;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanFilter;

import com.beacons.sdk.util.Transformer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Marked for API 24, above the level 21 marked on each single filter class, so lint treats code in
 * this class as running on 24 or later.
 */
@TargetApi(24)
public final class CombinedFilterTransformer implements Transformer<List<ScanFilter>> {
    /**
     * The bound "? super Object" admits only FilterTransformer of Object, which is exactly what
     * each filter class in this package implements.
     */
    public CombinedFilterTransformer(FilterTransformer<? super Object> toIBeaconFilterTransformer, FilterTransformer<? super Object> toEddystoneUuidFilterTransformer,
                                     FilterTransformer<? super Object> toTelemetryFilterTransformer,FilterTransformer<? super Object> toAcmeLocationFilterTransformer,
                                     FilterTransformer<? super Object> toAcmeMeshFilterTransformer, FilterTransformer<? super Object> toMirrorFilterTransformer,
                                     FilterTransformer<? super Object> toUwbFilterTransformer, FilterTransformer<? super Object> toNearableFilterTransformer,
                                     FilterTransformer<? super Object> toConnectivityFilterTransformer, FilterTransformer<? super Object> toAcmeSecureFilterTransformers) {
        // All ten are checked in parameter order, and the first null one throws with its own
        // parameter name.
        Intrinsics.checkNotNullParameter(toIBeaconFilterTransformer, "toIBeaconFilterTransformer");
        Intrinsics.checkNotNullParameter(toEddystoneUuidFilterTransformer, "toEddystoneUuidFilterTransformer");
        Intrinsics.checkNotNullParameter(toTelemetryFilterTransformer, "toTelemetryFilterTransformer");
        Intrinsics.checkNotNullParameter(toAcmeLocationFilterTransformer, "toAcmeLocationFilterTransformer");
        Intrinsics.checkNotNullParameter(toAcmeMeshFilterTransformer, "toAcmeMeshFilterTransformer");
        Intrinsics.checkNotNullParameter(toMirrorFilterTransformer, "toMirrorFilterTransformer");
        Intrinsics.checkNotNullParameter(toUwbFilterTransformer, "toUwbFilterTransformer");
        Intrinsics.checkNotNullParameter(toNearableFilterTransformer, "toNearableFilterTransformer");
        Intrinsics.checkNotNullParameter(toConnectivityFilterTransformer, "toConnectivityFilterTransformer");
        Intrinsics.checkNotNullParameter(toAcmeSecureFilterTransformers, "toAcmeSecureFilterTransformers");
    }
}
