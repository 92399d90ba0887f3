/*
 * Lists transportation options in a single-column RecyclerView and requests them from the server
 * when the screen is created. onCreate sets up the toolbar and wires the recycler to an adapter
 * over the transportations list. It then sends a GET to the app's base URL plus
 * "transportations/", and the JSON array reply goes to TransportationsResponseListener, which is
 * given this activity.
 */
package britevia.punkmkt.com.britevia.view

import britevia.punkmkt.com.britevia.R
import britevia.punkmkt.com.britevia.ViewIds
import britevia.punkmkt.com.britevia.adapter.TransportationAdapter
import britevia.punkmkt.com.britevia.model.Transportation
import britevia.punkmkt.com.britevia.state.AppState
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import org.jetbrains.anko.doAsync

class TransportationsActivity : AppCompatActivity() {

    var adapter: TransportationAdapter? = null
    /**
     * The adapter is built on this same list object, so items added to the list are what the
     * recycler shows once the adapter is notified.
     */
    val transportations: ArrayList<Transportation> = arrayListOf<Transportation>()

    private fun setupRecycler() {
        findViewById<RecyclerView>(ViewIds.transportationsRecyclerView)
        findViewById<RecyclerView>(ViewIds.transportationsRecyclerView)
            .setHasFixedSize(true)
        // A staggered grid with one span lays the items out as a single vertical column.
        findViewById<RecyclerView>(ViewIds.transportationsRecyclerView)
            .layoutManager = StaggeredGridLayoutManager(1, RecyclerView.VERTICAL)

        adapter = TransportationAdapter(
            this,
            transportations,
            R.layout.cardview_puebla_hotel
        )
        findViewById<RecyclerView>(ViewIds.transportationsRecyclerView)
            .adapter = adapter //connect recycler
    }

    private fun loadTransportations() {
        // doAsync runs the block on a background thread, getAsJSONArray queues the request, and
        // the listener receives the result.
        doAsync {
            AndroidNetworking
                .get("${AppState.INSTANCE.baseUrl}transportations/")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONArray(TransportationsResponseListener(this@TransportationsActivity))
        }
    }

    private fun setupToolbar(toolbarTitle: String, shouldEnableUpButon: Boolean) {
        val myToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(myToolbar)
        supportActionBar!!.title = toolbarTitle
        supportActionBar!!.setDisplayHomeAsUpEnabled(shouldEnableUpButon)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transportations)

        val toolbarStr = getString(R.string.puebla_transportations)

        setupToolbar(toolbarStr, true)

        setupRecycler()
        // Runs after setupRecycler, so the adapter already exists when the request is sent.
        loadTransportations()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
