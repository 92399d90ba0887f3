/*
 * Runnable that builds an Intent for AnimalBeaconActivity from the list item held by a
 * StoryClickListener and starts it through the adapter's Context. It then stops the card's loading
 * animation and rewinds it to zero. It reads the item's position, its animal reference and its
 * view holder.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.model.AnimalBeacon;
import britevia.punkmkt.com.britevia.view.AnimalBeaconActivity;

import android.content.Context;
import android.content.Intent;

/**
 * Opens AnimalBeaconActivity for the selected animal and resets its loading animation
 */
final class AnimalBeaconLauncher implements Runnable {

    final StoryClickListener item;

    AnimalBeaconLauncher(StoryClickListener item) {
        this.item = item;
    }

    @Override
    public final void run() {
        Intent it = new Intent(item.adapter.getContext(), AnimalBeaconActivity.class);

        it.putExtra("fposition", item.position);

        // Each extra re-reads animalRef.element and casts it to AnimalBeacon. An element of
        // another type fails here with ClassCastException, before any activity starts.
        it.putExtra("id", ((AnimalBeacon) item.animalRef.element).getId());
        it.putExtra("name", ((AnimalBeacon) item.animalRef.element).getTitle());
        it.putExtra("thumb", ((AnimalBeacon) item.animalRef.element).getBeaconImage());
        it.putExtra("catId", ((AnimalBeacon) item.animalRef.element).getCatId());

        it.putParcelableArrayListExtra("mStories", ((AnimalBeacon) item.animalRef.element).getStoryItems());

        Context context = item.adapter.getContext();
        // A null context aborts with NullPointerException before startActivity, so the loading
        // animation is not reset in that case.
        if (context == null) {
            throw new NullPointerException();
        }
        context.startActivity(it);

        // Reset Loading
        item.holder.getLoading().cancelAnimation();
        // cancelAnimation only stops at the current frame. setProgress(0) rewinds the animation so
        // the card shows its first frame again.
        item.holder.getLoading().setProgress(0);
    }
}
