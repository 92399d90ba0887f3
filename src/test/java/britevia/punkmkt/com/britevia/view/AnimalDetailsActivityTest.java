/*
 * Drives AnimalDetailsActivity against a per-test MockWebServer. For status 200 the dispatcher
 * serves animal 7 and its related animals; for any other status it returns that status on every
 * path. Tests check the text fields and sound playback through ShadowMediaPlayer. They also check
 * the video view, the story launch and the related-animal launch. The call-support menu must ask
 * for CALL_PHONE before it dials, and failed requests must toast and keep the spinner showing.
 * Playback only starts after the main looper idles, so tests idle it before checking isPlaying.
 */
package britevia.punkmkt.com.britevia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import britevia.punkmkt.com.britevia.ParkApi;
import britevia.punkmkt.com.britevia.R;
import britevia.punkmkt.com.britevia.model.Story;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnimalDetailsActivityTest {

    /**
     * Read from a system property. The media URLs in LION are built on it, so assertions compare
     * whole URLs.
     */
    private static final String BASE = System.getProperty("britevia.baseUrl");
    /**
     * Animal pk 7, category pk 2. These match the intent extras and the dispatcher's paths. The
     * description is HTML that should render as the plain text "Rey de la selva".
     */
    private static final String LION = "{\"pk\":7,\"title\":\"León africano\",\"subtitle\":\"Panthera leo\","
            + "\"category\":{\"pk\":2,\"title\":\"Felinos\"},\"cover_image\":\"\",\"beacon_image\":\"" + BASE + "img/b.png\","
            + "\"stories\":[{\"pk\":1,\"cover_image\":\"\",\"audio\":\"" + BASE + "s.mp3\",\"video\":\"null\"}],"
            + "\"description\":\"<p>Rey de la <b>selva</b></p>\",\"audio\":\"" + BASE + "roar.mp3\","
            + "\"video\":\"" + BASE + "lion.mp4\",\"cover_image_instagram\":\"\"}";
    /**
     * Two related animals. Jaguar, pk 9, sits at adapter position 1 and is the one the test taps.
     */
    private static final String RELATED = "[{\"pk\":8,\"title\":\"Tigre\",\"subtitle\":\"t\",\"thumbnail_image\":\"\",\"category\":2},"
            + "{\"pk\":9,\"title\":\"Jaguar\",\"subtitle\":\"j\",\"thumbnail_image\":\"\",\"category\":2}]";

    private MockWebServer server;
    private ActivityController<AnimalDetailsActivity> controller;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * A status other than 200 makes every path fail with it. Otherwise the animal and related
     * paths get their JSON and any other path gets a 404. setup() takes the activity through
     * create, start and resume before it is returned.
     */
    private AnimalDetailsActivity open(int status) throws Exception {
        server = ParkApi.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (status != 200) {
                    return new MockResponse().setResponseCode(status);
                } else if (path.equals("/api/v1/animals/7")) {
                    return new MockResponse().setBody(LION);
                } else if (path.equals("/api/v1/related-animals/?animal=7&category=2")) {
                    return new MockResponse().setBody(RELATED);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnimalDetailsActivity.class)
                .putExtra("id", 7).putExtra("catId", 2).putExtra("animalCatTitle", "Felinos");
        controller = Robolectric.buildActivity(AnimalDetailsActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * The trim drops the line breaks left when a rendered <p> block ends the text.
     */
    private static String text(AnimalDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void detailsComeFromTheJsonWithSoundVideoStoriesAndRelatedAnimals() throws Exception {
        // Registers roar.mp3 with ShadowMediaPlayer: 3000 ms long, prepared with no delay. The
        // shadow uses this to prepare the sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BASE + "roar.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AnimalDetailsActivity activity = open(200);
        RecyclerView related = activity.findViewById(R.id.relatedAnimalsRV);
        // Both the spinner hiding and the two related items must hold before the fields are read.
        ParkApi.waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && related.getAdapter().getItemCount() == 2);

        assertEquals("León africano", text(activity, R.id.animalFullName));
        assertEquals("Panthera leo", text(activity, R.id.subTitle));
        assertEquals("Rey de la selva", text(activity, R.id.animalDescription));
        assertEquals("Felinos", text(activity, R.id.animalLocation));

        activity.findViewById(R.id.animal_sound).performClick();
        // Playback starts from work posted to the main looper, so the looper must idle before
        // isPlaying turns true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getMediaPlayer().isPlaying());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.videoContainer).getVisibility());
        // Tapping play shows the VideoView, hides its cover and sets the video URI from the JSON.
        activity.findViewById(R.id.playVideo).performClick();
        VideoView video = activity.findViewById(R.id.animalVideo);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.videoCover).getVisibility());
        assertEquals(BASE + "lion.mp4", shadowOf(video).getVideoURIString());

        // The story launch carries the animal name and the parcelled story list.
        activity.findViewById(R.id.animalStoryC).performClick();
        Intent story = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleStoryActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("León africano", story.getStringExtra("name"));
        Story first = (Story) story.getParcelableArrayListExtra("mStories").get(0);
        assertEquals(BASE + "s.mp3", first.getAudio());

        // Without measure and layout the RecyclerView creates no view holders, and position 1
        // would have none.
        related.measure(0, 0);
        related.layout(0, 0, 1000, 400);
        View jaguar = related.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Jaguar", ((TextView) jaguar.findViewById(R.id.animalTitle)).getText().toString());
        jaguar.findViewById(R.id.animalPicture).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnimalDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("id", 0));
        assertEquals(2, next.getIntExtra("catId", 0));
    }

    @Test
    public void soundIsPreparedOffTheUiThreadAndPlaysAgainAfterTheScreenReturns() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BASE + "roar.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AnimalDetailsActivity activity = open(200);
        ParkApi.waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        View sound = activity.findViewById(R.id.animal_sound);
        sound.performClick();
        // Right after the click the sound is not playing yet, because preparation finishes on the
        // main looper.
        assertFalse(activity.getMediaPlayer().isPlaying());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getMediaPlayer().isPlaying());

        // A full stop and restart cycle. The player is not playing on return, and one more click
        // must start it again.
        controller.pause().stop().restart().start().resume();
        assertFalse(activity.getMediaPlayer().isPlaying());
        sound.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getMediaPlayer().isPlaying());
    }

    @Test
    public void callSupportAsksForThePermissionThenDials() throws Exception {
        AnimalDetailsActivity activity = open(200);
        shadowOf(activity).clickMenuItem(R.id.action_call_support);
        // Without the permission, the menu item only requests CALL_PHONE. Clearing started
        // activities leaves the dial intent as the next one found.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).clearNextStartedActivities();

        shadowOf(activity).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(activity).clickMenuItem(R.id.action_call_support);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertTrue(call.getData().toString().startsWith("tel:"));
    }

    @Test
    public void failedRequestsTellTheUserAndKeepTheSpinner() throws Exception {
        AnimalDetailsActivity activity = open(500);
        // With every path answering 500, two toasts are expected before the checks.
        ParkApi.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("¡Necesitas conexión a internet"));
        // On failure the spinner stays visible and the related list stays empty.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.relatedAnimalsRV)).getAdapter().getItemCount());
    }
}
