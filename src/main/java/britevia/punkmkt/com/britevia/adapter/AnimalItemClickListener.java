/*
 * Opens AnimalDetailsActivity for a tapped related animal, passing its id, category id and
 * category title under the same extra keys used for animal cards, so the details screen can read
 * either source. No analytics event is sent here.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.model.AnimalRelated;
import britevia.punkmkt.com.britevia.view.AnimalDetailsActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Ref;

final class AnimalItemClickListener implements android.view.View.OnClickListener {
    final AnimalItemAdapter adapter;
    final Ref.ObjectRef<AnimalRelated> animalRef;

    AnimalItemClickListener(AnimalItemAdapter adapter, Ref.ObjectRef<AnimalRelated> animalRef) {
        this.adapter = adapter;
        this.animalRef = animalRef;
    }

    @Override
    final public void onClick(android.view.View v) {
        Intent intent = new Intent(this.adapter.getContext(), AnimalDetailsActivity.class);
        intent.putExtra("id", this.animalRef.element.getId());
        intent.putExtra("catId", this.animalRef.element.getCategoryId());
        intent.putExtra("animalCatTitle", this.animalRef.element.getCatTitle());
        Context context = this.adapter.getContext();

        context.startActivity(intent);
    }
}
