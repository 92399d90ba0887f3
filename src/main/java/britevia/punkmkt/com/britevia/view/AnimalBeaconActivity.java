/*
 * Shows a swipeable pager of story pages, one per animal beacon held in AppState, and opens it at
 * the page index passed in the "fposition" extra. Each onResume builds a new FragmentTabsAdapter
 * and stores it in AppState. It fills that adapter by walking AppState's beacon list, attaches it
 * to the pager, selects the start page, keeps every page alive off-screen and sets a scaling page
 * transition. onPause writes the current page back into the same extra, so the next onResume
 * reopens there. Views are looked up through a per-activity cache that maps view ids to views.
 */
package britevia.punkmkt.com.britevia.view;

import britevia.punkmkt.com.britevia.R;
import britevia.punkmkt.com.britevia.ViewIds;
import britevia.punkmkt.com.britevia.adapter.FragmentTabsAdapter;
import britevia.punkmkt.com.britevia.adapter.ScalePageTransformer;
import britevia.punkmkt.com.britevia.model.AnimalBeacon;
import britevia.punkmkt.com.britevia.state.AppState;
import britevia.punkmkt.com.britevia.view.story.AnimalStoryFragment;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Iterator;

public final class AnimalBeaconActivity extends AppCompatActivity  {
  /**
   * Created lazily on the first lookup; it maps a view id to the view found for it, so each
   * present id is searched with findViewById only once.
   */
  private HashMap _$_findViewCache;

  private final void setupPager(ViewPager pager) {
      // The adapter lives in AppState and is replaced on every call, so pages built on an earlier
      // resume are not carried into the new adapter.
      AppState.INSTANCE.setAdapter(new FragmentTabsAdapter(this.getSupportFragmentManager()));
      Bundle extras = this.getIntent().getExtras();
      if (extras == null) {
         // A missing extras bundle throws a NullPointerException before any page is built.
         Intrinsics.throwNpe();
         throw null;
      }

      // getInt returns 0 when the key is absent, and every page receives this same start index.
      int position = extras.getInt("fposition");
      Iterator<AnimalBeacon> iterator = AppState.INSTANCE.getAnimalBeacons().iterator();

      // One story page per animal beacon
      while(iterator.hasNext()) {
         AnimalBeacon beacon = iterator.next();
         String beaconId = String.valueOf(beacon.getId());
         // Pages follow the iteration order of AppState's beacon list, so page i shows beacon i;
         // the id and category id are passed as their string forms.
         AnimalStoryFragment fragment = AnimalStoryFragment.Companion.newInstance(position, beaconId, beacon.getTitle(), beacon.getBeaconImage(), String.valueOf(beacon.getCatId()), beacon.getSound(), beacon.getPhoneNumber(), beacon.getStoryItems());
         FragmentTabsAdapter adapter = AppState.INSTANCE.getAdapter();
         if (adapter == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         adapter.addFragment(fragment, beacon.getTitle());
      }

      // The pager comes from the view cache, so a layout without storyContainerVP ends here with
      // an exception after the adapter has been filled.
      if (pager == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         pager.setAdapter(AppState.INSTANCE.getAdapter());
      }
   }

  /**
   * Returns the cached view for id, calling findViewById on a miss and storing the result; a null
   * result is stored too but reads back as a miss, so an absent view is searched again on every
   * call.
   */
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View cached = (View)this._$_findViewCache.get(id);
    View view;
    if (cached == null) {
      view = this.findViewById(id);
      this._$_findViewCache.put(id, view);
    } else {
      view = cached;
    }

    return view;
  }

  /**
   * Adds offset to the pager's current page without clamping to the page count; for example, page
   * 2 with offset -1 gives 1, and page 0 with offset -1 gives -1.
   */
  public final int getPageOffset(int offset) {
    ViewPager pager = (ViewPager)this._$_findCachedViewById(ViewIds.storyContainerVP);
    Intrinsics.checkNotNullExpressionValue(pager, "storyContainerVP");
    return pager.getCurrentItem() + offset;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only the layout and full-screen mode are set here; the pager is built in onResume, so it is
    // rebuilt each time the screen returns.
    this.setContentView(R.layout.activity_animal_beacon);
    Window window = this.getWindow();
    Intrinsics.checkNotNullExpressionValue(window, "window");
    View decorView = window.getDecorView();
    Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
    // Hide the status bar
    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
  }

  @Override
  protected void onResume() {
    super.onResume();
    Bundle extras = this.getIntent().getExtras();
    if (extras == null) {
      Intrinsics.throwNpe();
      throw null;
    } else {
      int position = extras.getInt("fposition");
      // setupPager must run before setCurrentItem, so the stored index points into an adapter that
      // is already filled.
      this.setupPager((ViewPager)this._$_findCachedViewById(ViewIds.storyContainerVP));
      ViewPager pager = (ViewPager)this._$_findCachedViewById(ViewIds.storyContainerVP);
      Intrinsics.checkNotNullExpressionValue(pager, "storyContainerVP");
      pager.setCurrentItem(position);
      pager = (ViewPager)this._$_findCachedViewById(ViewIds.storyContainerVP);
      Intrinsics.checkNotNullExpressionValue(pager, "storyContainerVP");
      // The off-screen limit equals the beacon count, so with 5 beacons all 5 page fragments stay
      // created while swiping instead of being torn down.
      pager.setOffscreenPageLimit(AppState.INSTANCE.getAnimalBeacons().size());
      ((ViewPager)this._$_findCachedViewById(ViewIds.storyContainerVP)).setPageTransformer(false, new ScalePageTransformer());
   }
}

  @Override
  protected void onPause() {
    super.onPause();
    // onResume moves the pager to "fposition", so the page being viewed is kept there.
    this.getIntent().putExtra("fposition", ((ViewPager)this._$_findCachedViewById(ViewIds.storyContainerVP)).getCurrentItem());
  }

}
