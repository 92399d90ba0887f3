/*
 * Opens ShowDetailsActivity for the show tied to one card. The show's fields are packed into a
 * Bundle stored under the "show_details" extra, and the detail screen must read them back by these
 * same keys. The id is converted to a string before it is stored.
 */
package britevia.punkmkt.com.britevia.adapter;

import britevia.punkmkt.com.britevia.model.Show;
import britevia.punkmkt.com.britevia.view.ShowDetailsActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ShowClickListener implements View.OnClickListener {
    final ShowsAdapter adapter;
    final Show show;

    ShowClickListener(ShowsAdapter adapter, Show show) {
        this.adapter = adapter;
        this.show = show;
    }

    @Override
    public final void onClick(View it) {
        Intent intent = new Intent(adapter.getContext(), ShowDetailsActivity.class);
        Bundle showDetails = new Bundle();
        // putParcelableArrayList compiles only because getSchedules returns an ArrayList of
        // Parcelable items, which lets the schedules travel inside the Intent.
        showDetails.putParcelableArrayList("week_days", show.getSchedules());
        showDetails.putString("show_id", String.valueOf(show.getId()));
        showDetails.putString("cover", show.getImage());
        showDetails.putString("title", show.getTitle());
        showDetails.putString("description", show.getDescription());
        showDetails.putString("show_for", show.getShowFor());
        showDetails.putString("show_schedule", show.getStartHour());
        showDetails.putString("show_duration", show.getDuration());
        intent.putExtra("show_details", showDetails);
        System.out.println("arrrrray-weekdays" + show.getSchedules());
        // The context is read from the adapter at click time. If it is null, the call throws
        // instead of starting the activity.
        Context context = this.adapter.getContext();
        if(context != null) {
            context.startActivity(intent);
        }
        else {
            throw new NullPointerException();
        }
    }
}
