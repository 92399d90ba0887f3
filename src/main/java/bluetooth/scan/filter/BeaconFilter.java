/*
 * Scan filter transformer marked for API 21 that takes a filter builder factory and a service UUID
 * configuration.
 */
package bluetooth.scan.filter;

import android.annotation.TargetApi;

import kotlin.jvm.internal.Intrinsics;

@TargetApi(21)
public final class BeaconFilter implements FilterTransformer<Object> {

    public BeaconFilter(FilterBuilderFactory filterBuilderFactory, ServicesUuidConfig servicesUuidConfig) {
        // Neither dependency may be null, and the first null one throws.
        Intrinsics.checkNotNullParameter(filterBuilderFactory, "filterBuilderFactory");
        Intrinsics.checkNotNullParameter(servicesUuidConfig, "servicesUuidConfig");
    }
}
