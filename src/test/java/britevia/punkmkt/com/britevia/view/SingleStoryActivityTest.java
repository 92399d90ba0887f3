/*
 * Drives a story screen opened with one audio story and one video story. It checks that the name
 * shows, that a press holds playback and a release resumes it, that the audio's end moves to the
 * video, and that going back restarts the audio. Closing must finish the screen, stop the shared
 * player and remove the pending progress callback. The player is read from the AppState singleton,
 * so the activity and the test observe the same instance.
 */
package britevia.punkmkt.com.britevia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import britevia.punkmkt.com.britevia.R;
import britevia.punkmkt.com.britevia.model.Story;
import britevia.punkmkt.com.britevia.state.AppState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingleStoryActivityTest {

    private static final String AUDIO = "http://127.0.0.1:18080/media/rugido.mp3";
    private static final String VIDEO = "http://127.0.0.1:18080/media/caza.mp4";

    @Test
    public void storiesPlayOneAfterAnotherWithHoldToPauseAndClose() {
        // Robolectric's shadow player only prepares sources it has media info for; this gives the
        // audio a 3000 ms duration and no preparation delay, so it plays as soon as it is started.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The literal text "null" fills the media slot each story does not use: the first story
        // has only audio and the second has only video.
        ArrayList<Story> stories = new ArrayList<>(Arrays.asList(new Story(1, "", AUDIO, "null"), new Story(2, "", "null", VIDEO)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleStoryActivity.class)
                .putExtra("name", "León").putExtra("thumb", "").putParcelableArrayListExtra("mStories", stories);
        SingleStoryActivity activity = Robolectric.buildActivity(SingleStoryActivity.class, intent).setup().get();
        // Running the main looper's pending tasks lets posted start-up work, such as preparing and
        // starting the first story, happen before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = AppState.INSTANCE.getMediaPlayer();
        VideoView video = activity.findViewById(R.id.animalStoryVideo);

        assertEquals("León", ((TextView) activity.findViewById(R.id.animalFoundName)).getText().toString());
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.animalStoryCover).getVisibility());

        View screen = activity.findViewById(R.id.controlScreen);
        // ACTION_DOWN alone must pause, and the matching ACTION_UP 50 ms later must resume; the
        // touch is a hold, not a swipe.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(player.isPlaying());
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(player.isPlaying());

        // Four seconds passes the 3000 ms audio duration, so the audio completes and the activity
        // advances from index 0 to index 1, the video story, with the cover hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, activity.getCurrentIndex());
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.animalStoryCover).getVisibility());
        assertEquals(VIDEO, shadowOf(video).getVideoURIString());

        // The video is the last story, so firing its completion listener must leave the index at 1
        // rather than wrap or overflow.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(1, activity.getCurrentIndex());
        activity.findViewById(R.id.mleft).performClick();
        assertEquals(0, activity.getCurrentIndex());
        // Going left restarts the audio story, whose playback starts only after posted work runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());

        activity.findViewById(R.id.closeStory).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(player.isPlaying());
        // A leftover progress runnable would keep running against a finished activity, so closing
        // must remove it from the handler.
        assertFalse(activity.getProgressHandler().hasCallbacks(activity.getProgressRunnable()));
    }
}
