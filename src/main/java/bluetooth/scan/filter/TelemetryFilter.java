/*
 * Scan filter transformer marked for API 21 that needs a filter builder factory and a service UUID
 * configuration.
 */
package bluetooth.scan.filter;

import android.annotation.TargetApi;

import kotlin.jvm.internal.Intrinsics;

@TargetApi(21)
public final class TelemetryFilter implements FilterTransformer<Object>{

    public TelemetryFilter(FilterBuilderFactory filterBuilderFactory, ServicesUuidConfig servicesUuidConfig) {
        // A null for either dependency throws before the object exists.
        Intrinsics.checkNotNullParameter(filterBuilderFactory, "filterBuilderFactory");
        Intrinsics.checkNotNullParameter(servicesUuidConfig, "servicesUuidConfig");
    }
}
