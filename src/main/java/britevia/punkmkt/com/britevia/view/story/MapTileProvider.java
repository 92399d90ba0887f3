/*
 * Supplies map tile URLs built from a format pattern read from the britevia.tilesUrl system
 * property, filled with zoom, x and y in that order. It returns no tile outside zoom levels 12 to
 * 16.
 */
package britevia.punkmkt.com.britevia.view.story;

import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public final class MapTileProvider extends UrlTileProvider {

   MapTileProvider(int width, int height) {
      super(width, height);
   }

   /**
    * The range is inclusive: zoom 12 and 16 pass, 11 and 17 do not. x and y are not checked.
    */
   private final boolean isZoomInRange(int x, int y, int zoom) {
      boolean inRange;
      if (zoom >= 12 && zoom <= 16) {
         inRange = true;
      } else {
         inRange = false;
      }

      return inRange;
   }

   @Override
   public URL getTileUrl(int x, int y, int zoom) {
      String url = String.format(System.getProperty("britevia.tilesUrl", "https://zoo-tiles.example/media/animals/map/thumb_lemur.jpg"), Arrays.copyOf(new Object[]{zoom, x, y}, 3));
      if (!this.isZoomInRange(x, y, zoom)) {
         // A null URL tells the tile overlay that there is no tile for this position.
         return null;
      } else {
         try {
            URL tileUrl = new URL(url);
            return tileUrl;
         } catch (MalformedURLException e) {
            // A malformed URL is turned into an AssertionError.
            throw new AssertionError(e);
         }
      }
   }
}
