/*
 * Feeds simulated Bluetooth iBeacon adverts into the scanning stack and checks how ranged beacons
 * reach the UI. In the first test, beacons become rows in the map's nearby list, and a row opens
 * the story pager. In the second, a beacon seen while the pager is open adds a page. Map setup is
 * reused from MapFragmentTest, and adverts and packets come from static helpers in other test
 * classes. Because AppState is a singleton shared across tests, each test clears its beacon lists
 * first.
 */
package britevia.punkmkt.com.britevia.view.story;

import static app.beacon.parser.PacketParsersTest.iBeacon;
import static app.scan.scheduling.ScanCycleTest.advertise;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.RecyclerView;

import app.scan.scheduling.ScanCycleTest;

import britevia.punkmkt.com.britevia.MyApplication;
import britevia.punkmkt.com.britevia.ParkApi;
import britevia.punkmkt.com.britevia.R;
import britevia.punkmkt.com.britevia.state.AppState;
import britevia.punkmkt.com.britevia.view.AnimalBeaconActivity;

import com.estimote.coresdk.service.BeaconManagerTest;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NearbyBeaconsTest {
    /**
     * The same UUID appears in the adverts and in the beacon field of the JSON, which is what lets
     * an advert match an animal or experience.
     */
    static final UUID PARK = UUID.fromString("494F0567-0263-4F99-8C69-8A972F2752D8");
    /**
     * Two experiences: the first shares the park UUID with minor 7, and the second uses another
     * UUID with minor 8.
     */
    static final String EXPERIENCES = "[{\"id\":1001,\"title\":\"Safari nocturno\",\"stories\":[{\"pk\":5,\"cover_image\":\"\",\"audio\":\"null\",\"video\":\"null\"}],"
            + "\"beacon\":\"494F0567-0263-4F99-8C69-8A972F2752D8\",\"beaconid\":\"7\",\"beacon_image\":\"\",\"url\":\"\",\"phone_number\":\"2221234567\"},"
            + "{\"id\":1002,\"title\":\"Otro parque\",\"stories\":[{\"pk\":6,\"cover_image\":\"\",\"audio\":\"null\",\"video\":\"null\"}],"
            + "\"beacon\":\"00000000-0000-0000-0000-000000000001\",\"beaconid\":\"8\",\"beacon_image\":\"\",\"url\":\"\",\"phone_number\":\"\"}]";

    /**
     * Builds an animal with one story whose beacon is the park UUID and whose beaconid is the
     * given minor, as a string.
     */
    static String animal(int pk, String title, int minor) {
        return "{\"pk\":" + pk + ",\"title\":\"" + title + "\",\"lat\":18.93,\"lng\":-98.13,\"marker_image\":\"null\",\"category\":{\"pk\":3,\"title\":\"Primates\"},"
                + "\"stories\":[{\"pk\":" + pk + ",\"cover_image\":\"\",\"audio\":\"null\",\"video\":\"null\"}],\"beacon\":\"494F0567-0263-4F99-8C69-8A972F2752D8\","
                + "\"beaconid\":\"" + minor + "\",\"beacon_image\":\"\",\"audio\":\"null\"}";
    }

    /**
     * Advancing the main looper one second lets timed scan work fire. The worker looper then
     * processes results, and a final main-looper idle delivers what it posted back to the UI.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        shadowOf(BeaconManagerTest.workerLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAdvertOfAnExperiencesBeaconListsItAndTappingOpensItsPage() throws Exception {
        AppState.INSTANCE.getAnimalBeacons().clear();
        BluetoothAdapter adapter = ScanCycleTest.bluetoothOn(RuntimeEnvironment.getApplication());
        Map<String, String> park = new HashMap<>(MapFragmentTest.park());
        park.put("experiences/", EXPERIENCES);
        // Animals on minors 9 and 10 join the experience on minor 7 as matchable beacons.
        park.put("animals/", "[" + animal(12, "Lémur", 9) + "," + animal(13, "Jirafa", 10) + "]");
        MapFragmentTest maps = new MapFragmentTest();
        MapFragment fragment = maps.startMap(park);
        // Ranging begins only after the fragment registers its beacon listeners; the test waits
        // for three before advertising.
        ParkApi.waitFor(() -> fragment.getBeaconListeners().size() == 3);
        settle();

        // An advert with minor 7 matches the first experience.
        advertise(adapter, "AA:BB:CC:DD:EE:07", -60, iBeacon(PARK, 1, 7));
        ParkApi.waitFor(() -> {
            settle();
            // Each poll runs settle so scan results keep flowing between checks.
            return AppState.INSTANCE.getAnimalBeacons().size() == 2;
        });
        // After the minor-7 advert the list holds two entries, and the experience is at index 1.
        assertEquals("Safari nocturno", AppState.INSTANCE.getAnimalBeacons().get(1).getTitle());
        // Minors 9 and 10 match the two animals, bringing the shared list to four.
        advertise(adapter, "AA:BB:CC:DD:EE:09", -60, iBeacon(PARK, 1, 9));
        advertise(adapter, "AA:BB:CC:DD:EE:0A", -60, iBeacon(PARK, 1, 10));
        ParkApi.waitFor(() -> {
            settle();
            return AppState.INSTANCE.getAnimalBeacons().size() == 4;
        });

        RecyclerView nearby = fragment.getAnimalRecycler();
        // Laying out the list at 1000 by 300 creates its rows, so all four exist as children.
        nearby.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        nearby.layout(0, 0, 1000, 300);
        assertEquals(4, nearby.getChildCount());
        // Tapping row 1 opens the pager at that position, with the experience's id 1001.
        nearby.getChildAt(1).findViewById(R.id.animalPicture).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(AnimalBeaconActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("fposition", -1));
        assertEquals(1001, started.getIntExtra("id", -1));
        // This class has no @After method, so the borrowed MapFragmentTest is stopped by hand to
        // free its latch and server.
        maps.stop();
    }

    @Test
    public void aBeaconRangedWhileThePagerIsOpenAddsItsPage() {
        AppState.INSTANCE.getAnimalBeacons().clear();
        AppState.INSTANCE.getNearbyAnimalBeacons().clear();
        BluetoothAdapter adapter = ScanCycleTest.bluetoothOn(RuntimeEnvironment.getApplication());
        // The pager starts with one page, built from this animal beacon.
        AppState.INSTANCE.getAnimalBeacons().add(StoryPagerTest.beacon(12, 3, "Lémur", "none", 1));
        // The experience is listed as nearby but not yet ranged; the advert below carries minor
        // 1001, the same number given as its id.
        AppState.INSTANCE.getNearbyAnimalBeacons().add(StoryPagerTest.beacon(1001, 1000, "Safari nocturno", "2221234567", 1));
        StoryPagerTest.openPager(0);
        // Page 0 must have ranged its own beacon list before the advert is sent.
        ParkApi.waitFor(() -> StoryPagerTest.page(0).getRangedBeacons().size() == 1);
        settle();

        advertise(adapter, "AA:BB:CC:DD:EE:07", -60, iBeacon(PARK, 1, 1001));
        ParkApi.waitFor(() -> {
            settle();
            // The pager adapter gains a second page once the nearby experience is ranged, titled
            // with the experience title.
            return AppState.INSTANCE.getAdapter().getCount() == 2;
        });
        assertEquals("Safari nocturno", AppState.INSTANCE.getAdapter().getPageTitle(1));
    }
}
