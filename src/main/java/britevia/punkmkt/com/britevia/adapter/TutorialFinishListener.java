/*
 * Ends the tutorial when the last slide's button is tapped. It clears the first-run flag in
 * AppState, logs a "tutorial_complete" analytics event, and starts MainActivity with the context
 * the pager adapter holds.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.MainActivity;
import britevia.punkmkt.com.britevia.state.AppState;

import android.content.Intent;
import android.view.View;

final class TutorialFinishListener implements View.OnClickListener {

    final TutorialPagerAdapter tutorialAdapter;

    TutorialFinishListener(TutorialPagerAdapter tutorialAdapter) {
        this.tutorialAdapter = tutorialAdapter;
    }

    @Override
    public final void onClick(View view) {
        AppState.INSTANCE.setFirstRun(false);
        AppState.INSTANCE.getAnalytics().logEvent("tutorial_complete", null);
        Intent intent = new Intent(tutorialAdapter.getContext(), MainActivity.class);
        tutorialAdapter.getContext().startActivity(intent);
    }
}
