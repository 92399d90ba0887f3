package bluetooth.scan.filter;

import android.annotation.TargetApi;

import g.g0.d.l;

@TargetApi(21)
public final class NearableFilter implements FilterTransformer<Object> {

    public NearableFilter(FilterBuilderFactory filterBuilderFactory, ServicesUuidConfig servicesUuidConfig) {
        l.c(filterBuilderFactory, "filterBuilderFactory");
        l.c(servicesUuidConfig, "servicesUuidConfig");

    }
}
