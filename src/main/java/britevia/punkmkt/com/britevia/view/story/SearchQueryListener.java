/*
 * Forwards both a submitted query and every text change to AnimalListFragment's companion filter,
 * so the list refilters as the user types.
 */
package britevia.punkmkt.com.britevia.view.story;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
   final AnimalListFragment fragment;

   SearchQueryListener(AnimalListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onQueryTextSubmit(String query) {
      // String.valueOf turns a null query into the text "null".
      AnimalListFragment.Companion.onQueryChanged(this.fragment, String.valueOf(query));
      return false;
   }

   @Override
   public boolean onQueryTextChange(String query) {
      AnimalListFragment.Companion.onQueryChanged(this.fragment, String.valueOf(query));
      return false;
   }
}
