/*
 * Shows a list of family entries in a single-column staggered grid. onCreate sets the layout, the
 * toolbar and the RecyclerView, then loads the data. The adapter exists before any result can
 * reach it. loadFamilies builds a GET for the family endpoint inside doAsync and passes this
 * activity to FamilyResponseListener, which handles the response. The adapter is bound to the
 * families list it shares with the activity.
 */
package britevia.punkmkt.com.britevia.view

import britevia.punkmkt.com.britevia.R
import britevia.punkmkt.com.britevia.ViewIds
import britevia.punkmkt.com.britevia.adapter.FamilyItemAdapter
import britevia.punkmkt.com.britevia.model.Place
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

class FamilyActivity : AppCompatActivity() {

    /**
     * Null until setupRecyclerView runs; it can be read from outside but is assigned only here.
     */
    var adapter: FamilyItemAdapter? = null
        private set
    /**
     * The same list instance is handed to the adapter.
     */
    val families = arrayListOf<Place>()

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(ViewIds.familyRecyclerView).setHasFixedSize(true)

        // A span count of 1 gives one vertical column.
        findViewById<RecyclerView>(ViewIds.familyRecyclerView).layoutManager =
                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        adapter = FamilyItemAdapter(this, families, R.layout.cardview_puebla_hotel)
        findViewById<RecyclerView>(ViewIds.familyRecyclerView).adapter = adapter
    }

    private fun loadFamilies() {

        // The request is built inside this block; results reach this activity through
        // FamilyResponseListener, which fills the list and adapter.
        doAsync {
            // The path "family/" is appended directly to baseUrl.
            val req = AndroidNetworking.get(AppState.INSTANCE.baseUrl+"family/")

            req.setPriority(Priority.LOW)
            req.build().getAsJSONArray(FamilyResponseListener(this@FamilyActivity))
        }
    }

    private fun setupToolbar(title: String, singleActivity: Boolean) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayHomeAsUpEnabled(singleActivity)
    }

    /**
     * setContentView must come first, since the toolbar and recycler view are looked up from this
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family)
        setupToolbar(getString(R.string.puebla_africam_family), true)
        setupRecyclerView()

        loadFamilies()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        return when(id) {
            // Calls onBackPressed and then finish, and returns true to consume the event.
            android.R.id.home -> {
                onBackPressed()
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
