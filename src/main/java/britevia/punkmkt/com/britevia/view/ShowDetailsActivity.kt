/*
 * Shows one show's details from the bundle that the launching intent carries, and lets the user
 * turn a reminder alarm for that show on or off. onCreate reads the bundle, loads the saved switch
 * state from shared preferences, binds the views and then attaches the switch listener. Toggling
 * the switch opens a confirm dialog. Accepting saves the switch state under a per-show key and
 * then schedules or cancels a broadcast alarm to MyReceiver. Declining puts the switch back
 * without reopening a dialog. Alarms are matched by request code, so scheduling and cancelling
 * must use the same id.
 */
package britevia.punkmkt.com.britevia.view

import britevia.punkmkt.com.britevia.GlideHelper
import britevia.punkmkt.com.britevia.MyReceiver
import britevia.punkmkt.com.britevia.R
import britevia.punkmkt.com.britevia.ViewIds
import britevia.punkmkt.com.britevia.model.Schedule
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class ShowDetailsActivity : AppCompatActivity() {

    /**
     * Switch state read from shared preferences by loadNotifyState; bindDetails applies it to the
     * switch.
     */
    var notifyEnabled: Boolean = false
    private var alarmManager: AlarmManager? = null
    private val prefsName = "sharedPrefs"
    /**
     * Preference keys are this prefix plus the show id, e.g. "switch_12" for show 12, read by
     * loadNotifyState and written by saveNotifyState.
     */
    private var switchKeyPrefix = "switch_"
    var showBundle: Bundle? = null
    var alertBuilder: AlertDialog.Builder? = null
    var dialog: Dialog? = null
    /**
     * Schedule entries from the bundle's "week_days" list; scheduleNotifications turns each one
     * into an alarm candidate.
     */
    var weekDays = arrayListOf<Schedule>()
    /**
     * Scratch values that each loop pass in scheduleNotifications overwrites; the nearest-day
     * calendar takes whatever the current entry set.
     */
    var hour = 0
    var minute = 0

    var showId = 0

    private var title = ""
    var description = ""

    /**
     * Confirms turning the reminder off; it opens when the user unchecks the switch.
     */
    private fun showCancelDialog() {

        alertBuilder = AlertDialog.Builder(this)
        alertBuilder!!.setMessage(R.string.cancel_notify_description)
        alertBuilder!!.setTitle(R.string.cancel_notification)
        // The switch is already unchecked here, so saveNotifyState stores false before the alarm
        // is cancelled.
        alertBuilder!!.setPositiveButton(R.string.accept_notify) { dialog, which ->
            /* saving state on shared preferences */
            saveNotifyState(showId)
            /* cancel the scheduled alarm */
            cancelAlarm(showId)
        }

        alertBuilder!!.setNegativeButton(R.string.cancel_notify) { dialog, which ->
            dismissDialog()
            // The user kept the reminder, so the switch goes back to checked without opening this
            // dialog again.
            restoreSwitch(true)
        }

        dialog = alertBuilder!!.create()

        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.show()
    }

    private fun cancelAlarm(showId: Int) {
        val notifyIntent = Intent(applicationContext, MyReceiver::class.java)
        // The request code is showId, which is also each schedule entry's id (the show's pk), so
        // this cancels the alarm that scheduleAlarm stored.
        val pendingIntent =
            PendingIntent.getBroadcast(applicationContext, showId, notifyIntent, 0)
        // cancel removes an alarm whose PendingIntent matches this one by target component and
        // request code; intent extras take no part in the match.
        alarmManager!!.cancel(pendingIntent)
        Toast.makeText(this, "Notification canceleda!", Toast.LENGTH_SHORT).show()
    }

    private fun showNotifyDialog() {
        alertBuilder = AlertDialog.Builder(this)
        alertBuilder!!.setMessage(R.string.notify_description)
        alertBuilder!!.setTitle(R.string.notify_me)
        // The switch is checked at this point, so saveNotifyState stores true.
        alertBuilder!!.setPositiveButton(R.string.accept_notify) { dialog, which ->
            /* saving state on shared preferences */
            saveNotifyState(showId)

            scheduleNotifications()
        }

        alertBuilder!!.setNegativeButton(R.string.cancel_notify) { dialog, which ->
            dismissDialog()
            // The user declined, so the switch returns to unchecked without the listener firing
            // again.
            restoreSwitch(false)
        }

        dialog = alertBuilder!!.create()

        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.show()
    }

    private fun dismissDialog() {
        dialog!!.dismiss()
    }

    /** Puts the switch back to the state that the user kept, without opening a dialog. */
    private fun restoreSwitch(checked: Boolean) {
        val notifySwitch = findViewById<SwitchCompat>(ViewIds.notifyMe)
        // The listener is detached while isChecked changes, because changing it with the listener
        // attached would call the listener and open the opposite dialog; setupNotifySwitch
        // attaches it again.
        notifySwitch.setOnCheckedChangeListener(null)
        notifySwitch.isChecked = checked
        setupNotifySwitch()
    }

    private fun loadNotifyState(showId: Int) {
        val showkey = "${switchKeyPrefix}$showId"
        val sharedPreferences: SharedPreferences =
            this.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // A show with no stored key counts as not enabled.
        notifyEnabled = sharedPreferences.getBoolean(showkey, false)
    }

    /**
     * The cover URL and the audience, schedule and duration texts come straight from the bundle,
     * while title and description come from the fields that onCreate set. The switch is set while
     * no listener is attached, so this does not open a dialog.
     */
    @SuppressLint("NewApi")
    private fun bindDetails(showBundle: Bundle) {

        GlideHelper.glideWith(this)
            .load(
                showBundle.getString(
                    "cover"
                )
            ).into(findViewById<ImageView>(ViewIds.show_cover))

        findViewById<TextView>(ViewIds.mTitle).setText(title)

        // The description holds HTML and is rendered here to styled text.
        findViewById<TextView>(ViewIds.mDescription).setText(
            HtmlCompat.fromHtml(
            description, HtmlCompat.FROM_HTML_MODE_LEGACY
        ))

        findViewById<TextView>(ViewIds.showFor).setText(showBundle.getString("show_for"))

        findViewById<TextView>(ViewIds.showSchedule).setText(showBundle.getString("show_schedule"))

        findViewById<TextView>(ViewIds.showsDuration).setText(showBundle.getString("show_duration"))

        findViewById<SwitchCompat>(ViewIds.notifyMe).isChecked = notifyEnabled
    }

    private fun setupNotifySwitch() {

        // Checked opens the scheduling dialog and unchecked opens the cancel dialog; each decline
        // path goes back through restoreSwitch.
        findViewById<SwitchCompat>(ViewIds.notifyMe)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    showNotifyDialog()
                } else {
                    showCancelDialog()

                }
            }
    }

    private fun saveNotifyState(showId: Int) {

        val editor = getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()

        val showkey = "${switchKeyPrefix}$showId"

        // The value saved is the switch as it stands when the dialog button is tapped, not a value
        // passed in.
        editor.putBoolean(showkey, findViewById<SwitchCompat>(ViewIds.notifyMe).isChecked)
        editor.apply()
    }

    /**
     * For each schedule entry this works out how many days ahead the next performance falls, and
     * it keeps the nearest one in nearestNextNotifyCalendar. A performance later today is
     * scheduled at once instead.
     */
    @SuppressLint("SimpleDateFormat")
    private fun scheduleNotifications() {

        var currentWeekday = 0

        val calendar = Calendar.getInstance()

        val currentDate = calendar.time

        val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

        val nearestNextNotifyCalendar = Calendar.getInstance()

        var scheduledTodayNotify = false
        /* *
        * Comparamos todos los días y obtener el más cercano que en este caso se espera
        * que sea el día seleccionado.
        * */
        var shortestDay = 8

        weekDays.forEach { weekday ->

            var nearestDay = 0

            // startHour is read as fixed-position text: the hour from characters 0 and 1, the
            // minute from 3 and 4; e.g. "19:30:00" gives 19 and 30. A shorter string throws.
            hour = weekday.startHour.substring(0, 2).toInt()

            minute = weekday.startHour.substring(3, 5).toInt()

            weekday.startHour.substring(6, 8).toInt()

            // Entries are compared with Calendar.DAY_OF_WEEK, which runs from Sunday 1 to Saturday
            // 7. A day later this week counts directly, and today or an earlier day wraps around
            // by 7.
            if (weekday.weekday > calendar.get(Calendar.DAY_OF_WEEK)) {
                currentWeekday = weekday.weekday
            } else {
                currentWeekday = 7 + weekday.weekday
            }

            // Gives 1 to 7 days ahead. If today is Tuesday (3), a Thursday entry (5) gives 2, a
            // Monday entry (2) gives 7+2−3 = 6, and a Tuesday entry gives 7.
            nearestDay = currentWeekday - calendar.get(Calendar.DAY_OF_WEEK)

            val calendarDay = Calendar.getInstance()

            calendarDay.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
            calendarDay.set(Calendar.MONTH, calendar.get(Calendar.MONTH))
            calendarDay.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH))

            // Setting DAY_OF_WEEK moves the date within the current week, so a weekday earlier
            // than today gives a time in the past, which scheduleAlarm moves on by a week.
            calendarDay.set(Calendar.DAY_OF_WEEK, weekday.weekday)

            calendarDay.set(Calendar.HOUR_OF_DAY, hour)
            calendarDay.set(Calendar.MINUTE, minute)

            calendarDay.set(Calendar.SECOND, 0)

            val alarmDate = calendarDay.time
            simpleDateFormat.format(alarmDate)

            // Only an entry for today whose start time is still ahead is scheduled for today; a
            // time already passed keeps its distance of 7.
            if (weekday.weekday == calendar.get(Calendar.DAY_OF_WEEK)) {
                if (currentDate.compareTo(alarmDate) < 0) {
                    /* schedule changes today */
                    scheduleAlarm(calendarDay, weekday.id)
                    scheduledTodayNotify = true
                }
            }

            // shortestDay starts at 8, above any distance, so the first entry always sets the
            // calendar. Later entries replace it only when strictly nearer, so a tie keeps the
            // earlier entry.
            if (nearestDay < shortestDay) {

                val nearestNotifyDayOfWeek = weekday.weekday
                nearestNextNotifyCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
                nearestNextNotifyCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH))
                nearestNextNotifyCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH))
                nearestNextNotifyCalendar.set(Calendar.DAY_OF_WEEK, nearestNotifyDayOfWeek)

                nearestNextNotifyCalendar.set(Calendar.HOUR_OF_DAY, hour)
                nearestNextNotifyCalendar.set(Calendar.MINUTE, minute)

                shortestDay = nearestDay
            }
            // After a same-day alarm is set, this pass and all later passes skip scheduling, so
            // nothing replaces the same-day alarm.
            if (!scheduledTodayNotify) {
                // Every entry carries the show's pk as its id, so each call replaces the show's one
                // pending alarm, which ends on the nearest performance.
                scheduleAlarm(nearestNextNotifyCalendar, weekday.id)
            }
        }
        Toast.makeText(applicationContext, "Notificación programada", Toast.LENGTH_SHORT).show()
    }

    /**
     * Sets one wake-up alarm that broadcasts to MyReceiver with the notification texts as extras.
     * With FLAG_UPDATE_CURRENT, a later call with the same notifyId reuses the pending intent,
     * replaces its extras and replaces the earlier alarm.
     */
    private fun scheduleAlarm(calendarDay: Calendar, notifyId: Int) {
        val channelName = "SHOWS_NOTIFICATIONS"
        val channelId = "SHOWS"

        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        var currentTime = Calendar.getInstance()
        // Only weekday, hour and minute are copied from the given calendar onto this week. A time
        // that has already passed moves on by one week, to the next performance.
        currentTime.set(Calendar.DAY_OF_WEEK, calendarDay.get(Calendar.DAY_OF_WEEK))
        currentTime.set(Calendar.HOUR_OF_DAY, calendarDay.get(Calendar.HOUR_OF_DAY))
        currentTime.set(Calendar.MINUTE, calendarDay.get(Calendar.MINUTE))
        currentTime.set(Calendar.SECOND, 0)
        // A time equal to now also counts as passed.
        if (!currentTime.after(Calendar.getInstance())) {
            currentTime.add(Calendar.DAY_OF_YEAR, 7)
        }

        val baseTime = currentTime.timeInMillis // store it

        val notifyIntent = Intent(applicationContext, MyReceiver::class.java)

        notifyIntent.putExtra("notificationId", notifyId.toString())
        notifyIntent.putExtra("channelId", channelId)
        notifyIntent.putExtra("channelName", channelName)
        notifyIntent.putExtra("title", title)

        notifyIntent.putExtra("surveyUrl", "")

        // Takes the rendered text from the view, so the notification shows the description without
        // HTML tags.
        notifyIntent.putExtra("description", findViewById<TextView>(ViewIds.mDescription).text.toString())

        val pendingIntent =
            PendingIntent.getBroadcast(applicationContext, notifyId, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device when the alarm is due;
        // set() fires once, so the reminder does not repeat unless it is scheduled again.
        alarmManager.set(
            AlarmManager.RTC_WAKEUP,
            baseTime, pendingIntent
        )
    }

    /**
     * The layout must contain R.id.toolbar; after setSupportActionBar the action bar exists, which
     * the !! calls rely on.
     */
    private fun setupToolbar(toolbarTitle: String, shouldEnableUpButon: Boolean) {
        val myToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(myToolbar)
        supportActionBar!!.title = toolbarTitle
        supportActionBar!!.setDisplayHomeAsUpEnabled(shouldEnableUpButon)
    }

    /**
     * The intent must carry a "show_details" bundle with "week_days", a numeric "show_id", "title"
     * and "description". A missing value throws, and a non-numeric id throws
     * NumberFormatException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_details)
        alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val collapsingToolbar = findViewById<CollapsingToolbarLayout>(ViewIds.collapsingToolBar)
        collapsingToolbar.setContentScrimColor(Color.WHITE)

        setupToolbar("", true)

        val bundle = intent.extras

        showBundle = bundle!!.getBundle("show_details")

        weekDays = showBundle!!.getParcelableArrayList("week_days")!!

        showId = showBundle!!.getString("show_id")!!.toInt()

        title = showBundle!!.getString("title")!!

        description = showBundle!!.getString("description")!!

        // Must run before bindDetails, which copies notifyEnabled to the switch.
        loadNotifyState(showId)

        bindDetails(showBundle!!)

        setupNotifySwitch()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled by setupToolbar closes the screen the same way the back button
        // does.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
