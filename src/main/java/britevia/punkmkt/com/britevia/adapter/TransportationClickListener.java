/*
 * Click handler for a transportation card. It copies the bound Transportation's fields into extras
 * on an Intent for PueblaDetailsActivity and starts that activity from the adapter's context. It
 * keeps the adapter rather than a Context, so the context is read at click time.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.model.Transportation;
import britevia.punkmkt.com.britevia.view.PueblaDetailsActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Transportation card click listener: opens the details screen
 */
final class TransportationClickListener implements View.OnClickListener {

    final TransportationAdapter adapter;
    final Transportation transportation;

    TransportationClickListener(TransportationAdapter adapter, Transportation transportation) {
        this.adapter = adapter;
        this.transportation = transportation;
    }

    @Override
    public final void onClick(android.view.View v) {

        Intent pueblaDetails = new Intent(adapter.getContext(), PueblaDetailsActivity.class);
        // category is the literal "transportation" for this listener. The other extras are copied
        // field by field from the entry.
        pueblaDetails.putExtra("category", "transportation");
        pueblaDetails.putExtra("title", transportation.getTitle());
        pueblaDetails.putExtra("image", transportation.getImage());
        pueblaDetails.putExtra("description", transportation.getDescription());
        pueblaDetails.putExtra("address", transportation.getAddress());
        pueblaDetails.putExtra("address_link", transportation.getAddressLink());
        pueblaDetails.putExtra("website", transportation.getWebsite());
        pueblaDetails.putExtra("phone", transportation.getPhoneNumber());
        // The cast makes the extra a float whatever numeric type getScore returns, so a reader
        // must fetch it as a float.
        float score = (float) transportation.getScore();
        pueblaDetails.putExtra("rate_score", score);
        Context context = adapter.getContext();
        // A null context throws before startActivity, so nothing opens.
        if (context == null) {
            throw new NullPointerException();
        }
        context.startActivity(pueblaDetails);
    }
}
