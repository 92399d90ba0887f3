// The view properties that kotlin-android-extensions generated for layout/activity_hotels.xml.
package kotlinx.android.synthetic.main.activity_hotels

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import britevia.punkmkt.com.britevia.R

/**
 * findViewById runs on every read, so the view is looked up anew each time and nothing is cached.
 */
val Activity.sectionTitle: TextView get() = findViewById(R.id.sectionTitle)
/**
 * The type argument of findViewById is inferred from the declared type RecyclerView.
 */
val Activity.hotelsRecyclerView: RecyclerView get() = findViewById(R.id.hotelsRecyclerView)
