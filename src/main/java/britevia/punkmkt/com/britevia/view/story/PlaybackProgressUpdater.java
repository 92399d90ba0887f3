/*
 * A periodic task that moves the story seek bar along with playback and advances to the next story
 * when needed. Mode 1 reads a VideoView and mode 2 an ExoPlayer; any other mode only reschedules.
 * When AppState's ready and loaded flags are both set, it simulates a click on the right touch
 * area and clears both flags. Each run ends by posting the fragment's progress task again after
 * 100 ms, which keeps the cycle going while that task is the one posted.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.state.AppState;

import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.jvm.internal.Intrinsics;

final class PlaybackProgressUpdater implements Runnable {
    final AnimalStoryFragment fragment;
    /**
     * 1 selects the VideoView path and 2 the ExoPlayer path.
     */
    final int mode;

    PlaybackProgressUpdater(AnimalStoryFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void run() {
        View rightTouchArea;
        if (this.mode == 1) {
            // Without a video view nothing is updated in mode 1, but the task is still
            // rescheduled. A missing seek bar throws.
            if (this.fragment.getStoryVideo() != null) {
                SeekBar progressSeekBar = this.fragment.getProgressSeekBar();
                if (progressSeekBar != null) {
                    VideoView storyVideo = this.fragment.getStoryVideo();
                    if (storyVideo != null) {
                        // Positions are in milliseconds and the bar counts tenths of a second, so
                        // 12,345 ms sets progress 123.
                        progressSeekBar.setProgress(storyVideo.getCurrentPosition() / 100);
                        // Ready is raised when BeaconRangeListener queues a new beacon story.
                        // Clearing both flags after the click keeps one event from advancing the
                        // story more than once.
                        if (AppState.INSTANCE.isReady() && AppState.INSTANCE.isLoaded()) {
                            rightTouchArea = this.fragment.getRightTouchArea();
                            if (rightTouchArea != null) {
                                rightTouchArea.performClick();
                                AppState.INSTANCE.setReady(false);
                                AppState.INSTANCE.setLoaded(false);
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } else if (this.mode == 2 && AnimalStoryFragment.getPlayer(this.fragment) != null) {
            SeekBar progressSeekBar = this.fragment.getProgressSeekBar();
            if (progressSeekBar != null) {
                SimpleExoPlayer player = AnimalStoryFragment.getPlayer(this.fragment);
                if (player != null) {
                    // The long position is divided before the int cast, so long tracks fit:
                    // 3,600,000 ms gives 36,000.
                    progressSeekBar.setProgress((int) (player.getCurrentPosition() / 100));
                    progressSeekBar = this.fragment.getProgressSeekBar();
                    if (progressSeekBar != null) {
                        int progress = progressSeekBar.getProgress();
                        progressSeekBar = this.fragment.getProgressSeekBar();
                        if (progressSeekBar != null) {
                            // Progress equal to the bar's maximum is treated as the end of the
                            // track and advances the story. The flag check below is a separate
                            // test.
                            if (progress == progressSeekBar.getMax()) {
                                rightTouchArea = this.fragment.getRightTouchArea();
                                if (rightTouchArea != null) {
                                    rightTouchArea.performClick();
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                            if (AppState.INSTANCE.isReady() && AppState.INSTANCE.isLoaded()) {
                                rightTouchArea = this.fragment.getRightTouchArea();
                                if (rightTouchArea != null) {
                                    rightTouchArea.performClick();
                                    AppState.INSTANCE.setReady(false);
                                    AppState.INSTANCE.setLoaded(false);
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Rescheduling happens in every mode, even when no player or video is present. A null
        // handler or task throws instead.
        Handler progressHandler = this.fragment.getProgressHandler();
        if (progressHandler == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Runnable progressTask = this.fragment.getProgressTask();
        if (progressTask != null) {
            // The 100 ms delay matches the 100 ms unit of the progress values, so the bar moves
            // about one step per run.
            progressHandler.postDelayed(progressTask, 100);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
