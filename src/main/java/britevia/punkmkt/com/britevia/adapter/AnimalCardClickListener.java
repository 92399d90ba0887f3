/*
 * Handles a tap on an animal card's picture: it records the animal's title as a search event, then
 * opens AnimalDetailsActivity with the animal's id, category id and category title as extras.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.model.Animal;
import britevia.punkmkt.com.britevia.view.AnimalDetailsActivity;

import android.content.Intent;
import android.view.View;

final class AnimalCardClickListener implements android.view.View.OnClickListener {
    final AnimalCardAdapter adapter;

    final Animal animal;

    AnimalCardClickListener(AnimalCardAdapter receiver, Animal animal) {
        this.adapter = receiver;
        this.animal = animal;
    }

    @Override
    final public void onClick(android.view.View it) {
        AnimalCardAdapter.notifySearchTerm(this.adapter, this.animal.getTitle());
        // The adapter's context starts the activity; the extra keys match those sent by
        // AnimalItemClickListener.
        Intent intent = new Intent(this.adapter.getContext(), AnimalDetailsActivity.class);
        intent.putExtra("id", this.animal.getId());
        intent.putExtra("catId", this.animal.getCatId());
        intent.putExtra("animalCatTitle", this.animal.getCatTitle());
        this.adapter.getContext().startActivity(intent);
    }
}
