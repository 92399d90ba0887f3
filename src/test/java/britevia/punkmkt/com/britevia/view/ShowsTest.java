/*
 * Covers the shows feature. ShowsFragment lists /api/v1/shows/ from a MockWebServer, and a tap on
 * a card opens ShowDetailsActivity with a "show_details" bundle. The details screen renders that
 * bundle. Its notifyMe switch opens a confirm dialog, and a yes stores switch_<show id> in the
 * "sharedPrefs" preferences. It also sets or cancels an AlarmManager alarm. Sending that alarm's
 * PendingIntent posts a notification on the SHOWS channel. NotificationHelper's survey channel
 * opens ExperienceUrlActivity.
 */
package britevia.punkmkt.com.britevia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import britevia.punkmkt.com.britevia.MainActivity;
import britevia.punkmkt.com.britevia.ParkApi;
import britevia.punkmkt.com.britevia.R;
import britevia.punkmkt.com.britevia.model.Schedule;
import britevia.punkmkt.com.britevia.state.NotificationHelper;
import britevia.punkmkt.com.britevia.view.story.ShowsFragment;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShowsTest {

    /**
     * Application context, used for system services, preferences and intents recorded by its
     * shadow.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsListFromJsonOpensDetails() throws Exception {
        MockWebServer server = ParkApi.start();
        // One show, pk 3, on two week days. The second is day 5 at 16:30, which the bundle check
        // reads back.
        server.enqueue(new MockResponse().setBody("[{\"pk\":3,\"title\":\"Aves en vuelo\",\"short_description\":\"s\","
                + "\"image\":\"c.png\",\"thumbnail_image\":\"t.png\",\"description\":\"<p>Rapaces</p>\","
                + "\"public\":\"Todo público\",\"start_hour\":\"12:00:00\",\"minutes\":30,\"week_days\":["
                + "{\"week_day\":2,\"start_hour\":\"12:00:00\"},{\"week_day\":5,\"start_hour\":\"16:30:00\"}]}]"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShowsFragment fragment = new ShowsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.showsRecyclerView);
        ParkApi.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("/api/v1/shows/", server.takeRequest().getPath());
        // The server is stopped as soon as the request is taken. The rest of the test uses the
        // list that is already bound.
        server.shutdown();

        View card = PueblaTest.firstItem(list);
        assertEquals("Aves en vuelo", text(card, R.id.showTitle));
        // The duration text is built from minutes 30.
        assertEquals("30 minutos", text(card, R.id.showsDuration));
        assertEquals("Rapaces", text(card, R.id.showDescription).trim());
        card.performClick();
        Intent intent = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(ShowDetailsActivity.class.getName(), intent.getComponent().getClassName());
        Bundle details = intent.getBundleExtra("show_details");
        assertEquals("3", details.getString("show_id"));
        assertEquals("Todo público", details.getString("show_for"));
        ArrayList<Schedule> days = details.getParcelableArrayList("week_days");
        // The second schedule must carry the show pk 3, weekday 5 and its start hour.
        assertEquals(new Schedule(3, 5, "16:30:00"), days.get(1));
    }

    /**
     * Builds the show_details bundle by hand with one schedule on today's weekday, so the details
     * tests need no server.
     */
    private ShowDetailsActivity details() {
        ArrayList<Schedule> days = new ArrayList<>();
        // Today at midnight: already past, so the next performance is a week ahead.
        days.add(new Schedule(3, Calendar.getInstance().get(Calendar.DAY_OF_WEEK), "00:00:00"));
        Bundle show = new Bundle();
        show.putParcelableArrayList("week_days", days);
        show.putString("show_id", "3");
        show.putString("cover", "c.png");
        show.putString("title", "Aves en vuelo");
        show.putString("description", "<p>Rapaces</p>");
        show.putString("show_for", "Todo público");
        show.putString("show_schedule", "12:00:00");
        show.putString("show_duration", "30 minutos");
        Intent intent = new Intent(context, ShowDetailsActivity.class).putExtra("show_details", show);
        return Robolectric.buildActivity(ShowDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void detailsShowTheBundle() {
        View root = details().getWindow().getDecorView();
        assertEquals("Aves en vuelo", text(root, R.id.mTitle));
        assertEquals("Rapaces", text(root, R.id.mDescription).trim());
        assertEquals("Todo público", text(root, R.id.showFor));
        assertEquals("12:00:00", text(root, R.id.showSchedule));
        assertEquals("30 minutos", text(root, R.id.showsDuration));
    }

    /** Flips the switch and answers the dialog that it opens with the given button. */
    private AlertDialog toggleAndAnswer(ShowDetailsActivity activity, int button) {
        // The click flips the switch and opens a dialog. getLatestDialog picks up that dialog.
        activity.findViewById(R.id.notifyMe).performClick();
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        asked.getButton(button).performClick();
        // Idles the main looper so work posted by the button has run before the caller checks
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        return asked;
    }

    @Test
    public void switchSetsTheAlarmWhoseBroadcastPostsTheNotificationAndOffCancelsIt() throws Exception {
        ShowDetailsActivity activity = details();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        toggleAndAnswer(activity, DialogInterface.BUTTON_POSITIVE);
        // The preference key is "switch_" plus show_id, so "switch_3".
        assertTrue(context.getSharedPreferences("sharedPrefs", 0).getBoolean("switch_3", false));
        assertEquals(1, alarms.getScheduledAlarms().size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.peekNextScheduledAlarm().triggerAtTime);
        long ahead = at.getTimeInMillis() - System.currentTimeMillis();
        // Midnight today has passed, so the alarm falls on the same weekday next week. For
        // example, at 15:00 it is 7 days minus 15 hours ahead, about 6.4 days, inside the range.
        assertTrue(ahead > 6 * 86_400_000L && ahead <= 7 * 86_400_000L);
        // Hours times 60 plus minutes is 0 only at 00:00.
        assertEquals(0, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        PendingIntent alarm = alarms.getNextScheduledAlarm().operation;
        // The alarm's broadcast carries the show id as the string "3".
        assertEquals("3", shadowOf(alarm).getSavedIntent().getStringExtra("notificationId"));

        // Sending the PendingIntent delivers the broadcast. Idling lets the receiver post
        // notification 3.
        alarm.send();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification posted = notifications.getNotification(3);
        assertEquals("SHOWS", posted.getChannelId());
        assertEquals("Aves en vuelo", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // A second toggle turns the switch off. Yes then writes false, with default true so a
        // missing key would fail, and cancels the alarm.
        toggleAndAnswer(activity, DialogInterface.BUTTON_POSITIVE);
        assertFalse(context.getSharedPreferences("sharedPrefs", 0).getBoolean("switch_3", true));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void refusingEitherDialogPutsTheSwitchBack() {
        ShowDetailsActivity activity = details();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        SwitchCompat notify = activity.findViewById(R.id.notifyMe);
        // Refusing the first dialog puts the switch back unchecked. assertSame shows the reset
        // opened no second dialog, and no alarm was set.
        AlertDialog asked = toggleAndAnswer(activity, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(notify.isChecked());
        assertSame(asked, ShadowDialog.getLatestDialog());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        toggleAndAnswer(activity, DialogInterface.BUTTON_POSITIVE);
        // Once the switch is on, refusing the off dialog leaves it checked and keeps the alarm.
        asked = toggleAndAnswer(activity, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(notify.isChecked());
        assertSame(asked, ShadowDialog.getLatestDialog());
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void surveyChannelOpensTheExperiencePage() {
        // Arguments are the channel id, channel description, title, text, notification id 8 and
        // the page URL.
        NotificationHelper.INSTANCE.showNotification(context, "ENCUESTA", "Encuestas", "Encuesta", "Opina",
                8, "https://survey.example/");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created with the given description.
        assertEquals("Encuestas", manager.getNotificationChannel("ENCUESTA").getDescription());
        // The tap intent opens ExperienceUrlActivity with the URL as its "expUrl" extra.
        Intent open = shadowOf(shadowOf(manager).getNotification(8).contentIntent).getSavedIntent();
        assertEquals(ExperienceUrlActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://survey.example/", open.getStringExtra("expUrl"));
    }
}
