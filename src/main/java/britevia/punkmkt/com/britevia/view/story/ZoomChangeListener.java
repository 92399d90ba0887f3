/*
 * On every camera move, reads the fragment's GoogleMap and calls MapFragment's campus-recentering
 * helper when the zoom level exceeds 30. A null map throws NullPointerException.
 */
package britevia.punkmkt.com.britevia.view.story;

import com.google.android.gms.maps.GoogleMap;

final class ZoomChangeListener implements GoogleMap.OnCameraMoveListener {
   final MapFragment fragment;

   ZoomChangeListener(MapFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCameraMove() {
      GoogleMap map = MapFragment.getGoogleMap(this.fragment);
      if (map != null) {
         if (map.getCameraPosition().zoom > 30) {
            MapFragment.moveCameraToCampusStatic(this.fragment);
            return;
         }
      } else {
         throw new NullPointerException();
      }
   }
}
