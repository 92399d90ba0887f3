/*
 * Scan filter transformer marked for API 21 that depends on a filter builder factory and a service
 * UUID configuration.
 */
package bluetooth.scan.filter;

import android.annotation.TargetApi;

import kotlin.jvm.internal.Intrinsics;

@TargetApi(21)
public final class MirrorFilter implements FilterTransformer<Object>{

    public  MirrorFilter(FilterBuilderFactory filterBuilderFactory, ServicesUuidConfig servicesUuidConfig) {
        // A null for either dependency fails construction.
        Intrinsics.checkNotNullParameter(filterBuilderFactory, "filterBuilderFactory");
        Intrinsics.checkNotNullParameter(servicesUuidConfig, "servicesUuidConfig");
    }
}
