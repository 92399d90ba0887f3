package britevia.punkmkt.com.britevia

import britevia.punkmkt.com.britevia.state.NotificationHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the show alarms that ShowDetailsActivity sets and posts their notification. The
 * notification id comes as a string extra.
 */
class MyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Every extra is required: an absent one throws NullPointerException through !!, and a
        // notificationId that is not a decimal integer throws NumberFormatException.
        NotificationHelper.showNotification(context,
            intent.getStringExtra("channelId")!!,
            intent.getStringExtra("channelName")!!,
            intent.getStringExtra("title")!!,
            intent.getStringExtra("description")!!,
            intent.getStringExtra("notificationId")!!.toInt(),
            intent.getStringExtra("surveyUrl")!!)
    }
}
