/*
 * Shows one animal's details, using the id, catId and animalCatTitle extras of the launching
 * intent. onCreate sends two independent AndroidNetworking requests. The details response fills
 * the header, title, description, story image, sound button and video section. The related-animals
 * response appends to relatedAnimals, which a horizontal RecyclerView shows through
 * AnimalItemAdapter. Sound goes through the one shared mediaPlayer, with soundPrepared tracking
 * whether its source is ready. The options menu offers up-navigation and a support call, which
 * needs the CALL_PHONE permission.
 */
package britevia.punkmkt.com.britevia.view

import britevia.punkmkt.com.britevia.R
import britevia.punkmkt.com.britevia.ViewIds
import britevia.punkmkt.com.britevia.adapter.AnimalItemAdapter
import britevia.punkmkt.com.britevia.model.AnimalRelated
import britevia.punkmkt.com.britevia.model.Story
import britevia.punkmkt.com.britevia.state.AppState
import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.text.HtmlCompat
import com.airbnb.lottie.LottieAnimationView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONArrayRequestListener
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.bumptech.glide.Glide
import com.google.android.material.appbar.CollapsingToolbarLayout
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

class AnimalDetailsActivity : AppCompatActivity() {

    /** What the view listeners keep of this screen. */
    class AnimalDetailsHolder(@JvmField val activity: AnimalDetailsActivity)

    /**
     * Returns findViewById(id) directly on every call; nothing is cached here.
     */
    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    /**
     * audioUrl and videoUrl stay empty until the details response assigns them.
     */
    var audioUrl = ""
    var videoUrl = ""
    /**
     * One player is used for the whole activity; onStop stops and resets it, so the next tap
     * prepares the sound again, and onDestroy releases it.
     */
    val mediaPlayer = MediaPlayer()

    /** Set once the sound is prepared, so that a tap only replays a prepared source. */
    private var soundPrepared = false

    /**
     * The adapter is given this same list, so items appended here show up after
     * notifyDataSetChanged; the list is only ever appended to.
     */
    val relatedAnimals = arrayListOf<AnimalRelated>()

    /**
     * Request code sent with the CALL_PHONE permission request.
     */
    private var permissionRequestCode = 1

