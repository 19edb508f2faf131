/*
 * Process-wide singleton holding the application context, a weak reference to the current
 * activity, the page URL, and user and location details. It also builds the device JSON sent to
 * the page and with the token check. init must run first, because it registers the activity
 * callbacks that keep the activity reference current. getAppContext throws IllegalStateException
 * until init has run. webViewActivity throws until an activity has been created or resumed after
 * init.
 */
package com.galsavik.jiowebviewsdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * Entry point of the web-view SDK. The host app calls [init] once from its Application; the
 * fragment then reads the app context, the current activity, the page URL and the device and ad
 * details through [sharedInstance].
 */
class JioWebViewManager private constructor() {

    private var appContext: Context? = null
    /**
     * Weak, so the last activity is never kept alive here after it is destroyed; once it is
     * collected, webViewActivity throws.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Stored exactly as the host passes them and "0" until set; after
     * setCurrentLocationLat("19.07"), deviceInfo carries "lat": "19.07".
     */
    private var currentLocationLat = "0"
    private var currentLocationLong = "0"

    /** The page the fragment loads: set from its config, and again when a refreshed JWT rewrites the URL. */
    var displayURL: String? = null

    /** Sent to the page on its "userDetails" request; the host sets them when it knows them. */
    var userAge: String? = null
    var userGender: String? = null

    /** Keys of the ad details that the page's ad start and stop events must carry. */
    val AD_ID_KEY = "adId"
    val AD_DURATION_IN_SECONDS_KEY = "adDurationInSeconds"

    /**
     * The activity most recently created or resumed. The fragment runs its UI work on it, so it is
     * tracked through the Application's activity callbacks rather than handed in by the host.
     */
    val webViewActivity: Activity
        get() = checkNotNull(activityRef?.get()) { "No activity has started since JioWebViewManager.init" }

    fun getAppContext(): Context = checkNotNull(appContext) { "JioWebViewManager.init was not called" }

    fun setCurrentLocationLat(lat: String) {
        currentLocationLat = lat
    }

    fun setCurrentLocationLong(long: String) {
        currentLocationLong = long
    }

    /** Device details sent with the token check, so the backend can tell platforms and models apart. */
    fun deviceInfoV2(): JSONObject = JSONObject()
        .put("platform", "android")
        .put("osVersion", Build.VERSION.RELEASE)
        .put("deviceModel", Build.MODEL)
        .put("deviceManufacturer", Build.MANUFACTURER)
        .put("brand", Build.BRAND)

    /** Ad parameters for the page: the device details plus the last known location ("0" when unknown). */
    fun deviceInfo(): JSONObject = deviceInfoV2()
        .put("lat", currentLocationLat)
        .put("long", currentLocationLong)

    /**
     * Only creation and resume move the reference; pause, stop and destroy leave it on the last
     * activity.
     */
    private val activityTracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityRef = WeakReference(activity)
        }

        // A resumed activity takes over even if another was created after it, so returning to an
        // older screen points the reference back at that screen.
        override fun onActivityResumed(activity: Activity) {
            activityRef = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        /**
         * Created eagerly when the class loads, so sharedInstance returns the same object even
         * before init.
         */
        private val instance = JioWebViewManager()

        /** Keeps the app context and starts tracking activities; a later call moves both to the new app. */
        @JvmStatic
        fun init(application: Application) {
            // The stored context is typed Context, so it is cast back to Application to unregister
            // the tracker from the previous app before switching.
            instance.appContext?.let { (it as? Application)?.unregisterActivityLifecycleCallbacks(instance.activityTracker) }
            instance.appContext = application
            application.registerActivityLifecycleCallbacks(instance.activityTracker)
        }

        @JvmStatic
        fun isInitialized(): Boolean = instance.appContext != null

        @JvmStatic
        fun sharedInstance(): JioWebViewManager = instance
    }
}
