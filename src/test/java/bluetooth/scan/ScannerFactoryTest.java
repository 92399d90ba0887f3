/*
 * Checks that ScannerSelector.selectScanner picks a BluetoothScanner for API levels 21 to 27 and a
 * ScanError otherwise, and a ScanError whenever there is no adapter.
 */
package bluetooth.scan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import app.bluetooth.ManufacturerFilterModule;
import ble.scan.settings.ScanSettingsFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScannerFactoryTest {

    /**
     * Settings and filters are built for API 21 and maker google, while the API level under test
     * is passed separately to selectScanner.
     */
    private static ScannerSelector selector(BluetoothAdapter adapter) {
        return new ScannerFactory(new ScannerProvider(adapter), new ScanSettingsFactory(21, "google"),
                new ManufacturerFilterModule(21, "google").createScanFilters());
    }

    @Test
    public void apiLevels21To27GetTheLeScannerOthersAScanError() {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        ScannerSelector selector = selector(adapter);

        for (int api = 21; api <= 27; api++) {
            assertTrue("api " + api, selector.selectScanner(api) instanceof BluetoothScanner);
        }
        // Levels just outside the range on each side, plus two later ones, are sampled rather than
        // every value.
        for (int api : new int[] {19, 20, 28, 35}) {
            assertTrue("api " + api, selector.selectScanner(api) instanceof ScanError);
        }
    }

    @Test
    public void noAdapterGivesAScanError() {
        // A null adapter gives a ScanError even at API 21, inside the supported range.
        assertTrue(selector(null).selectScanner(21) instanceof ScanError);
    }
}
