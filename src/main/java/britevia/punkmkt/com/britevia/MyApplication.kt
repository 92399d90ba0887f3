package britevia.punkmkt.com.britevia

import britevia.punkmkt.com.britevia.model.Abeaconzone
import britevia.punkmkt.com.britevia.state.AppState

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.widget.Toast

import androidx.core.app.NotificationCompat

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONArrayRequestListener

import app.beacon.model.BeaconRegion
import app.estimote.packet.BeaconRegion as Beacon
import com.estimote.coresdk.service.BeaconManager
import com.estimote.coresdk.service.MonitoringListener
import com.google.android.gms.maps.MapsInitializer
import com.google.firebase.analytics.FirebaseAnalytics

import com.orm.SugarApp
import com.orm.SugarContext
import com.orm.SugarRecord

import io.smooch.core.Smooch

import java.util.UUID

import org.json.JSONArray
import org.json.JSONObject

/**
 * Application subclass that starts the database, analytics, maps, messaging and beacon ranging
 * once per process, before any activity runs.
 */
class MyApplication : SugarApp() {

    private val beaconUuid = "494F0567-0263-4F99-8C69-8A972F2752D8"

    private var estimoteService: BeaconManager? = null


    /**
     * Order matters: SugarContext must be initialised before loadZones and setupBeacons touch
     * SugarRecord, and the analytics instance is stored in AppState before anything reads it.
     */
    override fun onCreate() {
        super.onCreate()
        val  mAnalytics = FirebaseAnalytics.getInstance(this)
        AppState.INSTANCE.setAnalytics(mAnalytics)
        SugarContext.init(this)
        MapsInitializer.initialize(this)
        // loadZones is asynchronous, so zones saved by this response are not yet visible to
        // setupBeacons below; ranging on a first launch uses only zones saved on earlier runs.
        loadZones()
        setupBeacons()
        Smooch.init(this)
        println("sizzzze" + AppState.INSTANCE.getAnimalBeacons().size)
    }


    override fun onTerminate() {
        super.onTerminate()
        SugarContext.terminate()
    }

    private fun loadZones() {
        println("zones url" + AppState.INSTANCE.getZonesUrl())
        val request = AndroidNetworking.get(AppState.INSTANCE.getZonesUrl())
            .setPriority(Priority.LOW)
            .build()
        request.getAsJSONArray(object : JSONArrayRequestListener {
            override fun onError(error: ANError) {
                Toast.makeText(this@MyApplication, "¡Necesitas conexión a internet para que la Aplicación funcione correctamente!", Toast.LENGTH_LONG).show()
            }

            override fun onResponse(response: JSONArray) {
                println("zones-response " + response)
                for (i in 0 until response.length()) {
                    val json: JSONObject = response.getJSONObject(i)
                    // Only zones whose "beacon" field equals this app's UUID are kept; others are
                    // skipped silently.
                    if (json.getString("beacon") == getBeaconUuid()) {
                        // The zid plus beaconid pair acts as the identity of a stored zone, so
                        // repeated launches do not insert duplicates; an existing row is not
                        // updated with a new title or description.
                        val existingZones = SugarRecord.find(Abeaconzone::class.java, "zid = ? and beaconid = ?", json.getInt("id").toString(), json.getInt("beaconid").toString())
                        if (existingZones.isEmpty()) {
                            Abeaconzone(json.getInt("id"), json.getString("title"), json.getString("description"), json.getInt("beaconid")).save()
                            println("BEACON SAVED")
                        } else {
                            println("Zona con beacon ya existe!")
                        }
                    }
                }
            }

        })
    }

    private fun setupBeacons() {

        // Sets up the beacon manager
        estimoteService = BeaconManager(applicationContext)

        // Regions to look for
        val regions = ArrayList<BeaconRegion>()
        // Zones to get text metadata from, after find a beacon
        val zones = SugarRecord.listAll(Abeaconzone::class.java)

        // On start create a region to get text metadata; reads every beacon with @beaconUuid
        estimoteService!!.connect(object : BeaconManager.ServiceReadyCallback {
            // Regions are built here rather than earlier because ranging may only start once the
            // service is connected; with no stored zones nothing is ranged.
            override fun onServiceReady() {
                if (zones.isNotEmpty()) {
                    for (beaconZone in zones) {
                        // Crea regiones con el @MinorId adecuado y el UUID general
                        regions.add(BeaconRegion("ASZones", UUID.fromString(getBeaconUuid()), null, beaconZone.beaconid))
                    }
                }
                // Por cada región empieza a recibir información sobre beacons
                for (region: BeaconRegion in regions) {
                    // Registra los beacons que se buscan
                    getEstimoteService()!!.startMonitoring(region)
                }
            }
        })

        estimoteService!!.setMonitoringListener(object: MonitoringListener{
            override fun onExitedRegion(region: BeaconRegion) {

            }

            // A zone matches only when the region's value, the beacon's value and the zone's
            // beaconid are all equal and non-null, so a beacon seen in one region never notifies
            // for another zone.
            override fun onEnteredRegion(region: BeaconRegion, beacons: List<Beacon>) {
                println("a beacon found")
                for (beacon: Beacon in beacons) {
                    val matchingZones: ArrayList<Abeaconzone> = ArrayList()
                    // For every beacon found check if that beacon exists for our zones
                    for (zone: Abeaconzone in zones) {
                        // Si el beacon está en la regíón y es uno de nuestros beacons
                        if (region.minor != null && region.minor == beacon.minor && region.minor == zone.beaconid) {
                            matchingZones.add(zone)
                        }
                    }
                    for (zone: Abeaconzone in matchingZones) {
                        // The beaconid is the notification id, so each new sighting of the same
                        // beacon replaces its notification instead of stacking, and sounds only
                        // the first time; a null beaconid throws here.
                        showBeaconNotification(zone.name.toString(), zone.description.toString(), zone.beaconid!!, "", "ZONES", 0)
                    }
                }
            }
        })
    }
    /**
     * cdesc, cname and active are accepted but not used; the channel is always "BEACONS".
     */
    private fun showBeaconNotification(title: String, message: String, notificationId: Int?, cdesc: String, cname: String, active: Long?) {
        val builder = NotificationCompat.Builder(this, "BEACONS")
        val intent = Intent(this, britevia.punkmkt.com.britevia.MainActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT means every beacon notification shares one
        // PendingIntent, which is fine since they all open MainActivity without extras.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val icon = BitmapFactory.decodeResource(resources, R.drawable.iclauncher)
        builder.setContentIntent(pendingIntent)
        builder.setSmallIcon(R.drawable.notification_small_icon)
            .setContentTitle(title)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setLargeIcon(icon)
        builder.setStyle(NotificationCompat.BigTextStyle()
            .bigText(message))
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is registered before notify because on API 26+ a notification posted to an
        // unregistered channel is not shown; repeating the registration is harmless.
        createNotificationChannel()
        notificationManager.notify(notificationId!!, builder.build())
    }
    private fun createNotificationChannel() {

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "BECON_ZONES"
            val description = "DETECT_BEACONS"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("BEACONS", name, importance)
            channel.description = description
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = getSystemService(
                android.app.NotificationManager::class.java)!!
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun getEstimoteService() : BeaconManager? {
        return this.estimoteService
    }
    fun getBeaconUuid() : String {
        return this.beaconUuid
    }
}
