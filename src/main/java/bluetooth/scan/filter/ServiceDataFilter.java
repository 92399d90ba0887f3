/*
 * Scan filter transformer marked for API 21 that takes a filter builder factory and a service UUID
 * configuration.
 */
package bluetooth.scan.filter;

import android.annotation.TargetApi;

import kotlin.jvm.internal.Intrinsics;

@TargetApi(21)
public final class ServiceDataFilter implements FilterTransformer<Object> {

    public ServiceDataFilter(FilterBuilderFactory filterBuilderFactory, ServicesUuidConfig servicesUuidConfig) {
        // A null for either argument throws during construction.
        Intrinsics.checkNotNullParameter(filterBuilderFactory, "filterBuilderFactory");
        Intrinsics.checkNotNullParameter(servicesUuidConfig, "servicesUuidConfig");
    }
}
