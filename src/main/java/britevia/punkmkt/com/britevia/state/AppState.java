/*
 * Holds process-wide app state behind the INSTANCE singleton: endpoint URLs, status flags, shared
 * lists and objects, and a first-run flag kept in SharedPreferences. Every field is static, so
 * each accessor on INSTANCE reads or writes the same values throughout the process. init(context)
 * must run before isFirstRun or setFirstRun, and setAnalytics before getAnalytics; otherwise those
 * calls throw.
 */
package britevia.punkmkt.com.britevia.state;

import britevia.punkmkt.com.britevia.adapter.FragmentTabsAdapter;
import britevia.punkmkt.com.britevia.model.AnimalBeacon;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import java.util.ArrayList;

public final class AppState {

    /**
     * Read once at class initialization from the britevia.baseUrl system property, falling back to
     * the default; setting the property later has no effect.
     */
    private static String baseUrl=System.getProperty("britevia.baseUrl", "https://api.wildlifepark.example/api/v1/");
    /**
     * Each endpoint URL is built from baseUrl during static initialization, so baseUrl must stay
     * declared above these lines; if it moved below, it would still be null here and every URL
     * would start with "null".
     */
    private static String animalsUrl=baseUrl+"animals/";
    private static String experiencesUrl=baseUrl+"experiences/";
    private static String relatedAnimalsUrl=baseUrl+"related-animals/";
    private static String markerCategory6Url=baseUrl+"markers-categories/6/";
    private static String markerCategory4Url=baseUrl+"markers-categories/4/";
    private static String markerCategory5Url=baseUrl+"markers-categories/5/";
    private static String markerCategory9Url=baseUrl+"markers-categories/9/";
    private static String markerCategory10Url=baseUrl+"markers-categories/10/";
    private static String markerCategory7Url=baseUrl+"markers-categories/7/";
    private static String markerCategory8Url=baseUrl+"markers-categories/8/";
    private static String zonesUrl=baseUrl+"zones/";
    private static String showsUrl = baseUrl+"shows/";
    private static String placeCategoriesUrl = baseUrl+"place-categories/";

    /**
     * Returned as is by getApiKey: the park's beacon UUID, which the items' "beacon" field and the
     * ranging regions carry.
     */
    private static String apiKey = "494F0567-0263-4F99-8C69-8A972F2752D8";

    /**
     * ready and loaded are plain static flags set only through the setters below; nothing here
     * resets them.
     */
    private static boolean ready=false;
    private static boolean loaded=false;
    /**
     * Public, so it can also be assigned directly; getAnalytics throws while it is null.
     */
    public static FirebaseAnalytics analytics;

    /**
     * getAnimalBeacons returns this live list, so any caller that edits it changes it for
     * everyone.
     */
    private static  ArrayList<AnimalBeacon> animalBeacons =new ArrayList<>();
    private static FragmentTabsAdapter adapter;
    /**
     * One MediaPlayer is created when AppState is first initialized, and every caller of
     * getMediaPlayer shares it.
     */
    private static MediaPlayer mediaPlayer= new MediaPlayer();
    private static ArrayList<AnimalBeacon> nearbyAnimalBeacons = new  ArrayList<>();
    public static final AppState INSTANCE;

    private static SharedPreferences preferences;
    /**
     * Key and default value shared by isFirstRun and setFirstRun, so both use the same preference
     * entry.
     */
    private static final Pair<String, Boolean> firstRunPref = new Pair<>("is_first_run", true);

    public String getBaseUrl() {
        return this.baseUrl;
    }
    public String getMarkerCategory10Url() {
        return this.markerCategory10Url;
    }
    public String getExperiencesUrl() {
        return this.experiencesUrl;
    }
    public String getMarkerCategory7Url() {
        return this.markerCategory7Url;
    }
    public String getMarkerCategory8Url() {
        return this.markerCategory8Url;
    }
    public String getRelatedAnimalsUrl() {
        return this.relatedAnimalsUrl;
    }

    public String getMarkerCategory6Url() {
        return this.markerCategory6Url;
    }

    public String getMarkerCategory4Url() {
        return this.markerCategory4Url;
    }

    public String getShowsUrl() {
        return showsUrl;
    }

    public String getMarkerCategory5Url() {
        return this.markerCategory5Url;
    }

    public String getMarkerCategory9Url() {
        return this.markerCategory9Url;
    }

    public String getZonesUrl() {
        return this.zonesUrl;
    }

    public ArrayList<AnimalBeacon> getAnimalBeacons() {
        return this.animalBeacons;
    }


    public boolean isReady() {
        return this.ready;
    }

    public String getApiKey() {
        return this.apiKey;
    }



    /**
     * Throws if setAnalytics has not been called first; Intrinsics reports the missing
     * "firebaseAnalytics" before the throw.
     */
    public FirebaseAnalytics getAnalytics() {
        FirebaseAnalytics current = analytics;
        if(current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
    }



    /**
     * Needs init to have run first, or it throws after Intrinsics reports "preferences".
     */
    public boolean isFirstRun() {
        SharedPreferences prefs = preferences;
        if(prefs != null) {
            // getFirst() is the preference key and getSecond() the default, so an unset flag reads as true.
            boolean firstRun = prefs.getBoolean(firstRunPref.getFirst(), firstRunPref.getSecond());
            return firstRun;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
    }

    public ArrayList<AnimalBeacon> getNearbyAnimalBeacons() {
        return this.nearbyAnimalBeacons;
    }

    public String getAnimalsUrl() {
        return this.animalsUrl;
    }

    public FragmentTabsAdapter getAdapter() {
        return this.adapter;
    }

    public MediaPlayer getMediaPlayer() {
        return this.mediaPlayer;
    }

    public boolean isLoaded() {
        return loaded;
    }
    public final void setAdapter(FragmentTabsAdapter adapter) {
        AppState.adapter = adapter;
    }

    public final void setLoaded(boolean loaded) {
        AppState.loaded = loaded;
    }
    public void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // MODE_PRIVATE keeps the preferences file private to this app; calling init again just
        // stores the same named preferences once more.
        SharedPreferences prefs = context.getSharedPreferences("SpinKotlin", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPreferences(NAME, MODE)");
        preferences = prefs;
    }
    public void setReady(boolean ready) {
        this.ready = ready;
    }
    public void setAnalytics(FirebaseAnalytics firebaseAnalytics) {
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "<set-?>");
        analytics = firebaseAnalytics;
    }


    public void setFirstRun(boolean value) {
        SharedPreferences prefs = preferences;
        if(prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putBoolean(firstRunPref.getFirst(), value);
            // apply updates the in-memory value at once and writes to disk in the background, so a
            // following isFirstRun already sees the new value.
            editor.apply();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
    }

    /**
     * Private so that code outside the class cannot create another AppState.
     */
    private AppState() {
    }

    static {
        // Runs after all the static field initializers above, because it comes last in the class.
        AppState instance = new AppState();
        INSTANCE = instance;
    }
}
