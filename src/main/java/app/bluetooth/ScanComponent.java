/*
 * Owns the built scan injector and the single stored instance that DaggerHolder reads and writes
 * through the static accessors. The constructor builds the graph with all seven modules. It feeds
 * the device's SDK level, manufacturer and model into the config module, and the SDK level and
 * manufacturer into the manufacturer filter module.
 */
package app.bluetooth;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import kotlin.jvm.internal.DefaultConstructorMarker;

@TargetApi(21)
public final class ScanComponent {
    /**
     * Static entry point: callers go through HOLDER.init before HOLDER.attachService.
     */
    public static final DaggerHolder HOLDER = new DaggerHolder(null);
    /**
     * Null until DaggerHolder.init stores the first component.
     */
    private static ScanComponent instance;
    private final ServiceInjector component;

    private ScanComponent(Context context) {
        ScanComponentBuilder builder = ScanComponentImpl.builder();
        builder.withStateModule(new ScanServiceModule());
        builder.withBluetoothModule(new BluetoothModule(context));
        builder.withTimeModule(new ScanUseCasesModule());
        builder.withSettingsModule(new ScanConfigModule(Build.VERSION.SDK_INT, Build.MANUFACTURER, Build.MODEL));
        builder.withProcessorModule(new ScannerModule());
        builder.withCallbackModule(new ManufacturerFilterModule(Build.VERSION.SDK_INT, Build.MANUFACTURER));
        builder.withScanModule(new ScanModule());
        // Every module is set explicitly above, so build()'s default instances are not used on
        // this path.
        this.component = builder.build();
    }

    public /* synthetic */ ScanComponent(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    public static final /* synthetic */ ScanComponent getInstance() {
        return instance;
    }

    public static final /* synthetic */ ServiceInjector getComponent(ScanComponent scanComponent) {
        return scanComponent.component;
    }

    public static final /* synthetic */ void setInstance(ScanComponent scanComponent) {
        instance = scanComponent;
    }
}
