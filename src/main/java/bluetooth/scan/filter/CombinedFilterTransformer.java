package bluetooth.scan.filter;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanFilter;

import com.beacons.sdk.util.Transformer;

import g.g0.d.l;

import java.util.List;

/**
 * This needs API 24, while the single filter transformers need only 21.
 */
@TargetApi(24)
public final class CombinedFilterTransformer implements Transformer<List<ScanFilter>> {
    /**
     * All ten transformers are required; none is optional, even when a format goes unused.
     */
    public CombinedFilterTransformer(FilterTransformer<? super Object> toIBeaconFilterTransformer, FilterTransformer<? super Object> toEddystoneUuidFilterTransformer,
                                     FilterTransformer<? super Object> toTelemetryFilterTransformer,FilterTransformer<? super Object> toAcmeLocationFilterTransformer,
                                     FilterTransformer<? super Object> toAcmeMeshFilterTransformer, FilterTransformer<? super Object> toMirrorFilterTransformer,
                                     FilterTransformer<? super Object> toUwbFilterTransformer, FilterTransformer<? super Object> toNearableFilterTransformer,
                                     FilterTransformer<? super Object> toConnectivityFilterTransformer, FilterTransformer<? super Object> toAcmeSecureFilterTransformers) {
        // The names given match the parameter names so a bad argument can be told apart.
        l.c(toIBeaconFilterTransformer, "toIBeaconFilterTransformer");
        l.c(toEddystoneUuidFilterTransformer, "toEddystoneUuidFilterTransformer");
        l.c(toTelemetryFilterTransformer, "toTelemetryFilterTransformer");
        l.c(toAcmeLocationFilterTransformer, "toAcmeLocationFilterTransformer");
        l.c(toAcmeMeshFilterTransformer, "toAcmeMeshFilterTransformer");
        l.c(toMirrorFilterTransformer, "toMirrorFilterTransformer");
        l.c(toUwbFilterTransformer, "toUwbFilterTransformer");
        l.c(toNearableFilterTransformer, "toNearableFilterTransformer");
        l.c(toConnectivityFilterTransformer, "toConnectivityFilterTransformer");
        l.c(toAcmeSecureFilterTransformers, "toAcmeSecureFilterTransformers");
    }
}
