/*
 * Handles a tap on a story picture: it starts the row's loading animation and logs the press at
 * once, then posts an AnimalBeaconLauncher, given this listener, to run after the adapter's delay.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.model.AnimalBeacon;

import android.os.Handler;
import android.view.View;

import kotlin.jvm.internal.Ref;

final class StoryClickListener implements android.view.View.OnClickListener {
    final StoryAdapter adapter;

    final AnimalViewHolder holder;

    final Ref.ObjectRef<AnimalBeacon> animalRef;

    final int position;

    StoryClickListener(StoryAdapter adapter, AnimalViewHolder holder, Ref.ObjectRef<AnimalBeacon> animalRef, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.animalRef = animalRef;
        this.position = position;
    }

    @Override
    final public void onClick(android.view.View it) {
        this.holder.getLoading().playAnimation();
        StoryAdapter.notifyStoryPressed(this.adapter, this.animalRef.element);
        // Handler() binds to the looper of the calling thread, here the main thread running
        // onClick, so the launcher runs there about one second later.
        new Handler().postDelayed(new AnimalBeaconLauncher(this)
                , this.adapter.getClickDelayMillis());
    }
}
