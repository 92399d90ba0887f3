/*
 * Opens PueblaDetailsActivity for a tapped hotel, passing the category "hotel" with its title,
 * image, description, address, map link, phone, website and score as extras. It uses the same keys
 * as FamilyItemClickListener, so one details screen serves both.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.model.Hotel;
import britevia.punkmkt.com.britevia.view.PueblaDetailsActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class HotelClickListener implements android.view.View.OnClickListener {
   final HotelListAdapter adapter;
   final Hotel hotel;

   HotelClickListener(HotelListAdapter adapter, Hotel hotel) {
      this.adapter = adapter;
      this.hotel = hotel;
   }

   @Override
   final public void onClick(View v) {
      Intent intent = new Intent(this.adapter.getContext(), PueblaDetailsActivity.class);
      intent.putExtra("category", "hotel");
      intent.putExtra("title", this.hotel.getTitle());
      intent.putExtra("image", this.hotel.getImage());
      intent.putExtra("description", this.hotel.getDescription());
      intent.putExtra("address", this.hotel.getAddress());
      intent.putExtra("address_link", this.hotel.getAddressLink());
      intent.putExtra("phone", this.hotel.getPhoneNumber());
      intent.putExtra("website", this.hotel.getWebsite());
      // The score is sent as a float under "rate_score", the same type both senders use for that
      // key.
      intent.putExtra("rate_score", (float)this.hotel.getScore());
      Context context = this.adapter.getContext();

      // Unlike the family listener, this starts the activity without first checking that the
      // intent resolves.
      context.startActivity(intent);
   }
}
