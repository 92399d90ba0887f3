/*
 * Scan filter transformer for API 21 that, unlike the other filter classes here, needs only a
 * filter builder factory and no service UUID configuration.
 */
package bluetooth.scan.filter;

import android.annotation.TargetApi;

import kotlin.jvm.internal.Intrinsics;

@TargetApi(21)
public final class ConnectivityFilter implements FilterTransformer<Object> {
    public ConnectivityFilter(FilterBuilderFactory filterBuilderFactory) {
        Intrinsics.checkNotNullParameter(filterBuilderFactory, "filterBuilderFactory");
    }
}
