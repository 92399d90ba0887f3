/*
 * Checks that AppState's first-run flag reads true once init has run on the test application, and
 * reads false after setFirstRun(false).
 */
package britevia.punkmkt.com.britevia.state;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStateTest {

    @Test
    public void firstRunFlagIsTrueUntilSetOff() {
        AppState.INSTANCE.init(RuntimeEnvironment.getApplication());
        assertTrue(AppState.INSTANCE.isFirstRun());

        AppState.INSTANCE.setFirstRun(false);

        assertFalse(AppState.INSTANCE.isFirstRun());
    }
}
