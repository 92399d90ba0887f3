/*
 * Shows the animals in a two-column staggered grid and filters them as the user types in a search
 * box. onCreateView builds the grid, starts AnimalListRequest on a background thread through
 * doAsync, and attaches SearchQueryListener. The adapter is not created here; it only arrives
 * through setAnimalsAdapter. Query text reaches filterAnimals through the companion's
 * onQueryChanged, and filterAnimals hands the adapter a new list without changing animals.
 */
package britevia.punkmkt.com.britevia.view.story

import britevia.punkmkt.com.britevia.adapter.AnimalCardAdapter
import britevia.punkmkt.com.britevia.model.Animal
import britevia.punkmkt.com.britevia.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import org.jetbrains.anko.doAsync
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class AnimalListFragment : Fragment() {

    private var rootView: View? = null
    private var animalsRecyclerView: RecyclerView? = null
    private var animalsAdapter: AnimalCardAdapter? = null
    private var viewCache: HashMap<Any, Any>? = null
    /**
     * Holds the full, unfiltered list, and filterAnimals only reads it. An empty query matches
     * every entry, because any string contains "", so clearing the search shows all animals again.
     */
    private val animals: ArrayList<Animal> = ArrayList()
    private var searchView: SearchView? = null
    private val searchListener = SearchQueryListener(this)

    companion object {
        fun onQueryChanged(fragment: AnimalListFragment, newText: String) {
            fragment.filterAnimals(newText)
        }
    }

    /**
     * The match is a case-insensitive substring test against either the title or the category
     * title, using the default locale. For example, the query "LEO" matches the title "Leopardo".
     */
    private fun filterAnimals(newText: String) {
        val filteredAnimals = ArrayList<Animal>()
        for (animal in this.animals) {
            val title = animal.getTitle().lowercase(Locale.getDefault())
            val query = newText.lowercase(Locale.getDefault())
            if (title.contains(query) || animal.getCatTitle().lowercase(Locale.getDefault()).contains(query)) {
                filteredAnimals.add(animal)
            }
        }
        // No adapter until the list has loaded (setAnimalsAdapter); a query restored before then
        // has nothing to filter.
        this.animalsAdapter?.updateAnimals(filteredAnimals)
    }

    private fun loadAnimals() {
        // The list is a val on the fragment and outlives the view, so it is emptied before each
        // load.
        this.animals.clear()
        doAsync(null, AnimalListRequest(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_animales, container, false)
        animalsRecyclerView = rootView!!.findViewById<RecyclerView>(R.id.animalsRecyclerView)
        animalsRecyclerView?.setHasFixedSize(true)
        // Two columns laid out vertically, with items placed in whichever column is shorter.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        (animalsRecyclerView!!).layoutManager = layoutManager
        loadAnimals()

        searchView = rootView!!.findViewById<SearchView>(R.id.mSearch)
        try {
            // The listener is attached after the load has started. Queries that arrive before the
            // adapter is set are dropped by the null-safe call in filterAnimals.
            searchView!!.setOnQueryTextListener(this.searchListener)
        } catch (e: ArithmeticException) {
            println(e)
        }
        return rootView
    }

    fun getAnimalsRecyclerView() = animalsRecyclerView

    fun getAnimalsAdapter(): AnimalCardAdapter? {
        return this.animalsAdapter
    }

    fun getAnimals(): ArrayList<Animal> {
        return this.animals
    }

    fun clearViewCache() {
        this.viewCache?.clear()
    }

    fun setAnimalsAdapter(newAdapter: AnimalCardAdapter?) {
        this.animalsAdapter = newAdapter
    }

    /**
     * Only the view cache is cleared here; animals and the adapter reference stay on the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
