/*
 * A tap on the back control asks the hosting activity to handle back and then releases the story's
 * player. If the fragment has no activity, this throws NullPointerException before either step.
 */
package britevia.punkmkt.com.britevia.view.story;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

final class BackClickListener implements View.OnClickListener {
    final AnimalStoryFragment story;

    BackClickListener(AnimalStoryFragment story) {
        this.story = story;
    }

    @Override
    public final void onClick(View v) {
        ComponentActivity activity = story.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        activity.onBackPressed();
        AnimalStoryFragment.releasePlayer(story);
    }
}
