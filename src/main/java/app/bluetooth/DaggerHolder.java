/*
 * Holds the process-wide scan dependency graph. init creates one ScanComponent on its first call
 * and stores it in ScanComponent's static slot; later calls return that stored component.
 * attachService injects the given service from the stored component, so init must run before
 * attachService, which otherwise throws IllegalStateException.
 */
package app.bluetooth;

import android.content.Context;

import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperService;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DaggerHolder {
    private DaggerHolder() {
    }

    /**
     * Public entry point taking a marker argument that is ignored; ScanComponent.HOLDER calls it
     * with null.
     */
    public /* synthetic */ DaggerHolder(DefaultConstructorMarker marker) {
        this();
    }

    private final ScanComponent currentComponent() {
        return ScanComponent.getInstance();
    }

    private final void setComponent(ScanComponent scanComponent) {
        ScanComponent.setInstance(scanComponent);
    }

    public final void attachService(PacketProviderWrapperService packetProviderWrapperService) {
        ScanComponent component = requireComponent();
        // The injector is read through ScanComponent's static accessor, not through a field of
        // this holder.
        component.getComponent(component).inject(packetProviderWrapperService);
    }

    public final ScanComponent init(Context context) {
        ScanComponent currentComponent = currentComponent();
        // Later calls ignore the passed context and keep the component built from the first one.
        if (currentComponent != null) {
            return currentComponent;
        }
        ScanComponent scanComponent = new ScanComponent(context, null);
        setComponent(scanComponent);
        return scanComponent;
    }

    private final ScanComponent requireComponent() {
        ScanComponent currentComponent = currentComponent();
        if (currentComponent != null) {
            return currentComponent;
        }
        throw new IllegalStateException("Dagger needs to be initialized first!");
    }
}
