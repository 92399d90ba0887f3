/*
 * Shows one story at a time from the list passed in its arguments, choosing a player for each
 * story and recording it in storyState. The values are 1 for video in the VideoView, 2 for audio
 * through an ExoPlayer over the cover, 0 for the cover alone and 3 for the searching view. Only
 * the page the pager reports as visible plays, and hiding or destroying the view stops every timer
 * and player. Outside callers reach the private state through the static and instance accessors at
 * the end. Two main-thread handlers drive the progress bar and the cover-only advance.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.R;
import britevia.punkmkt.com.britevia.model.Story;
import britevia.punkmkt.com.britevia.view.AnimalBeaconActivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import app.beacon.model.BeaconRegion;

import com.bumptech.glide.Glide;
import com.estimote.coresdk.service.BeaconManager;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * One page of the story pager: plays an animal's or experience's stories one after another (video
 * in the VideoView, audio through ExoPlayer, or the cover alone for ten seconds), with progress,
 * next/previous, gestures and, after the last page, the searching view.
 */
public final class AnimalStoryFragment extends Fragment {
    public static final StoryFragmentFactory Companion = new StoryFragmentFactory(null);

    private String storyId;
    private String storyName;
    private String thumb;
    private String categoryId;
    private String expUrl;
    private String phoneNumber;
    private ArrayList<Story> stories = new ArrayList<>();
    /**
     * Index into stories of the story to show, set through setStoryIndex. showStory(storyIndex)
     * replays it whenever the page becomes visible again.
     */
    private int storyIndex;
    private int lastIndex;
    private int storyState;
    /**
     * Playback position, reset to 0 by every showStory and read and written through getPosition
     * and setPosition.
     */
    private int position;
    private String storyLabel = "nobuscando";
    /**
     * Request code matched in onRequestPermissionsResult, and exposed through getCallRequestCode
     * for whoever asks for the call permission.
     */
    private final int callRequestCode = 1;
    private SimpleExoPlayer player;
    private BottomSheetDialog bottomSheet;
    private BeaconManager beaconManager;
    private final ArrayList<BeaconRegion> rangedBeacons = new ArrayList<>();
    private SeekBar progressSeekBar;
    /**
     * Both handlers post to the main looper, so their tasks run on the UI thread and may touch the
     * views.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    private Runnable progressTask;
    private final Handler autoAdvanceHandler = new Handler(Looper.getMainLooper());
    private final Runnable autoAdvanceTask = new ProgressUpdater(this);
    private View rightTouchArea;
    private VideoView storyVideo;
    private ImageView storyCover;
    private View foundView;
    private View searchingView;
    private TextView foundNameView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        storyId = args.getString("id");
        storyName = args.getString("name");
        thumb = args.getString("thumb");
        categoryId = args.getString("catid");
        expUrl = args.getString("urlexp");
        phoneNumber = args.getString("mphone");
        // The story list comes only from the arguments. An empty list leaves lastIndex at -1.
        stories = args.getParcelableArrayList("myStories");
        lastIndex = stories.size() - 1;
        View view = inflater.inflate(R.layout.fragment_animal_story, container, false);
        // The host must be an AnimalBeaconActivity, since the cast fails for any other activity.
        // The next and previous listeners get it.
        AnimalBeaconActivity activity = (AnimalBeaconActivity) getActivity();
        progressSeekBar = view.findViewById(R.id.storiesProgress);
        progressSeekBar.setOnSeekBarChangeListener(new SeekChangeListener(this));
        storyVideo = view.findViewById(R.id.video_view_story);
        storyCover = view.findViewById(R.id.animalStoryCover);
        foundView = view.findViewById(R.id.animalFound);
        searchingView = view.findViewById(R.id.searchingAnimal);
        foundNameView = view.findViewById(R.id.animalFoundName);
        foundNameView.setText(storyName);
        Glide.with(this).load(thumb).into((ImageView) view.findViewById(R.id.animalBeaconThumb));
        rightTouchArea = view.findViewById(R.id.mright);
        rightTouchArea.setOnClickListener(new NextClickListener(this, activity));
        view.findViewById(R.id.mleft).setOnClickListener(new PreviousClickListener(this, activity));
        view.findViewById(R.id.closeStory).setOnClickListener(new BackClickListener(this));
        view.findViewById(R.id.controlScreen).setOnTouchListener(new StoryGestureHandler(this, inflater, getContext()));
        // Beacons ranged while the pager is open add pages (BeaconServiceCallback).
        beaconManager = new BeaconManager(requireContext());
        beaconManager.connect(new BeaconServiceCallback(this, activity));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A page built while hidden waits for setUserVisibleHint(true) instead of playing.
        if (getUserVisibleHint()) {
            showStory(storyIndex);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists there is nothing to stop or play, and onViewCreated makes the
        // first start.
        if (getView() == null) {
            return;
        }
        if (!isVisibleToUser) {
            stopPlayback();
        } else {
            // Coming back into view replays the current story from the start, since showStory
            // resets the position and the bar.
            showStory(storyIndex);
        }
    }

    @Override
    public void onDestroyView() {
        // Stopping before the view goes keeps posted tasks and the player from acting on released
        // views.
        stopPlayback();
        super.onDestroyView();
    }

    private void stopPlayback() {
        // Passing null drops every pending task of the progress handler, whatever Runnable was
        // posted.
        progressHandler.removeCallbacksAndMessages(null);
        autoAdvanceHandler.removeCallbacks(autoAdvanceTask);
        storyVideo.stopPlayback();
        releasePlayer(this);
    }

    /** Plays the story at the index: its video, else its audio over the cover, else the cover alone. */
    private void showStory(int index) {
        // Clearing the previous story's timers, video and player first keeps two stories from
        // playing or ticking at once.
        stopPlayback();
        showFoundAnimal();
        position = 0;
        progressSeekBar.setProgress(0);
        Story story = stories.get(index);
        Glide.with(this).load(story.getCoverImage()).into(storyCover);
        // The literal string null counts as no media, as does an empty string. Video wins over
        // audio when both are set.
        if (!story.getVideo().equals("null") && !story.getVideo().isEmpty()) {
            storyState = 1;
            storyVideo.setVisibility(View.VISIBLE);
            storyVideo.setOnPreparedListener(new VideoPreparedListener(this));
            storyVideo.setOnCompletionListener(new VideoCompletionListener(this));
            storyVideo.setVideoURI(Uri.parse(story.getVideo()));
            storyVideo.start();
        } else if (!story.getAudio().equals("null") && !story.getAudio().isEmpty()) {
            storyState = 2;
            storyVideo.setVisibility(View.GONE);
            // A new player is built for each audio story, since the previous one was released by
            // stopPlayback above.
            player = new SimpleExoPlayer.Builder(requireContext()).build();
            player.addListener(new PlayerStateListener(this));
            player.setMediaItem(MediaItem.fromUri(story.getAudio()));
            player.prepare();
            // Playback starts as soon as preparation finishes, and PlayerStateListener is
            // registered for the state changes.
            player.setPlayWhenReady(true);
        } else {
            storyState = 0;
            storyVideo.setVisibility(View.GONE);
            // Without media the bar runs on a fixed scale of 100, and the first autoAdvanceTask
            // run comes 100 ms later.
            progressSeekBar.setMax(100);
            autoAdvanceHandler.postDelayed(autoAdvanceTask, 100L);
        }
    }

