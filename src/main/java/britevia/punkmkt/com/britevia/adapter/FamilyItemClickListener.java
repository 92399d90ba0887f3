/*
 * Sends one place's details to PueblaDetailsActivity: a fixed category string, title, image,
 * description, address, map link, website and phone, plus the zone id as a float under
 * "rate_score". The activity is started only when the package manager resolves the intent;
 * otherwise the tap does nothing.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.model.Place;
import britevia.punkmkt.com.britevia.view.PueblaDetailsActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class FamilyItemClickListener implements android.view.View.OnClickListener {
    final FamilyItemAdapter adapter;
    final Place item;

    FamilyItemClickListener(FamilyItemAdapter adapter, Place item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    final public void onClick(android.view.View v) {
        Intent intent = new Intent(this.adapter.getContext(), PueblaDetailsActivity.class);
        intent.putExtra("category", "africam_family");
        intent.putExtra("title", this.item.getTitle());
        intent.putExtra("image", this.item.getImage());
        intent.putExtra("description", this.item.getDescription());
        intent.putExtra("address", this.item.getAddress());
        intent.putExtra("address_link", this.item.getAddressLink());
        intent.putExtra("website", this.item.getWebsite());
        intent.putExtra("phone", this.item.getPhoneNumber());
        // The cast makes this extra a float, the same type the "rate_score" key carries from
        // HotelClickListener.
        intent.putExtra("rate_score", (float)this.item.getZoneId());
        Context context = this.adapter.getContext();

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context = this.adapter.getContext();

            context.startActivity(intent);
        }

    }
}
