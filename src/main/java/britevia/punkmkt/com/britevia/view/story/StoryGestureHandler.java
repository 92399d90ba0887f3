/*
 * Receives touches on the story fragment's view. The GestureTouchListener base class detects
 * swipes and calls the two swipe methods. All story state is read from the fragment. The inflater
 * is kept only to build the contact bottom sheet, whose phone view is wired to CallClickListener.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.R;
import britevia.punkmkt.com.britevia.view.AnimalDetailsActivity;
import britevia.punkmkt.com.britevia.view.ExperienceUrlActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Touch handling for a story: a swipe down goes back, one up opens details or contact options, and
 * pressing and releasing pauses and resumes playback.
 */
public final class StoryGestureHandler extends GestureTouchListener {
    final AnimalStoryFragment story;
    final LayoutInflater inflater;

    StoryGestureHandler(AnimalStoryFragment story, LayoutInflater inflater, Context context) {
        super(context);
        this.story = story;
        this.inflater = inflater;
    }

    @Override
    public void onSwipeDown() {
        ComponentActivity activity = story.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        activity.onBackPressed();
        // The release happens after the back request. A fragment with no activity throws
        // NullPointerException before either step.
        AnimalStoryFragment.releasePlayer(story);
    }

    /**
     * The category id decides what a swipe up does: 1 to 999 opens animal details, 1000 and above
     * offers a phone sheet or an experience URL, and values below 1 do nothing.
     */
    @Override
    public void onSwipeUp() {
        String categoryId = story.getCategoryId();
        if (categoryId == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // A non-numeric category id makes parseInt throw NumberFormatException, and a null one
        // throws NullPointerException; nothing below catches either.
        int category = Integer.parseInt(categoryId);
        // For example, category 12 opens details with the story id, 12 as catId and the story name
        // as extras.
        if (category >= 1 && category <= 999) {
            // Only this branch releases the player before leaving; the phone and url branches keep
            // it.
            AnimalStoryFragment.releasePlayer(story);
            Intent intent = new Intent(story.getActivity(), AnimalDetailsActivity.class);
            String storyId = story.getStoryId();
            if (storyId == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            intent.putExtra("id", Integer.parseInt(storyId));
            categoryId = story.getCategoryId();
            if (categoryId == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            intent.putExtra("catId", Integer.parseInt(categoryId));
            intent.putExtra("animalCatTitle", story.getStoryName());
            story.startActivity(intent);
        } else {
            categoryId = story.getCategoryId();
            if (categoryId == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Category 0 or a negative value fails both ranges and does nothing; a value such as
            // 1500 goes on.
            if (Integer.parseInt(categoryId) < 1000) {
                return;
            }
            // A non-empty phone number takes priority over a url, so category 1500 with a phone
            // number shows the sheet even when an experience url is set.
            if (!Intrinsics.areEqual(story.getPhoneNumber(), "")) {
                View view = inflater.inflate(R.layout.bottom_sheet_animalstory_moreinfo, null);
                // The sheet's phone view is stored on the fragment and replaces its earlier
                // foundNameView, so later uses of that field see this view.
                story.setFoundNameView((TextView) view.findViewById(R.id.experience_phone));
                TextView foundNameView = story.getFoundNameView();
                if (foundNameView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                foundNameView.setText(story.getPhoneNumber());
                FragmentActivity activity = story.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Each swipe creates a new bottom sheet and stores it on the fragment, replacing
                // any earlier one.
                AnimalStoryFragment.setBottomSheet(story, new BottomSheetDialog(activity));
                BottomSheetDialog bottomSheet = AnimalStoryFragment.getBottomSheet(story);
                if (bottomSheet == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                bottomSheet.setContentView(view);
                Dialog dialog = AnimalStoryFragment.getBottomSheet(story);
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // The transparent window background lets the layout's own background show
                        // through.
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                }
                dialog = AnimalStoryFragment.getBottomSheet(story);
                if (dialog == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                dialog.show();
                foundNameView = story.getFoundNameView();
                if (foundNameView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                foundNameView.setOnClickListener(new CallClickListener(this));
            } else if (!Intrinsics.areEqual(story.getExpUrl(), "") && Intrinsics.areEqual(story.getPhoneNumber(), "")) {
                Intent intent = new Intent(story.getActivity(), ExperienceUrlActivity.class);
                intent.putExtra("expUrl", story.getExpUrl());
                intent.putExtra("title", story.getStoryName());
                story.startActivity(intent);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Other actions, such as ACTION_MOVE, skip both cases and go straight to the base class.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A press needs the video view in every state, so without it the press throws even
                // when only the ExoPlayer is in use.
                VideoView storyVideo = story.getStoryVideo();
                if (storyVideo == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // A playing video is paused; otherwise the ExoPlayer, if present, is paused by
                // clearing play-when-ready.
                if (storyVideo.isPlaying()) {
                    storyVideo = story.getStoryVideo();
                    if (storyVideo == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    storyVideo.pause();
                } else if (AnimalStoryFragment.getPlayer(story) != null) {
                    SimpleExoPlayer player = AnimalStoryFragment.getPlayer(story);
                    if (player == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    player.setPlayWhenReady(false);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Release resumes by story state rather than by what was paused: state 1 restarts
                // the video, state 2 resumes the player, and other states resume nothing.
                int storyState = story.getStoryState();
                if (storyState == 1) {
                    VideoView storyVideo = story.getStoryVideo();
                    if (storyVideo == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    storyVideo.start();
                } else if (storyState == 2 && AnimalStoryFragment.getPlayer(story) != null) {
                    SimpleExoPlayer player = AnimalStoryFragment.getPlayer(story);
                    if (player == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    player.setPlayWhenReady(true);
                }
                break;
            }
        }
        // Always delegates so the base class still detects swipes.
        return super.onTouch(v, event);
    }
}
