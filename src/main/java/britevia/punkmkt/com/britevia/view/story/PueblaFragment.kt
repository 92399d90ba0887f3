/*
 * Shows the Puebla landing screen: four category images and two logos, all loaded from drawables
 * with Glide. onCreateView must look up every ImageView before it calls loadImages, because each
 * load dereferences the view fields with !!. The fragment is its own click listener. onClick maps
 * the tapped view's id to an activity class, and the private startActivity launches that class in
 * a new task, but only when some activity resolves the intent.
 */
package britevia.punkmkt.com.britevia.view.story

import britevia.punkmkt.com.britevia.R
import britevia.punkmkt.com.britevia.view.FamilyActivity
import britevia.punkmkt.com.britevia.view.HotelsActivity
import britevia.punkmkt.com.britevia.view.TransportationsActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import java.util.HashMap

class PueblaFragment : Fragment(), View.OnClickListener {

    private var rootView: View? = null
    private var hotelsImage: ImageView? = null
    private var transportationsImage: ImageView? = null
    private var whatToDoImage: ImageView? = null
    private var familyImage: ImageView? = null
    private var cocaColaLogo: ImageView? = null
    private var coronaLogo: ImageView? = null
    private var viewCache: HashMap<Any, Any>? = null

    private fun loadImages() {
        // activity!! throws if the fragment is detached. loadImages is called only from
        // onCreateView, where an activity is present.
        Glide.with(activity!!).load(R.drawable.puebla_hoteles_ctxt).into(hotelsImage!!)
        Glide.with(activity!!).load(R.drawable.puebla_transporte_ctxt).into(transportationsImage!!)
        Glide.with(activity!!).load(R.drawable.puebla_que_hacer_ctxt).into(whatToDoImage!!)
        Glide.with(activity!!).load(R.drawable.puebla_familia_africam).into(familyImage!!)
        Glide.with(activity!!).load(R.drawable.coca_cola_logo).into(cocaColaLogo!!)
        Glide.with(activity!!).load(R.drawable.corona_logo).into(coronaLogo!!)
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_puebla, container, false)

        hotelsImage = rootView!!.findViewById(R.id.img_hoteles)
        transportationsImage = rootView!!.findViewById(R.id.img_transportations)
        whatToDoImage = rootView!!.findViewById(R.id.img_whatodo)
        familyImage = rootView!!.findViewById(R.id.img_africam_family)
        cocaColaLogo = rootView!!.findViewById(R.id.cocacola_logo)
        coronaLogo = rootView!!.findViewById(R.id.corona_logo)

        loadImages()

        // The two logos get no listener, so tapping them does nothing.
        hotelsImage!!.setOnClickListener(this)
        transportationsImage!!.setOnClickListener(this)
        whatToDoImage!!.setOnClickListener(this)
        familyImage!!.setOnClickListener(this)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onClick(view: View?) {
        // A null view, or an id with no branch below, falls through the when and does nothing.
        when (view?.id) {
            R.id.img_hoteles -> {
                startActivity(HotelsActivity::class.java)
            }
            R.id.img_transportations -> {
                startActivity(TransportationsActivity::class.java)
            }
            R.id.img_africam_family -> {
                startActivity(FamilyActivity::class.java)
            }
        }
    }

    /**
     * This overload takes a Class. The call inside it passes an Intent, so it resolves to
     * Fragment.startActivity(Intent) and does not recurse.
     */
    private fun <T> startActivity(activityClass: Class<T>) {
        val intent = Intent(activity, activityClass)
        // The intent carries FLAG_ACTIVITY_NEW_TASK, so the target activity is launched with the
        // new-task flag rather than as a plain child of the current screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // resolveActivity returns null when no installed activity matches. In that case the tap is
        // ignored, which avoids an ActivityNotFoundException.
        if (intent.resolveActivity(activity!!.packageManager) != null) {
            startActivity(intent)
        }
    }
}
