/*
 * Scan filter transformer marked for API 21, built from a filter builder factory plus a service
 * UUID configuration.
 */
package bluetooth.scan.filter;

import android.annotation.TargetApi;

import kotlin.jvm.internal.Intrinsics;

@TargetApi(21)
public final class DeviceNameFilter implements FilterTransformer<Object> {

    public DeviceNameFilter(FilterBuilderFactory filterBuilderFactory, ServicesUuidConfig servicesUuidConfig) {
        // A null for either dependency throws at construction.
        Intrinsics.checkNotNullParameter(filterBuilderFactory, "filterBuilderFactory");
        Intrinsics.checkNotNullParameter(servicesUuidConfig, "servicesUuidConfig");
    }
}
