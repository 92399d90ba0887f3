// The view properties that kotlin-android-extensions generated for layout/activity_puebla_details.xml.
package kotlinx.android.synthetic.main.activity_puebla_details

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import britevia.punkmkt.com.britevia.R
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Every property here resolves its view with findViewById on each read and infers the view class
 * from the property's declared type.
 */
val Activity.collapsingToolBar: CollapsingToolbarLayout get() = findViewById(R.id.collapsingToolBar)
val Activity.pueblaTitle: TextView get() = findViewById(R.id.pueblaTitle)
val Activity.pueblaCover: ImageView get() = findViewById(R.id.pueblaCover)
val Activity.hotelRate: RatingBar get() = findViewById(R.id.hotelRate)
val Activity.pueblaDescription: TextView get() = findViewById(R.id.pueblaDescription)
/**
 * Reading a property before setContentView has set this layout finds no view.
 */
val Activity.pueblaAddress: TextView get() = findViewById(R.id.pueblaAddress)
val Activity.pueblaPhone: TextView get() = findViewById(R.id.pueblaPhone)
val Activity.pueblaWeb: TextView get() = findViewById(R.id.pueblaWeb)
/**
 * websiteContainer and scheduleContainer are typed only as View, so callers get no subclass
 * methods without a cast.
 */
val Activity.websiteContainer: View get() = findViewById(R.id.websiteContainer)
val Activity.scheduleContainer: View get() = findViewById(R.id.scheduleContainer)
