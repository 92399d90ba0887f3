/*
 * Scan filter transformer for API 21, configured with a filter builder factory and a service UUID
 * configuration.
 */
package bluetooth.scan.filter;

import android.annotation.TargetApi;

import kotlin.jvm.internal.Intrinsics;

@TargetApi(21)
public final class NearableFilter implements FilterTransformer<Object> {

    public NearableFilter(FilterBuilderFactory filterBuilderFactory, ServicesUuidConfig servicesUuidConfig) {
        // Each dependency must be non-null, and the first null one throws.
        Intrinsics.checkNotNullParameter(filterBuilderFactory, "filterBuilderFactory");
        Intrinsics.checkNotNullParameter(servicesUuidConfig, "servicesUuidConfig");

    }
}
