/*
 * Implements BleScanner on top of the platform BluetoothLeScanner, paired with one transformer
 * that supplies ScanSettings and one that supplies a list of ScanFilter.
 * ScannerFactory.createScanner builds it only after the provider returns a non-null platform
 * scanner.
 */
package bluetooth.scan;

import android.annotation.TargetApi;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import beacon.scanner.BleScanner;
import com.beacons.sdk.util.Transformer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@TargetApi(value = 21)
public final class BluetoothScanner implements BleScanner {

    public BluetoothScanner(BluetoothLeScanner bluetoothLeScanner, Transformer<ScanSettings> scanSettingsTransformer,
                      Transformer<? extends List<ScanFilter>> scanFiltersTransformer) {
        // The three arguments are checked in order, and a null one throws at construction with
        // that parameter's name.
        Intrinsics.checkNotNullParameter(bluetoothLeScanner, "bluetoothLeScanner");
        Intrinsics.checkNotNullParameter(scanSettingsTransformer, "scanSettingsTransformer");
        Intrinsics.checkNotNullParameter(scanFiltersTransformer, "scanFiltersTransformer");
    }

}
