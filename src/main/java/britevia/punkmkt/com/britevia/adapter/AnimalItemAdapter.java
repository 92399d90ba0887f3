/*
 * Shows a list of related animals, each as a title and a Glide-loaded thumbnail with a
 * placeholder, in whatever row layout the caller passes by resource id. Tapping a thumbnail opens
 * that animal's details screen through AnimalItemClickListener.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.R;
import britevia.punkmkt.com.britevia.model.AnimalRelated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

public final class AnimalItemAdapter extends RecyclerView.Adapter<AnimalItemHolder> {
    private Context context;
    private ArrayList<AnimalRelated> animals;
    /**
     * Row layout resource; it must contain the views AnimalItemHolder looks up, and a null value
     * throws when unboxed in onCreateViewHolder.
     */
    private Integer layoutId;

    public final Context getContext() {
        return this.context;
    }

    public AnimalItemAdapter(Context context, ArrayList<AnimalRelated> listOfAnimals, Integer layoutId) {
        super();
        this.context = context;
        this.animals = listOfAnimals;
        this.layoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(AnimalItemHolder holder, int position) {
        // A fresh holder is made per bind; the listener reads its element when clicked, which is
        // the item bound here because it is never reassigned.
        Ref.ObjectRef<AnimalRelated> animalRef = new Ref.ObjectRef<>();
        animalRef.element = this.animals.get(position);
        TextView titleView = holder.getTitleView();
        titleView.setText(animalRef.element.getTitle());

        Glide.with(this.context).load(animalRef.element.getThumbnailImage()).placeholder(R.drawable.place_holder_animal_cardview).into(holder.getPictureView());
        holder.getPictureView().setOnClickListener(new AnimalItemClickListener(this, animalRef));
    }

    @Override
    public AnimalItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's; parent is passed only for
        // layout params, with attachToRoot false as RecyclerView requires.
        LayoutInflater inflater = LayoutInflater.from(this.context);

        View view = inflater.inflate(this.layoutId.intValue(), parent, false);
        return new AnimalItemHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.animals.size();
    }
}
