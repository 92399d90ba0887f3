/*
 * Shows the web page named by the "expUrl" extra in a WebView, under a toolbar titled with the
 * "title" extra and showing an Up arrow. onCreate sets up the toolbar first, then closes the
 * screen at once when the URL is null or empty. Otherwise it enables JavaScript, installs a plain
 * WebViewClient and loads the URL. Pressing Up goes back, destroys the WebView and finishes the
 * activity. Views are found through an id-to-view cache.
 */
package britevia.punkmkt.com.britevia.view;

import britevia.punkmkt.com.britevia.R;
import britevia.punkmkt.com.britevia.ViewIds;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ExperienceUrlActivity extends AppCompatActivity {
   private HashMap _$_findViewCache;

   /**
    * Makes the mtoolbar view the action bar, then sets its title and whether the Up arrow shows; a
    * null action bar after setSupportActionBar throws.
    */
   private final void setupToolbar(String title, boolean showHome) {
      this.setSupportActionBar((Toolbar)this._$_findCachedViewById(ViewIds.mtoolbar));
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         Intrinsics.checkNotNullExpressionValue(actionBar, "supportActionBar!!");
         actionBar.setTitle(title);
         actionBar = this.getSupportActionBar();
         if (actionBar == null) {
            Intrinsics.throwNpe();
            throw null;
         } else {
            actionBar.setDisplayHomeAsUpEnabled(showHome);
         }
      }
   }

   /**
    * Returns the cached view for id, calling findViewById on a miss; a null result reads back as a
    * miss, so it is searched again next time.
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

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_experience_url);
      Intent intent = this.getIntent();
      String url = intent.getStringExtra("expUrl");
      String title = intent.getStringExtra("title");
      // A missing title throws before the toolbar is set, even when a URL is present.
      if (title == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         this.setupToolbar(title, true);
         // The toolbar is already set up at this point, and return keeps the WebView untouched
         // when there is no address to load.
         if (url == null || url.length() == 0) {
            this.finish();
            return;
         }

         WebView webView = (WebView)this._$_findCachedViewById(ViewIds.experience_content);
         Intrinsics.checkNotNullExpressionValue(webView, "experience_content");
         WebSettings settings = webView.getSettings();
         Intrinsics.checkNotNullExpressionValue(settings, "experience_content.settings");
         settings.setJavaScriptEnabled(true);
         webView = (WebView)this._$_findCachedViewById(ViewIds.experience_content);
         Intrinsics.checkNotNullExpressionValue(webView, "experience_content");
         // A default WebViewClient keeps link navigation inside this WebView instead of handing
         // links to another app.
         webView.setWebViewClient(new WebViewClient());
         webView = (WebView)this._$_findCachedViewById(ViewIds.experience_content);
         Intrinsics.checkNotNullExpressionValue(webView, "experience_content");
         webView = (WebView)this._$_findCachedViewById(ViewIds.experience_content);
         if (url == null) {
            Intrinsics.throwNpe();
            throw null;
         } else {
            webView.loadUrl(url);
         }
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // Only the Up arrow is handled here; every other menu item goes to the default handling.
      if (item.getItemId() != android.R.id.home) {
         return super.onOptionsItemSelected(item);
      }
      // Back is handled first, then the WebView is destroyed and the activity finished; returning
      // true marks the Up press as consumed.
      this.onBackPressed();
      ((WebView)this._$_findCachedViewById(ViewIds.experience_content)).destroy();
      this.finish();
      return true;
   }
}
