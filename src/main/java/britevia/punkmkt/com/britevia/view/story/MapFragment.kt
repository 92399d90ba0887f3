/*
 * Hosts a MapView and fills it in stages. onCreateView wires the category filter buttons, the
 * follow-me buttons and the horizontal list of nearby beacon stories, then asks for the map.
 * onMapReady adds the tile overlay and listeners, centers the camera, and starts one background
 * load for the initial data plus one for each marker category, each filling its own marker list. A
 * marker tap opens a dialog built from the marker's MarkerTag. The companion's static accessors
 * expose the private map, dialog, beacon manager, loading view and steps.
 */
package britevia.punkmkt.com.britevia.view.story

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import britevia.punkmkt.com.britevia.R
import britevia.punkmkt.com.britevia.adapter.StoryAdapter
import britevia.punkmkt.com.britevia.model.AnimalBeacon
import britevia.punkmkt.com.britevia.model.MarkerTag
import britevia.punkmkt.com.britevia.model.PopUpSlideItem
import britevia.punkmkt.com.britevia.state.AppState
import app.beacon.model.BeaconRegion
import com.estimote.coresdk.service.BeaconManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.TileOverlayOptions
import com.jude.rollviewpager.RollPagerView
import org.jetbrains.anko.doAsync

/**
 * The map tab: the park's markers by category with their filter buttons, the follow-me buttons,
 * the marker popup and the list of nearby beacon stories.
 */
class MapFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    /**
     * Null until onMapReady, so every use goes through a safe call.
     */
    private var googleMap: GoogleMap? = null
    private var mapView: MapView? = null
    private var dialog: AppCompatDialog? = null
    private var loadingContainer: LinearLayout? = null
    private var beaconManager: BeaconManager? = null
    internal val thumbWidth = 60
    val thumbHeight = 60

    /**
     * One list per marker category, each handed to its loader in onMapReady. The animal list is
     * not passed to fetchMarkers.
     */
    val animalMarkers = ArrayList<Marker>()
    val restroomMarkers = ArrayList<Marker>()
    val restaurantMarkers = ArrayList<Marker>()
    val souvenirMarkers = ArrayList<Marker>()
    val ticketMarkers = ArrayList<Marker>()
    val informationMarkers = ArrayList<Marker>()
    val activityMarkers = ArrayList<Marker>()
    val parkingMarkers = ArrayList<Marker>()

    var allAnimalsButton: ImageButton? = null
    var allRestroomsButton: ImageButton? = null
    var allRestaurantsButton: ImageButton? = null
    var allSouvenirsButton: ImageButton? = null
    var ticketOfficeButton: ImageButton? = null
    var informationButton: ImageButton? = null
    var activitiesButton: ImageButton? = null
    var parkingButton: ImageButton? = null
    var followMeButton: ImageButton? = null
    var stopFollowingButton: ImageButton? = null

    val beaconItems = ArrayList<AnimalBeacon>()
    val beaconListeners = ArrayList<BeaconRegion>()
    var animalRecycler: RecyclerView? = null
    val animalList = ArrayList<PopUpSlideItem>()
    var slideViewPager: RollPagerView? = null

    /**
     * Each location fix animates the camera to it. Keeping one listener instance lets
     * stopLocationUpdates remove exactly what requestLocationUpdates registered.
     */
    private val locationListener = LocationListener { location: Location ->
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_map, container, false)
        // filterButton sets the click listener and returns the button, so each field is ready when
        // assigned.
        allAnimalsButton = filterButton(view, R.id.allAnimals, AnimalMarkerToggleClickListener(this))
        allRestroomsButton = filterButton(view, R.id.allRestrooms, BathroomMarkerToggleClickListener(this))
        allRestaurantsButton = filterButton(view, R.id.allRestaurants, FoodMarkerToggleClickListener(this))
        allSouvenirsButton = filterButton(view, R.id.allSouvenirStores, SouvenirMarkerClickListener(this))
        ticketOfficeButton = filterButton(view, R.id.all_ticket_office, TicketMarkerClickListener(this))
        informationButton = filterButton(view, R.id.all_information_offices, InfoMarkerClickListener(this))
        activitiesButton = filterButton(view, R.id.all_activities, ActivityMarkerClickListener(this))
        parkingButton = filterButton(view, R.id.all_parking_lots, ParkingToggleListener(this))
        followMeButton = filterButton(view, R.id.followMe, FollowMeClickListener(this))
        stopFollowingButton = filterButton(view, R.id.stopFollowingMe, StopFollowingClickListener(this))
        animalRecycler = view.findViewById(R.id.nearAnimalsRecyclerView)
        // A horizontal layout, so nearby stories scroll sideways.
        animalRecycler!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter reads the beacon list held in the shared app state.
        animalRecycler!!.adapter = StoryAdapter(context, AppState.INSTANCE.animalBeacons, R.layout.cardview_nearby_story)
        loadingContainer = view.findViewById(R.id.loadingMap)
        // Touches stay blocked until the animals are loaded (AnimalResponseHandler clears the flag).
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        mapView = view.findViewById(R.id.map)
        // MapView needs the host's lifecycle calls forwarded, starting with onCreate and the saved
        // state. The overrides below forward the rest.
        mapView!!.onCreate(savedInstanceState)
        // The map arrives asynchronously in onMapReady, and until then googleMap stays null.
        mapView!!.getMapAsync(this)
        return view
    }

    private fun filterButton(view: View, id: Int, listener: View.OnClickListener): ImageButton {
        val button = view.findViewById<ImageButton>(id)
        button.setOnClickListener(listener)
        return button
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Tiles of 256 by 256 pixels from MapTileProvider are drawn over the base map.
        map.addTileOverlay(TileOverlayOptions().tileProvider(MapTileProvider(256, 256)))
        map.setOnMarkerClickListener(this)
        map.setOnCameraMoveListener(ZoomChangeListener(this))
        moveCameraToCampus()
        // The initial load runs on a background thread, separate from the category loads, so their
        // results may arrive in any order.
        doAsync { InitialLoadAction(this@MapFragment)(this) }
        val state = AppState.INSTANCE
        // Categories 4 to 10 each have their own title, on-icon and marker list, and their URLs
        // come from the shared app state.
        fetchMarkers(state.markerCategory4Url, "Baños", R.drawable.icon_banos_on, restroomMarkers)
        fetchMarkers(state.markerCategory5Url, "Alimentos", R.drawable.icon_alimentos_on, restaurantMarkers)
        fetchMarkers(state.markerCategory6Url, "Souvenirs", R.drawable.icon_souvenirs_on, souvenirMarkers)
        fetchMarkers(state.markerCategory7Url, "Taquilla", R.drawable.icon_taquilla_opt_on, ticketMarkers)
        fetchMarkers(state.markerCategory8Url, "Información", R.drawable.icon_informacion_opt_on, informationMarkers)
        fetchMarkers(state.markerCategory9Url, "Actividades", R.drawable.icon_actividades_opt_on, activityMarkers)
        fetchMarkers(state.markerCategory10Url, "Estacionamiento", R.drawable.icon_estacionamiento_opt_on, parkingMarkers)
    }

    private fun fetchMarkers(url: String, title: String, icon: Int, markers: ArrayList<Marker>) {
        // Each call starts its own background task, so the seven loads overlap.
        doAsync { ImageFetchLambda(this@MapFragment, url, title, icon, markers)(this) }
    }

    /** Opens the popup of a marker: an animal's slides and its more-info button, or a place's text. */
    override fun onMarkerClick(marker: Marker): Boolean {
        // Markers without a MarkerTag return false, leaving the map's default tap handling in
        // place.
        val tag = marker.tag as? MarkerTag ?: return false
        val view = layoutInflater.inflate(R.layout.dialog_map_popup, null)
        view.findViewById<TextView>(R.id.markerName).text = tag.title
        view.findViewById<TextView>(R.id.markerDescription).text = tag.description
        view.findViewById<View>(R.id.closeMe).setOnClickListener(DialogDismissClickListener(this))
        slideViewPager = view.findViewById(R.id.slideImageViewPager)
        val moreInfo = view.findViewById<View>(R.id.moreInfo)
        // Only tags marked show get the slides and the more-info button. animalList is cleared
        // first so that the detail request fills it fresh.
        if (tag.visible == "show") {
            animalList.clear()
            doAsync { AnimalDetailRequest(this@MapFragment, tag.id)(this) }
            moreInfo.setOnClickListener(AnimalDetailsClickListener(this, tag.id, tag.catId, tag.catTitle))
        } else {
            // Other places keep only the name and the description.
            slideViewPager!!.visibility = View.GONE
            moreInfo.visibility = View.GONE
        }
        // A new dialog is made for each tap, and the field keeps the latest one, which getDialog
        // returns.
        dialog = AppCompatDialog(requireActivity())
        dialog!!.setContentView(view)
        dialog!!.show()
        // true consumes the tap, so the map does not also run its default handling.
        return true
    }

    /**
     * Decodes the resource at full size, then scales it to the exact width and height without
     * filtering, for example to a 60 by 60 icon.
     */
    fun resizeDrawable(resId: Int, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, resId), width, height, false)

    /** Ranges the beacons of the loaded animals and experiences. */
    private fun onAnimalsLoaded() {
        // Creates a fresh beacon manager each time, and BeaconSetupListener is handed this
        // fragment for the connection callback.
        beaconManager = BeaconManager(requireContext())
        beaconManager!!.connect(BeaconSetupListener(this))
    }

    private fun logBeaconDetected(animal: AnimalBeacon) {
        val bundle = Bundle()
        // Sends one beacon_detected analytics event per call, so repeated detections are logged
        // repeatedly.
        bundle.putString("item_id", animal.id.toString())
        bundle.putString("item_name", animal.title)
        AppState.INSTANCE.analytics.logEvent("beacon_detected", bundle)
    }

    private fun moveCameraToCampus() {
        // moveCamera jumps without animation, unlike the animated follow in locationListener.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(CAMPUS, 16f))
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        val context = requireContext()
        // Without fine location permission the method only asks and returns. A grant brings it
        // back through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST)
            return
        }
        googleMap?.isMyLocationEnabled = true
        // GPS fixes arriving at most once a second, and only after 1 m of movement, feed the
        // camera-following listener.
        locationManager(context).requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 1f, locationListener)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A denial or an empty result leaves updates off, because firstOrNull then gives null.
        if (requestCode == LOCATION_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            requestLocationUpdates()
        }
    }

    private fun stopLocationUpdates() {
        // Removing the same listener instance stops the camera from following.
        locationManager(requireContext()).removeUpdates(locationListener)
    }

    private fun locationManager(context: Context) = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    override fun onResume() {
        super.onResume()
        // These forwards keep MapView in step: they come after super when the fragment comes up
        // and before super when it goes down.
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mapView?.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    companion object {
        private val CAMPUS = LatLng(18.9366, -98.1336)
        private const val LOCATION_REQUEST = 1

        /**
         * Static accessors over the private members, callable from Java as plain static methods
         * through JvmStatic.
         */
        @JvmStatic fun getGoogleMap(fragment: MapFragment) = fragment.googleMap
        @JvmStatic fun getDialog(fragment: MapFragment) = fragment.dialog
        @JvmStatic fun getBeaconManager(fragment: MapFragment) = fragment.beaconManager
        @JvmStatic fun logBeaconDetectedStatic(fragment: MapFragment, animal: AnimalBeacon) = fragment.logBeaconDetected(animal)
        @JvmStatic fun accessLoadingContainer(fragment: MapFragment) = fragment.loadingContainer
        @JvmStatic fun accessOnAnimalsLoaded(fragment: MapFragment) = fragment.onAnimalsLoaded()
        @JvmStatic fun moveCameraToCampusStatic(fragment: MapFragment) = fragment.moveCameraToCampus()
        @JvmStatic fun requestLocationUpdatesStatic(fragment: MapFragment) = fragment.requestLocationUpdates()
        @JvmStatic fun stopLocationUpdatesStatic(fragment: MapFragment) = fragment.stopLocationUpdates()
    }
}
