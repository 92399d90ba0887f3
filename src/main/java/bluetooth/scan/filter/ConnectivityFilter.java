package bluetooth.scan.filter;

import android.annotation.TargetApi;

import g.g0.d.l;

@TargetApi(21)
public final class ConnectivityFilter implements FilterTransformer<Object> {
    public ConnectivityFilter(FilterBuilderFactory filterBuilderFactory) {
        l.c(filterBuilderFactory, "filterBuilderFactory");
    }
}
