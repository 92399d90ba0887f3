/*
 * Fills a detail screen for one place from the launching intent's extras: title, Glide-loaded
 * cover, rating, HTML description, address, phone and website. The category extra picks the
 * layout: "africam_family" hides the rating, and "whatodo" hides the website row and shows the
 * schedule row. Address, phone and website rows get tap handlers that open a viewer, place a call
 * or open the link, and each handler reads extras again when tapped. onCreate must set the content
 * view before populateDetails, because the synthetic view references resolve against that layout.
 */
package britevia.punkmkt.com.britevia.view

import britevia.punkmkt.com.britevia.R
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import androidx.core.text.HtmlCompat
import kotlinx.android.synthetic.main.activity_puebla_details.*

class PueblaDetailsActivity : AppCompatActivity() {

    // Tags the CALL_PHONE permission request so that its result can be matched to it.
    val permissionRequestCode: Int = 1
    // Set from intent.extras in populateDetails, and read again later by the click handlers.
    var extras: Bundle? = null
        private set

    @SuppressLint("NewApi")
    private fun populateDetails() {
        extras = intent.extras
        pueblaTitle.text = extras!!.getString("title")

        Glide.with(this)
                .load(extras!!.getString("image"))
                .into(pueblaCover)

        if (extras!!.getString("category") != "africam_family") {
            // Bundle.getFloat gives 0 when rate_score is absent, so the rating shows empty.
            hotelRate.rating = extras!!.getFloat("rate_score")
        } else {
            hotelRate.visibility = View.GONE
        }

        // The description extra must be present, and legacy mode turns its HTML markup into styled
        // text.
        val description = HtmlCompat.fromHtml(extras!!.getString("description")!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        pueblaDescription.text = description

        pueblaAddress.text = extras!!.getString("address")
        pueblaPhone.text = extras!!.getString("phone")

        // address_link must be present; when it is empty, the address stays plain text with no tap
        // action.
        if (extras?.getString("address_link")!!.length > 0) {
            pueblaAddress.setOnClickListener {
                val uri = Uri.parse(extras!!.getString("address_link"))
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        }

        if (extras?.getString("phone")!!.length > 0) {
            pueblaPhone.setOnClickListener {
                // A tap without the permission only asks for it; the call starts on a later tap
                // once it is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // Any failure to start the call is printed and otherwise ignored.
                    try {
                        val intent = Intent(Intent.ACTION_CALL)
                        intent.data = Uri.parse("tel:" + extras!!.getString("phone"))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    } catch (e: Exception) {
                        println(e)
                    }
                } else {
                    ActivityCompat.requestPermissions(this,arrayOf(Manifest.permission.CALL_PHONE),permissionRequestCode)
                }
            }
        }

        // Only the exact category "whatodo" swaps the website row for the schedule row; every
        // other category, null included, takes the website branch.
        if (extras!!.getString("category") == "whatodo") {
            websiteContainer.visibility = View.GONE
            scheduleContainer.visibility = View.VISIBLE
        } else {
            // With no website extra, the web row keeps its layout text and gets no tap action.
            if (extras!!.getString("website") != null) {
                pueblaWeb.text = extras!!.getString("website")

                pueblaWeb.setOnClickListener {
                    val uri = Uri.parse(extras!!.getString("website"))
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
            }
        }
    }

    private fun setupToolbar(title: String, displayHome: Boolean) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayHomeAsUpEnabled(displayHome)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_puebla_details)

        collapsingToolBar.setContentScrimColor(Color.WHITE)
        setupToolbar("", true)
        populateDetails()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed();
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
