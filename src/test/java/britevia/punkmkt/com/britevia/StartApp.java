package britevia.punkmkt.com.britevia;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import britevia.punkmkt.com.britevia.state.AppState;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import parkapi.ParkApiServer;

/**
 * The start command (README): the park-API stand-in serves the JSON file -Dpark.json, the app starts
 * in Robolectric against it, and each screen is saved as a PNG in target/start (-Dpark.png) with
 * its texts printed: the tutorial's first slide, then, after its button, each tab. Not a test:
 * surefire runs it only when asked (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
// The manifest's MyApplication does not compile yet: a plain Application runs until it does (then drop this line).
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static ParkApiServer park;

    @BeforeClass
    public static void startPark() throws IOException {
        park = new ParkApiServer(new File(System.getProperty("park.json")), "http://127.0.0.1:0/api/v1/");
        System.setProperty("britevia.baseUrl", park.getBaseUrl());
    }

    @AfterClass
    public static void stopPark() {
        park.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (AppState.analytics == null) {
            AppState.INSTANCE.setAnalytics(FirebaseAnalytics.getInstance(app));
        }
        System.out.println("park API: " + AppState.INSTANCE.getBaseUrl() + ", application: " + app.getClass().getName());
        File out = new File(System.getProperty("park.png", "target/start"));
        out.mkdirs();

        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (first.findViewById(R.id.slideAfrIntro) != null) {
            save(first, new File(out, "tutorial.png"));
            ViewPager slides = first.findViewById(R.id.slideAfrIntro);
            slides.setCurrentItem(slides.getAdapter().getCount() - 1, false);
            shadowOf(getMainLooper()).idle();
            first.findViewById(R.id.empezarLAventura).performClick();
            Intent next = shadowOf(first).getNextStartedActivity();
            first = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        }
        BottomNavigationView navigation = first.findViewById(R.id.africaMainMenu);
        ViewPager pager = first.findViewById(R.id.africamViewPager);
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            MenuItem item = navigation.getMenu().getItem(i);
            navigation.setSelectedItemId(item.getItemId());
            System.out.println("tab " + item.getTitle() + ", page shown: "
                    + (pager.getAdapter().getCount() > 0 ? pager.getAdapter().getPageTitle(pager.getCurrentItem()) : "none (no tab in the build yet)"));
            save(first, new File(out, "tab" + (i + 1) + ".png"));
        }
    }

    /** Lets replies and images arrive, saves the screen and prints the texts on it. */
    private static void save(Activity activity, File png) throws IOException, InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== " + png.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0 || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
