/*
 * Lists shows in a single-column staggered grid. setupRecyclerView creates a ShowsAdapter over the
 * fragment's own shows list. Only after that does loadShows empty the list and run
 * ServiceRequestConfigurator inside a doAsync block. getShows and getShowsAdapter expose that
 * shared list and its adapter.
 */
package britevia.punkmkt.com.britevia.view.story

import britevia.punkmkt.com.britevia.R
import britevia.punkmkt.com.britevia.adapter.ShowsAdapter
import britevia.punkmkt.com.britevia.model.Show
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import org.jetbrains.anko.doAsync
import java.util.ArrayList
import java.util.HashMap

class ShowsFragment: Fragment() {

    private var rootView: View? = null
    private var showsRecyclerView: RecyclerView? = null
    private var showsAdapter: ShowsAdapter? = null
    private var viewCache: HashMap<Any, Any>? = null
    private val shows = ArrayList<Show>()

    private fun loadShows() {
        shows.clear()
        // Inside doAsync, this is the async context receiver, not the fragment. The fragment is
        // therefore named with this@ShowsFragment, and the receiver is passed to invoke.
        doAsync { ServiceRequestConfigurator(this@ShowsFragment).invoke(this) }
    }

    private fun setupRecyclerView() {
        showsRecyclerView = rootView!!.findViewById(R.id.showsRecyclerView)
        (showsRecyclerView!!).setHasFixedSize(true)
        // One column keeps each show card at full width.
        showsRecyclerView!!.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        // The adapter receives the same shows instance, not a copy of it, so anything added to the
        // list later is what the adapter reads.
        showsAdapter = ShowsAdapter(activity, shows, R.layout.cardview_show)
        (showsRecyclerView!!).adapter = showsAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_shows, container, false)
        // The adapter has to exist before loadShows starts the background request.
        setupRecyclerView()
        loadShows()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The shows list and the adapter reference stay on the fragment after the view is
        // destroyed.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun getShows() = shows

    fun getShowsAdapter() = showsAdapter

}