    /**
     * Stateless listener that only closes the dialog; it serves as the call dialog's cancel
     * button.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Only asks for the permission; the call dialog is built on a later menu tap, once
     * checkSelfPermission reports the permission as granted.
     */
    private fun requestCallPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE),
                permissionRequestCode)
    }

    /**
     * The id is appended directly to animalsUrl, so id "12" requests animalsUrl followed by "12".
     * Every getString and getJSONObject in the listener throws JSONException when its key is
     * absent.
     */
    private fun loadAnimalDetails(animalId: String) {
        val req = AndroidNetworking.get(AppState.INSTANCE.animalsUrl + animalId)

        req.setPriority(Priority.MEDIUM)

        req.build().getAsJSONObject(object : JSONObjectRequestListener {
            @SuppressLint("UseCompatLoadingForDrawables")
            @TargetApi(24)
            override fun onResponse(res: JSONObject) {

                // The category object's title becomes the location text below.
                val cat = res.getJSONObject("category")

                Glide.with(this@AnimalDetailsActivity).load(res.getString("cover_image")).into(
                        findViewById<ImageView>(ViewIds.animalCover))

                // The story image and its stories are handled only when beacon_image is non-empty.
                // The click listener is attached only when at least one story exists, so with an
                // empty array the image shows but does nothing on tap.
                if (res.getString("beacon_image") != "") {
                    Glide.with(this@AnimalDetailsActivity).load(res.getString("beacon_image")).placeholder(
                            resources.getDrawable(R.drawable.place_holder_interior_animales, this@AnimalDetailsActivity.theme))
                            .into(
                                    findViewById<ImageView>(ViewIds.animalStoryC))

                    val storyJsonArray = res.getJSONArray("stories")

                    val stories = arrayListOf<Story>()

                    if (storyJsonArray.length() != 0) {

                        (0 until storyJsonArray.length()).map { storyJsonArray.getJSONObject(it) }
                                .forEach {

                                    // Each story keeps its pk, cover image, audio and video, in
                                    // response order.
                                    stories.add(Story(it.getInt("pk"), it.getString("cover_image"),
                                            it.getString("audio"), it.getString("video")))
                                }

                        // The listener gets the holder, the built story list and the whole
                        // response object.
                        findViewById<ImageView>(ViewIds.animalStoryC).setOnClickListener(StoryClickListener(AnimalDetailsHolder(this@AnimalDetailsActivity),
                                stories, res))
                    }
                }

                findViewById<TextView>(ViewIds.animalFullName).text = res.getString("title")
                findViewById<TextView>(ViewIds.subTitle).text = res.getString("subtitle")

                val animalDescription = res.getString("description")
                // The description is treated as HTML and rendered in legacy mode.
                findViewById<TextView>(ViewIds.animalDescription).text = HtmlCompat.fromHtml(animalDescription, HtmlCompat.FROM_HTML_MODE_LEGACY)

                findViewById<TextView>(ViewIds.animalLocation).text = cat.getString("title")

                audioUrl = res.getString("audio")
                videoUrl = res.getString("video")

                // Parsed before the video check but used only in the video branch below.
                val uri = Uri.parse(videoUrl)

                // Through getString, a JSON null reads as the text "null", so that value hides the
                // sound button. Any other value, including an empty string, shows the button.
                if (res.getString("audio") == "null") {
                    findViewById<LottieAnimationView>(ViewIds.animal_sound).visibility = View.GONE
                    val layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    // setMargins takes pixels, so the name gets a 110-pixel top margin, with
                    // wrap-content size, in place of its previous layout params.
                    layoutParams.setMargins(0, 110, 0, 0)
                    findViewById<TextView>(ViewIds.animalFullName).layoutParams = layoutParams
                }else {
                    findViewById<LottieAnimationView>(ViewIds.animal_sound).visibility = View.VISIBLE
                    setupSoundButton(audioUrl)
                }

                // Only an empty video string hides the container. Otherwise the Instagram cover
                // image loads with a placeholder, and the play button gets a listener holding the
                // parsed uri.
                if (videoUrl.isEmpty()) {
                    findViewById<RelativeLayout>(ViewIds.videoContainer).visibility = View.GONE
                }else {
                    findViewById<RelativeLayout>(ViewIds.videoContainer).visibility = View.VISIBLE

                    Glide.with(this@AnimalDetailsActivity).load(res.getString("cover_image_instagram"))
                            .placeholder(R.drawable.place_holder_popup)
                            .into(findViewById<ImageView>(ViewIds.videoCover))

                    findViewById<ImageButton>(ViewIds.playVideo).setOnClickListener(
                            VideoPlayClickListener(AnimalDetailsHolder(this@AnimalDetailsActivity), uri))

                    // The completion listener is set only when the video view is not already
                    // playing.
                    if (findViewById<VideoView>(ViewIds.animalVideo).isPlaying.not()) {
                        findViewById<VideoView>(ViewIds.animalVideo)
                                .setOnCompletionListener(AnimalVideoCompletionListener(AnimalDetailsHolder(this@AnimalDetailsActivity)))
                    }
                }

                // The progress bar is hidden only here, so after a failed request it stays visible
                // under the toast.
                findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            }

            // On failure, a short toast is shown and the views keep their layout defaults.
            override fun onError(e: ANError) {
                Toast.makeText(this@AnimalDetailsActivity, "¡Necesitas conexión a internet para que la " +
                        "aplicación funcione correctamente!", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * After setSupportActionBar the action bar is set, so the !! calls below rely on this order;
     * singleActivity controls the up arrow.
     */
    private fun setupToolbar(catTitle: String, singleActivity: Boolean) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = catTitle
        supportActionBar!!.setDisplayHomeAsUpEnabled(singleActivity)
    }

    /**
     * Returning true makes the general menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.general, menu)
        return true
    }

    /**
     * The adapter is bound before the request is sent, so the list starts empty and fills when the
     * response arrives.
     */
    private fun loadRelatedAnimals(animalId: Int, catId: Int, catTitle: String) {
        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager
        .HORIZONTAL, false)

        val adapter = AnimalItemAdapter(this, relatedAnimals, R.layout.rel_animal_cardview)

        findViewById<RecyclerView>(ViewIds.relatedAnimalsRV).layoutManager = mLayoutManager
        findViewById<RecyclerView>(ViewIds.relatedAnimalsRV).adapter = adapter

        val params = mutableMapOf<String, String>()

        // These become query parameters, e.g. animal=12&category=3.
        params["animal"] = animalId.toString()
        params["category"] = catId.toString()

        val req = AndroidNetworking.get(AppState.INSTANCE.relatedAnimalsUrl)

        req.addQueryParameter(params)

        // This request has LOW priority, while the details request uses MEDIUM.
        req.setPriority(Priority.LOW)

        req.build().getAsJSONArray(object: JSONArrayRequestListener {
            override fun onResponse(res: JSONArray) {
                try {
                    (0 until res.length()).map { res.getJSONObject(it) }
                            .forEach {
                                // Every related item gets catTitle from the intent rather than a
                                // title from the response; its category id is taken from the
                                // response.
                                relatedAnimals.add(AnimalRelated(it.getInt("pk"),
                                        it.getString("title"),
                                        it.getString("subtitle"),
                                        catTitle,
                                        it.getString("thumbnail_image"),
                                        it.getInt("category")))
                            }
                }catch (e: ArithmeticException) {
                    println(e)
                }
                // The adapter is notified once, after the whole array has been appended.
                findViewById<RecyclerView>(ViewIds.relatedAnimalsRV).adapter?.notifyDataSetChanged()

            }
            // This failure shows a long toast, where the details failure shows a short one.
            override fun onError(e: ANError) {
                Toast.makeText(this@AnimalDetailsActivity, "¡Necesitas conexión a internet para que la " +
                        "aplicación funcione correctamente!", Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Called from the details response when the audio field is not "null"; it sets the player's
     * prepared listener and the button's click listener.
     */
    private fun setupSoundButton(soundUrl: String) {
        // The sound is prepared off the UI thread and starts once it is ready.
        mediaPlayer.setOnPreparedListener {
            soundPrepared = true
            it.start()
        }

        findViewById<LottieAnimationView>(ViewIds.animal_sound).setOnClickListener(object :
                View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // setDataSource is called on every tap with the same player, so after the
                    // first tap it throws IllegalStateException, which is caught here; start()
                    // below then replays the source once it is prepared.
                    mediaPlayer.setDataSource(soundUrl)
                    mediaPlayer.prepareAsync()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // On a tap after preparation, this replays the source; the first playback is
                // started by the prepared listener instead.
                if (soundPrepared) mediaPlayer.start()

                // The animation plays on every tap. If the player is not playing at this point, as
                // on the first tap while prepareAsync is still running, its progress is reset to
                // 0.
                findViewById<LottieAnimationView>(ViewIds.animal_sound).playAnimation()

                if (!mediaPlayer.isPlaying) {
                    findViewById<LottieAnimationView>(ViewIds.animal_sound).progress = 0.0f
                }
            }
        })
    }

    /**
     * Missing extras make extras!! throw, and a missing animalCatTitle makes catTitle!! throw. A
     * missing id or catId reads as 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_animal_details)

        // The collapsing toolbar turns white once it is collapsed.
        findViewById<CollapsingToolbarLayout>(ViewIds.collapsingToolBar).setContentScrimColor(Color.WHITE)

        // The title starts empty; the up arrow is shown.
        setupToolbar("", true)

        val extras = intent.extras

        val aId = extras!!.getInt("id")
        val catId = extras.getInt("catId")
        val catTitle = extras.getString("animalCatTitle")

        println("animal_id ${aId}")
        println("cat_id ${catId}")
        println("cat_title ${catTitle}")

        // The two requests run independently, so their responses can arrive in either order.
        loadAnimalDetails(aId.toString())

        loadRelatedAnimals(aId, catId, catTitle!!)
    }

    override fun onStop() {
        super.onStop()
        // Playback stops when the activity is hidden; the player goes back to idle, so that the
        // next tap sets and prepares the sound again.
        mediaPlayer.stop()
        mediaPlayer.reset()
        soundPrepared = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release, the player cannot be used again; this comes last in the activity's life.
        mediaPlayer.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when(id) {
            // Up-navigation behaves like the back button and consumes the event.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            // Without the permission, only the request is made. With it, a confirm dialog is shown
            // whose positive button places the call.
            R.id.action_call_support -> {
                if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    requestCallPermission()

                }else {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(R.string.call_title)

                    builder.setMessage(R.string.call_message)

                    builder.setPositiveButton("Llamar", object
                        :
                            DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // ACTION_CALL dials directly, without the dialer confirming, which is
                            // why the permission is checked first. FLAG_ACTIVITY_NEW_TASK starts
                            // the call in a new task.
                            val intent = Intent(Intent.ACTION_CALL)
                            intent.data = Uri.parse("tel:+525555550100")

                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            this@AnimalDetailsActivity.startActivity(intent)
                        }
                    })

                    builder.setNegativeButton("Cancelar",
                            DismissClickListener)
                    val alertDialog = builder.create()
                    alertDialog.show()
                }
            }
        }

        // The call item and any other item also end up here.
        return super.onOptionsItemSelected(item)
    }
}
