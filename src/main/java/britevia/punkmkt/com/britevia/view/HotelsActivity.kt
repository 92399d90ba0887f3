/*
 * Shows a one-column list of hotels and starts loading them from the server when the screen opens.
 * onCreate sets up the toolbar, then initViews attaches a HotelListAdapter built over the hotels
 * list, and then fetchHotels runs HotelsLoader on a background thread. The loader sends a
 * low-priority GET to AppState's base URL plus "hotels/" and passes the JSON array reply to a
 * HotelsResponseListener built with this activity.
 */
package britevia.punkmkt.com.britevia.view

import britevia.punkmkt.com.britevia.R
import britevia.punkmkt.com.britevia.adapter.HotelListAdapter
import britevia.punkmkt.com.britevia.model.Hotel
import britevia.punkmkt.com.britevia.state.AppState
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync
import kotlinx.android.synthetic.main.activity_hotels.*

class HotelsActivity : AppCompatActivity() {

    // Starts empty and is the list given to the adapter in initViews.
    val hotels: ArrayList<Hotel> = ArrayList()
    // Null until initViews runs, and only this class can assign it.
    var adapter: HotelListAdapter? = null
        private set

    private fun initViews() {
        sectionTitle.text = getString(R.string.puebla_hotels)

        hotelsRecyclerView.setHasFixedSize(true)
        // A staggered grid with one span in vertical orientation lays the cards out as a single
        // scrolling column.
        hotelsRecyclerView!!.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        adapter = HotelListAdapter(this, hotels, R.layout.cardview_puebla_hotel, 1)
        hotelsRecyclerView.adapter = adapter
    }

    // Background task that requests the hotel list from the server
    inner class HotelsLoader : Function1<AnkoAsyncContext<HotelsActivity>, Unit> {

        /**
         * getAsJSONArray returns at once, and the reply arrives later through the listener.
         */
        fun requestHotels(refHotels: AnkoAsyncContext<HotelsActivity>) {
            val url = AppState.INSTANCE.baseUrl + "hotels/"
            val request = AndroidNetworking.get(url)
            request.setPriority(Priority.LOW)
            request.build().getAsJSONArray(HotelsResponseListener(this@HotelsActivity))
        }

        /**
         * Lets doAsync run this object as its task body, so the request is started from Anko's
         * background thread.
         */
        override fun invoke(receiver: AnkoAsyncContext<HotelsActivity>) {
            requestHotels(receiver)
        }
    }

    private fun fetchHotels() {
        doAsync(null, HotelsLoader())
    }

    private fun setupToolbar(title: String, displayHome: Boolean) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayHomeAsUpEnabled(displayHome)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotels)

        setupToolbar(getString(R.string.puebla_hotels), true)
        initViews()
        // Runs after initViews, so the adapter is already assigned before the request is sent.
        fetchHotels()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in setupToolbar acts like the back button.
            android.R.id.home -> {
                onBackPressed();
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
