package britevia.punkmkt.com.britevia

import android.app.Activity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Glide's request manager for an activity, tied to its lifecycle.
 */
object GlideHelper {
    /**
     * Glide throws if the activity is already destroyed.
     */
    fun glideWith(activity: Activity): RequestManager = Glide.with(activity)
}
