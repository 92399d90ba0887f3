/*
 * Picks a BleScanner for an Android API level. Supported levels get a BluetoothScanner that wraps
 * the platform LE scanner, and every other level gets a ScanError with a readable reason. For each
 * supported call, the provider is asked again for the platform scanner and
 * settingsTransformer.build() runs again, while the single filters transformer is reused.
 */
package bluetooth.scan;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.os.Build.VERSION_CODES;

import ble.scan.settings.ScanSettingsFactory;
import beacon.scanner.BleScanner;
import com.beacons.sdk.util.Transformer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ScannerFactory implements ScannerSelector {

    private final ScannerProvider scannerProvider;
    private final ScanSettingsFactory settingsTransformer;

    private final Transformer<List<ScanFilter>> filtersTransformer;

    public ScannerFactory(ScannerProvider scannerProvider, ScanSettingsFactory settingsTransformer, Transformer<? extends List<ScanFilter>> filtersTransformer) {

        Intrinsics.checkNotNullParameter(scannerProvider, "bluetoothLeScannerProvider");
        Intrinsics.checkNotNullParameter(settingsTransformer, "scanSettingsTransformerProvider");
        Intrinsics.checkNotNullParameter(filtersTransformer, "scanFiltersTransformer");

        this.scannerProvider = scannerProvider;
        this.settingsTransformer = settingsTransformer;
        // This unchecked cast narrows the wildcard list type to the field's type, and the runtime
        // cannot verify it.
        this.filtersTransformer = (Transformer<List<ScanFilter>>) filtersTransformer;

    }

    // Only API levels 21 to 27 get a real scanner
    @Override
    public BleScanner selectScanner(int apiLevel) {
        switch (apiLevel) {
            case VERSION_CODES.KITKAT:
                return new ScanError("Unable to start scanner on KitKat Android version");
            // API 20 sits beside default, so it gets the generic text: 20 yields "Unable to start
            // scanner on this Android version (20)", and 28 yields the same text ending in "(28)".
            case VERSION_CODES.KITKAT_WATCH:
            default:
                StringBuilder message = new StringBuilder();
                message.append("Unable to start scanner on this Android version (");
                message.append(apiLevel);
                message.append(')');
                return new ScanError(message.toString());
            case VERSION_CODES.LOLLIPOP:
            case VERSION_CODES.LOLLIPOP_MR1:
            case VERSION_CODES.M:
            case VERSION_CODES.N:
            case VERSION_CODES.N_MR1:
            case VERSION_CODES.O:
            case VERSION_CODES.O_MR1:
                return this.createScanner();
        }
    }

    private final BleScanner createScanner() {
        BluetoothLeScanner scanner = scannerProvider.getScanner();


        // A null from the provider becomes a ScanError, so a BluetoothScanner is never built
        // without a platform scanner behind it.
        return scanner != null ? new BluetoothScanner(
                scanner,
                settingsTransformer.build(),
                filtersTransformer
        ) : new ScanError("Unable to create bluetooth LE scanner instance")
        ;
    }
}