    private void showSearching() {
        // State 3 marks the searching view, which replaces the found-animal view until
        // showFoundAnimal or the next showStory.
        storyState = 3;
        foundView.setVisibility(View.GONE);
        searchingView.setVisibility(View.VISIBLE);
    }

    private void showFoundAnimal() {
        searchingView.setVisibility(View.GONE);
        foundView.setVisibility(View.VISIBLE);
    }

    /** Follows the playing media: the bar counts in steps of 100 ms up to the duration. */
    private void startProgressTimer(int duration, int mode) {
        progressHandler.removeCallbacksAndMessages(null);
        // Max is the duration in 100 ms steps, so a 45,300 ms media gives 453. The mode is passed
        // to PlaybackProgressUpdater unchanged.
        progressSeekBar.setMax(duration / 100);
        progressTask = new PlaybackProgressUpdater(this, mode);
        progressHandler.post(progressTask);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a granted answer to this fragment's call request places the call to phoneNumber. A
        // denial or an empty result does nothing.
        if (requestCode == callRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
        }
    }

    /**
     * Static forwards to the private methods, for callers outside the class.
     */
    public static void callShowStory(AnimalStoryFragment fragment, int index) {
        fragment.showStory(index);
    }

    public static void callShowSearching(AnimalStoryFragment fragment) {
        fragment.showSearching();
    }

    public static void callShowFoundAnimal(AnimalStoryFragment fragment) {
        fragment.showFoundAnimal();
    }

    public static void callStartProgressTimer(AnimalStoryFragment fragment, int duration, int mode) {
        fragment.startProgressTimer(duration, mode);
    }

    public static SimpleExoPlayer getPlayer(AnimalStoryFragment fragment) {
        return fragment.player;
    }

    public static void setPlayer(AnimalStoryFragment fragment, SimpleExoPlayer player) {
        fragment.player = player;
    }

    /**
     * Releasing and nulling makes a second call do nothing, so stopPlayback may run any number of
     * times.
     */
    public static void releasePlayer(AnimalStoryFragment fragment) {
        if (fragment.player != null) {
            fragment.player.release();
            fragment.player = null;
        }
    }

    public static BeaconManager getBeaconService(AnimalStoryFragment fragment) {
        return fragment.beaconManager;
    }

    public ArrayList<BeaconRegion> getRangedBeacons() {
        return rangedBeacons;
    }

    public static BottomSheetDialog getBottomSheet(AnimalStoryFragment fragment) {
        return fragment.bottomSheet;
    }

    public static void setBottomSheet(AnimalStoryFragment fragment, BottomSheetDialog bottomSheet) {
        fragment.bottomSheet = bottomSheet;
    }

    public int getStoryIndex() {
        return storyIndex;
    }

    public void setStoryIndex(int storyIndex) {
        this.storyIndex = storyIndex;
    }

    public ArrayList<Story> getStories() {
        return stories;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setStoryLabel(String storyLabel) {
        this.storyLabel = storyLabel;
    }

    public int getStoryState() {
        return storyState;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public SeekBar getProgressSeekBar() {
        return progressSeekBar;
    }

    public Handler getProgressHandler() {
        return progressHandler;
    }

    public Runnable getProgressTask() {
        return progressTask;
    }

    public Handler getAutoAdvanceHandler() {
        return autoAdvanceHandler;
    }

    public Runnable getAutoAdvanceTask() {
        return autoAdvanceTask;
    }

    public View getRightTouchArea() {
        return rightTouchArea;
    }

    public VideoView getStoryVideo() {
        return storyVideo;
    }

    public TextView getFoundNameView() {
        return foundNameView;
    }

    public void setFoundNameView(TextView foundNameView) {
        this.foundNameView = foundNameView;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getStoryId() {
        return storyId;
    }

    public String getStoryName() {
        return storyName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getExpUrl() {
        return expUrl;
    }

    public int getCallRequestCode() {
        return callRequestCode;
    }
}
