/*
 * Builds and posts a notification on a channel named by the caller, registering that channel
 * first. The ENCUESTA channel opens ExperienceUrlActivity with the survey URL, and any other
 * channel opens MainActivity. notificationId serves both as the notification id and as the
 * PendingIntent request code.
 */
package britevia.punkmkt.com.britevia.state

import britevia.punkmkt.com.britevia.R
import britevia.punkmkt.com.britevia.view.ExperienceUrlActivity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat

object NotificationHelper {
    private fun createNotificationChannel(context: Context, cname: String, cdesc: String) {

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = cname
            val description = cdesc
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // The channel id and its visible name are the same string, and registering an existing
            // id again on every call does not create a second channel.
            val channel = NotificationChannel(cname, name, importance)
            channel.description = description
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = context.getSystemService(
                NotificationManager::class.java)!!
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * notificationId must not be null, because the !! below throws on null; survey_url is read
     * only for ENCUESTA.
     */
    fun showNotification(context: Context, cname: String, cdesc: String, title: String, message: String, notificationId: Int?, survey_url: String) {
        val builder = NotificationCompat.Builder(context, cname)
        var pendingIntent: PendingIntent

        if (cname == "ENCUESTA") {
            val intent = Intent(context, ExperienceUrlActivity::class.java)
            intent.putExtra("expUrl", survey_url)
            intent.putExtra("title", "ENCUESTA")
            // A distinct request code per notificationId keeps the PendingIntents apart, so
            // FLAG_UPDATE_CURRENT cannot overwrite one survey's expUrl with another's.
            pendingIntent = PendingIntent.getActivity(context, notificationId!!, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }  else {

            val intent = Intent(context, britevia.punkmkt.com.britevia.MainActivity::class.java)
            pendingIntent = PendingIntent.getActivity(context, notificationId!!, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val icon = BitmapFactory.decodeResource(context.resources, R.drawable.iclauncher)

        builder.setContentIntent(pendingIntent)
        builder.setSmallIcon(R.drawable.notification_small_icon)
            .setContentTitle(title)
            .setAutoCancel(true)
            .setLargeIcon(icon)
        builder.setStyle(NotificationCompat.BigTextStyle()
            .bigText(message))

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // On API 26+ the channel has to exist before notify, or the notification is not shown.
        createNotificationChannel(context, cname, cdesc)
        notificationManager.notify(notificationId, builder.build())
    }
}
