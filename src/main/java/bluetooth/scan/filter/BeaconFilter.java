package bluetooth.scan.filter;

import android.annotation.TargetApi;

import g.g0.d.l;

@TargetApi(21)
public final class BeaconFilter implements FilterTransformer<Object> {

    public BeaconFilter(FilterBuilderFactory filterBuilderFactory, ServicesUuidConfig servicesUuidConfig) {
        l.c(filterBuilderFactory, "filterBuilderFactory");
        l.c(servicesUuidConfig, "servicesUuidConfig");
    }
}
