/*
 * Replaces MapView under Robolectric: the lifecycle calls do nothing, and getMapAsync builds a
 * GoogleMap at once over a Recorder, which stores what is set by property name and answers
 * matching getters with it. Each added marker gets its own Recorder. Two more proxies are
 * installed on the camera-update and bitmap-descriptor factories first, so a camera update reaches
 * the map as a method name with its arguments. Tests reach the latest map through the static last
 * field.
 */
package britevia.punkmkt.com.britevia;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stand-in for the Google Maps renderer (test and start code): a Robolectric shadow of MapView.
 * No map engine runs in Robolectric, so getMapAsync hands the app a real GoogleMap built over a
 * small recording IGoogleMapDelegate: markers (with their visibility and tag), the camera and the
 * listeners the app sets are kept and can be read back; {@link #clickMarker} taps a marker.
 */
@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {
    /** The delegate of the last map handed out. */
    public static ShadowMapView.Recorder last;

    @Implementation
    protected void onCreate(Bundle state) {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onDestroy() {
    }

    @Implementation
    protected void onLowMemory() {
    }

    /**
     * The callback runs inside getMapAsync, before it returns.
     */
    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        // A camera-update factory call becomes a wrapped pair of its method name and arguments,
        // for example newLatLngZoom(p, 15f) becomes {newLatLngZoom, [p, 15f]}, which camera()
        // unpacks; both factories are set before onMapReady so the app can use them there.
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, a) -> ObjectWrapper.wrap(new Object[]{m.getName(), a})));
        BitmapDescriptorFactory.zza(proxy(zze.class, (p, m, a) -> ObjectWrapper.wrap(a == null ? null : a[0])));
        last = new Recorder();
        callback.onMapReady(new GoogleMap(proxy(IGoogleMapDelegate.class, last)));
    }

    /** Records what is set on a map delegate or on a marker delegate and answers the getters with it. */
    public static class Recorder implements java.lang.reflect.InvocationHandler {
        /**
         * Keys are property names without their set, get or is prefix, plus Tag and
         * CameraPosition.
         */
        public final Map<String, Object> state = new HashMap<>();
        public final List<Marker> markers = new ArrayList<>();

        @Override
        public Object invoke(Object proxy, Method m, Object[] a) {
            String name = m.getName();
            switch (name) {
                case "hashCode": case "zzj":
                    // Without arguments this answers the identity hash; with one, it compares
                    // identities.
                    return a == null ? System.identityHashCode(proxy) : proxy == a[0];
                case "equals":
                    return proxy == a[0];
                case "addMarker":
                    MarkerOptions options = (MarkerOptions) a[0];
                    // Each marker's Recorder starts with the options' position and visibility; the
                    // same proxy is returned to the map and wrapped in the Marker kept in markers,
                    // so later calls on that marker reach its recorder.
                    Recorder marker = new Recorder();
                    marker.state.put("Position", options.getPosition());
                    marker.state.put("Visible", options.isVisible());
                    zzt delegate = proxy(zzt.class, marker);
                    markers.add(new Marker(delegate));
                    return delegate;
                case "addTileOverlay":
                    state.put("TileOverlay", a[0]);
                    // break, not return: the generic path below finds no setter or stored value
                    // and answers with a fresh recording proxy if the return type is an interface.
                    break;
                case "zze":
                    state.put("Tag", a[0]);
                    return null;
                case "zzk":
                    return state.get("Tag");
                case "moveCamera": case "animateCamera": case "animateCameraWithCallback": case "animateCameraWithDurationAndCallback":
                    // The new position is stored so getCameraPosition answers with it through the
                    // generic getter.
                    state.put("CameraPosition", camera((Object[]) ObjectWrapper.unwrap((IObjectWrapper) a[0])));
                    return null;
                default:
            }
            // For example setOnMarkerClickListener(l) stores l under OnMarkerClickListener, the
            // key clickMarker reads.
            if (name.startsWith("set") && a != null && a.length == 1) {
                state.put(name.substring(3), a[0]);
                return null;
            }
            // isVisible reads Visible and getPosition reads Position; a stored false or 0 is not
            // null, so it is returned ahead of the defaults below.
            Object value = state.get(name.startsWith("is") ? name.substring(2) : name.startsWith("get") ? name.substring(3) : name);
            if (value != null) {
                return value;
            }
            Class<?> type = m.getReturnType();
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            if (type == float.class) return 0f;
            // Interfaces get a new recording proxy so chained calls keep working.
            return type.isInterface() ? proxy(type, new Recorder()) : null;
        }

        private CameraPosition camera(Object[] update) {
            Object[] args = (Object[]) update[1];
            CameraPosition now = (CameraPosition) state.get("CameraPosition");
            // newLatLng keeps the current zoom, or 0 before any position is set; after
            // newLatLngZoom(p, 15f), newLatLng(q) gives q at zoom 15.
            float zoom = now == null ? 0f : now.zoom;
            switch ((String) update[0]) {
                case "newLatLngZoom": return CameraPosition.fromLatLngZoom((LatLng) args[0], (Float) args[1]);
                case "newLatLng": return CameraPosition.fromLatLngZoom((LatLng) args[0], zoom);
                case "newCameraPosition": return (CameraPosition) args[0];
                case "zoomTo": return CameraPosition.fromLatLngZoom(now.target, (Float) args[0]);
                default: return now;
            }
        }

        /** Taps the marker as the map would: through the click listener the app set on the map. */
        public boolean clickMarker(Marker marker) throws Exception {
            // The value of Marker's field zzdm is passed to the listener's zza method, so the app
            // must have set a marker click listener first.
            Field field = Marker.class.getDeclaredField("zzdm");
            field.setAccessible(true);
            Object listener = state.get("OnMarkerClickListener");
            Method click = listener.getClass().getMethod("zza", zzt.class);
            click.setAccessible(true);
            return (Boolean) click.invoke(listener, field.get(marker));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(ShadowMapView.class.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
