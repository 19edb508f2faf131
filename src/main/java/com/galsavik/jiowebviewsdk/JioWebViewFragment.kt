/*
 * Hosts a web page inside a WebView and bridges the page's requests to native Android features,
 * including camera and gallery capture, video compression, sharing, speech recognition, sounds,
 * location and runtime permissions. `newInstance` puts a JSON config into the fragment arguments,
 * and `onCreateView` parses it, builds the view model, WebView and Compose screen. `onViewCreated`
 * then calls `tokenVerify`, which opens an external browser, verifies a JWT over Retrofit, or
 * loads the page directly. The page calls `__externalCall` with base64 JSON whose "type" picks a
 * native action. Results go back through `sendToWebView`, which evaluates
 * `javascript:{action(arg)}` on the WebView. Log entries are buffered in `logs` and uploaded by a
 * timer, on request from the page, and on destroy.
 */
package com.galsavik.jiowebviewsdk

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.location.Location
import android.media.ExifInterface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.provider.MediaStore
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Base64
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsavik.jiowebviewsdk.configdatamodel.ConfigData
import com.galsavik.jiowebviewsdk.configdatamodel.Constants
import com.galsavik.jiowebviewsdk.configdatamodel.LogMessage
import com.galsavik.jiowebviewsdk.configdatamodel.SuccessResponse
import com.galsavik.jiowebviewsdk.configdatamodel.TokenAuthPostModel
import com.galsavik.jiowebviewsdk.configdatamodel.VerifyTokenResponse
import com.galsavik.jiowebviewsdk.custom.CustomViews
import com.galsavik.jiowebviewsdk.custom.JioEngageBridge
import com.galsavik.jiowebviewsdk.lightcompressorlibrary.CompressionListener
import com.galsavik.jiowebviewsdk.lightcompressorlibrary.VideoCompressor
import com.galsavik.jiowebviewsdk.lightcompressorlibrary.VideoHelper
import com.galsavik.jiowebviewsdk.lightcompressorlibrary.VideoQuality
import com.galsavik.jiowebviewsdk.lightcompressorlibrary.config.Configuration
import com.galsavik.jiowebviewsdk.network.ApiClient
import com.galsavik.jiowebviewsdk.network.RetrofitModule

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Besides hosting the page, the fragment is itself the `JioEngageBridge`, so loader events from
 * the page reach `handleEvent` on this same object rather than a separate bridge.
 */
@SuppressLint("SetTextI18n")
class JioWebViewFragment : Fragment(), JioEngageBridge {

    /**
     * Receives every event the page sends that this class does not handle itself, plus the close
     * and token-expiry notices. It is set to null during destroy, so almost every use goes through
     * `?.` and becomes a no-op after that.
     */
    @JvmField
    var callBackhandler: JioWebViewInterface? = null
    /**
     * Parsed from the fragment arguments in `onCreateView` and asserted non-null there. Every
     * later read (base URL, app names, log settings) depends on that parse having happened first.
     */
    private var configData: ConfigData? = null
    var numberList: JSONArray? = null
    /**
     * A new recognizer is created on each microphone launch; `SpeechRecognitionListener` destroys
     * it after the first error or result.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    private var intent: Intent? = null
    /**
     * A fresh player is created on every sound request, and `stopSound` drops the reference.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Built with the application context in `onCreateView` and set to null on destroy. All posts
     * and script evaluations go through `?.`, so calls that arrive after destroy do nothing.
     */
    var jioWebView: WebView? = null
    /**
     * The byte limit that `getCameraData` compresses captured photos under. The default `700 shl
     * 10` is 700 × 1024 = 716,800 bytes. A "camera" event with a positive "value" replaces it with
     * value × 1,024,000; for example, 1.5 gives 1,536,000.
     */
    var MAX_IMAGE_SIZE = 700 shl 10
    /**
     * Extra rotation in degrees that `getCameraData` applies after the EXIF or MediaStore
     * correction. It is set from the "orientation" field of a "camera" event, and 0 means no extra
     * turn.
     */
    var orientation = 0
    /**
     * Holds the last "share" payload, so that the download-complete receiver can later rebuild
     * which file to share and with what text.
     */
    var mediaShareData: JSONObject? = null
    /**
     * Flipped by the page's "gameStart" and "gameEnd" events.
     */
    var isGameRunning: Boolean = false
    private var soundName: String? = null
    private var looping: Boolean = false
    var phoneNumber: String = ""
    /**
     * A fixed name, so each "imageshare" overwrites the previous image in the cache screenshots
     * folder instead of piling up files.
     */
    private val photoFileName = "SelfieBooth.jpg"
    private var photoUri: Uri? = null
    /**
     * Camera output file. It is lateinit because it only exists once `launchCamera` runs. It is
     * saved under "path" in instance state so it survives recreation while the camera app is in
     * front.
     */
    lateinit var photo: File
    internal lateinit var jioWebviewViewModel: JioWebviewViewModel
    /**
     * Counts calls to `handleTokenRetry` over the fragment's life. It is never reset, so the limit
     * applies across refreshes.
     */
    private var tokenRetryCount = 0
    /**
     * First known location. The location callback only writes it while it is still null, so later
     * fixes do not replace it.
     */
    private var lastLocation: Location? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var locationCallback: LocationCallback? = null
    private var locationRequest: LocationRequest? = null
    private var contentUri: Uri? = null
    /**
     * Exposed to the Compose screen through `getZeroPixelWebview`. While it is null,
     * `verifyJwtToken` adds the ad slot and source to the verification body.
     */
    private var zeroPixelWebView: WebView? = null
    /**
     * Stores the last map passed to either generic JS call helper.
     */
    var meetingDetails = HashMap<String, String>()
    /**
     * In-memory log buffer. `logMessage` appends to it, and `sendLogsToServer` empties it only
     * after a 200 response with a body, so failed uploads keep the entries for the next attempt.
     */
    private val logs = ArrayList<LogMessage>()

    /**
     * Registered in `onCreate` and unregistered during destroy. It reacts to any download-complete
     * broadcast by rebuilding the expected path from the last share payload: the external files
     * dir, then Download, then the URL's last segment. For example, a videoUrl ending in
     * "clips/a.mp4" gives "<files>/Download/a.mp4", the same place `downloadFromUrl` saves to.
     */
    private val onCompleteDownloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context?, intent: Intent?) {
            val videoUrl = mediaShareData?.optString("videoUrl", "")
            val message = mediaShareData?.optString("desc", "")

            // Both the video URL and the description must be non-empty; otherwise the broadcast is
            // ignored and the loader started by the share stays up.
            if (videoUrl != null && videoUrl.isNotEmpty() && message != null && message.isNotEmpty()) {
                val fileName = videoUrl.substringAfterLast("/")
                getSafeContext()?.let { safeContext ->
                    val filePath = "${safeContext.getExternalFilesDir(null)?.absolutePath}/" + "${Environment.DIRECTORY_DOWNLOADS}/${fileName}"

                    val file = File(filePath)
                    // Existence is the only check, so any completed download leads to the share as
                    // long as the expected file is present.
                    if (file.exists()) {
                        // Closes the loader that `shareToMultimedia` opened before it started the
                        // download.
                        sendToWebView(null, "stopLoader")

                        // Posting to the WebView moves the chooser launch onto the UI thread.
                        jioWebView?.post {
                            shareVideo(file, message, requireActivity())
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "JioWebViewFragment"

        /**
         * The config travels as a string argument under "JSON_CONFIG_DATA". `onCreateView` parses
         * it with Gson into `ConfigData`, so only keys that match that model's fields take effect.
         */
        @JvmStatic
        fun newInstance(jsonobj : JSONObject) =
            JioWebViewFragment().apply {
                arguments = Bundle().apply {
                    putString("JSON_CONFIG_DATA", jsonobj.toString())
                }
            }

        /**
         * Chooses one of two sources. A content Uri is looked up in MediaStore's ORIENTATION
         * column, which already holds degrees. Any other scheme reads the EXIF tag from the file
         * path and maps the 90, 180 and 270 tags to those angles. With no usable information the
         * same bitmap is returned unchanged. `selectedImage` must be non-null.
         */
        @Throws(IOException::class)
        fun rotateImageIfRequired(
            img: Bitmap, context: Context, selectedImage: Uri?
        ): Bitmap {
            if (selectedImage!!.scheme == "content") {
                val projection = arrayOf(MediaStore.Images.Media.ORIENTATION)
                val cursor = context.contentResolver.query(selectedImage, projection, null, null, null)!!
                // The column value is in degrees, so it goes to `rotateImage` without the EXIF tag
                // mapping used in the other branch.
                if (cursor.moveToFirst()) {
                    val orientation = cursor.getInt(0)
                    cursor.close()
                    return rotateImage(img, orientation)
                }
            } else {
                // A Uri without a path gives a null `ExifInterface`, hence a null orientation,
                // which falls into the else branch and returns the input bitmap.
                val ei = selectedImage.path?.let { ExifInterface(it) }
                val orientation = ei?.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
                )

                return when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90)
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180)
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270)
                    else -> img
                }
            }
            return img
        }

        /**
         * Returns a new bitmap drawn through a rotation matrix, with filtering on. A 90 or 270
         * degree turn swaps width and height; the source bitmap is left as it was.
         */
        private fun rotateImage(bitmap: Bitmap, angle: Int): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle.toFloat())
            return Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
            )
        }
    }

    private val pendingPermissions = mutableListOf<String>()
    /**
     * The web permission request waiting for the runtime permission result. A new request from the
     * page replaces it.
     */
    private var pendingPermissionRequest: PermissionRequest? = null

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. Every runtime permission must come back granted before
     * the web request is granted, and then all of its originally requested resources are granted.
     * An empty result map counts as all granted, because `all` over nothing is true.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            val allGranted = results.all { it.value }

            if (allGranted) {
                pendingPermissionRequest?.grant(pendingPermissionRequest!!.resources)
            } else {
                pendingPermissionRequest?.deny()
            }
        }

    /**
     * Used only to launch the screenshot share chooser; the result is ignored.
     */
    private val shareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * A lambda rather than a value, so the Compose screen reads the current zero-pixel WebView
     * each time instead of the one present at composition.
     */
    internal val getZeroPixelWebview: () -> WebView? = { zeroPixelWebView }

    /**
     * `requireContext` throws while the fragment is detached. Turning that into null lets callers
     * skip their work with `?.let` instead of crashing.
     */
    internal fun getSafeContext(): Context? {
        var context: Context? = null
        try {
            context = requireContext()
        } catch (_: Exception) {
        }
        return context
    }

    /**
     * Same pattern as `getSafeContext`, for the host activity.
     */
    private fun myActivity(): FragmentActivity? {
        var activity: FragmentActivity? = null
        try {
            activity = requireActivity()
        } catch (_: Exception) {
        }
        return activity
    }

    /**
     * Retrofit requires a base URL that ends in "/". For example, a base ending in "v1" becomes
     * "v1/", while one already ending in "/" is used as is.
     */
    private fun createRetrofit(baseUrl: String): Retrofit {
        val url = if (!baseUrl.endsWith("/")) baseUrl + "/" else baseUrl
        val apiClient = ApiClient.getApiClient()
        return RetrofitModule.provideDefaultRetrofit(url, apiClient)
    }

    /**
     * The back-arrow drawable is rasterized into a bitmap because the close-button setter takes a
     * bitmap. If the drawable is missing or the fragment is detached, the default close icon
     * stays. The URL is launched only when a context is available.
     */
    fun openUrlInCustomTabs(url: String?) {
        val builder = CustomTabsIntent.Builder()
        builder.enableUrlBarHiding()
        builder.setToolbarColor(resources.getColor(R.color.jio_engage_color))
        var bitmap: Bitmap? = null

        getSafeContext()?.let { context ->
            val icon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_24px)
            if (icon != null) {
                bitmap = Bitmap.createBitmap(
                    icon.intrinsicWidth, icon.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )

                val canvas = Canvas(bitmap!!)

                // Bounds cover the whole canvas, so the drawable fills the bitmap at its intrinsic
                // size.
                icon.setBounds(0, 0, canvas.width, canvas.height)
                icon.draw(canvas)
            }
        }

        if(bitmap != null) {
            builder.setCloseButtonIcon(bitmap!!)
        }
        val customTabsIntent = builder.build()
        getSafeContext()?.let { context ->
            customTabsIntent.launchUrl(context, Uri.parse(url))
        }
    }

    /**
     * The check uses the manager's activity rather than this fragment's context. If both
     * permissions are held, the page gets "permissionGranted". Otherwise both are requested, and
     * the result handler calls this method again so the page gets the same signal after the grant.
     */
    fun checkForCameraAndMicrophonePermission() {
        if (
            ContextCompat.checkSelfPermission(
                JioWebViewManager.sharedInstance().webViewActivity,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                JioWebViewManager.sharedInstance().webViewActivity,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            sendToWebView(null, "permissionGranted")
        } else {
            requestPermissions(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                ), Constants.REQ_CODE_PERMISSION_RECORD_AUDIO_CAMERA_WATCHPARTY
            )
        }
    }

    /**
     * For an image share, the bitmap is first inserted into MediaStore under the URL's last path
     * segment and attached as a stream; otherwise the share is plain text. The description always
     * goes in `EXTRA_TEXT`. Failures are only logged.
     */
    private fun shareContent(bitmap: Bitmap?, dataToShare: String?, mActivity: FragmentActivity,
                             isAppLink: Boolean, appLinkUrl: String) {
        try {
            var message = "Share"
            val intent = Intent(Intent.ACTION_SEND)
            if (isAppLink && bitmap != null) {
                val fileName = appLinkUrl.substringAfterLast("/")
                val imageUri = getImageUri(bitmap, fileName, mActivity)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_STREAM, imageUri)
                message = "Share Image"
            } else {
                intent.type = "text/plain"
            }
            intent.putExtra(Intent.EXTRA_TEXT, dataToShare)
            mActivity.startActivity(Intent.createChooser(intent, message))
        } catch (e: Exception) {
            e.message?.let { logMessage(TAG, "e", it) }
        }
    }

    /**
     * The payload is checked in this order: "imageUrl", then "videoUrl", then "desc". The loader
     * starts immediately. It is closed when the image bitmap is ready, in the text-only branch, or
     * by the download receiver for video. With none of the three fields present, nothing is
     * shared.
     */
    private fun shareToMultimedia(jsonObject: JSONObject, activity: FragmentActivity, view: WebView?) {
        var imageUrl = ""
        var desc = ""
        view?.post { sendToWebView(null, "startLoader") }
        if (jsonObject.has("desc")) {
            desc = jsonObject.getString("desc")
        }
        if (jsonObject.has("imageUrl")) {
            imageUrl = jsonObject.getString("imageUrl")
        }
        val videoUrl = if (jsonObject.has("videoUrl")) jsonObject.getString("videoUrl") else ""
        try {
            if (imageUrl.isNotEmpty()) {
                getSafeContext()?.let { context ->
                    Glide.with(context).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            view?.post { sendToWebView(null, "stopLoader") }
                            shareContent(resource, desc, activity, true, imageUrl)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
                }
            } else if (videoUrl.isNotEmpty()) {
                // The video is only downloaded here. The share happens later in
                // `onCompleteDownloadReceiver`, once the system reports the download finished, and
                // only when a view was passed in.
                if (view != null) {
                    try {
                        CoroutineScope(Dispatchers.IO).launch {
                            downloadFromUrl(videoUrl, activity)
                        }
                    } catch (e: Exception) {
                        e.message?.let { logMessage(TAG, "e", it) }
                    }
                }
            } else {
                view?.post { sendToWebView(null, "stopLoader") }
                if (desc.isNotEmpty()) {
                    shareContent(null, desc, activity, false, "")
                }
            }
        } catch (e: Exception) {
            e.message?.let { logMessage(TAG, "e", it) }
        }
    }

    /**
     * The destination is the app's external files Download folder under the URL's last segment.
     * The receiver rebuilds exactly this path, so both must change together. Wi-Fi and mobile
     * networks are both allowed, and a notification shows when the download completes.
     */
    private fun downloadFromUrl(url: String, activity: FragmentActivity) {
        val fileName = url.substringAfterLast("/")
        getSafeContext()?.let { context ->
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val request = DownloadManager.Request(Uri.parse(url))
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, fileName)
            request.setMimeType("*/*")
            downloadManager.enqueue(request)
        }
    }

    /**
     * Back presses are handed to the page as "handleBackKey" for as long as this fragment is
     * started, so the page decides what back means. The download receiver is also registered here
     * and stays registered until destroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logMessage(TAG, "d", "Sdk is initialized")
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                logMessage(TAG, "d", "Device native back pressed")
                sendToWebView(null, "handleBackKey")
            }
        }
        var act: FragmentActivity? = null
        try {
            act = requireActivity()
        } catch (_: Exception) {
        }
        act?.onBackPressedDispatcher?.addCallback(this, callback)
        // From API 33 the receiver-export flag argument is available. The receiver is marked
        // exported so that the system download broadcast, which comes from outside the app, can
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSafeContext()?.let {
                it.registerReceiver(
                    onCompleteDownloadReceiver,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    Context.RECEIVER_EXPORTED
                )
            }
        } else {
            getSafeContext()?.let {
                it.registerReceiver(
                    onCompleteDownloadReceiver,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                )
            }
        }

        // Restores the camera file path saved in `onSaveInstanceState`, so
        // `getAndSendCaptureImage` can still find the capture after the fragment is recreated.
        if (savedInstanceState != null && savedInstanceState.containsKey("path")) {
            photo = File(savedInstanceState.getString("path")!!)
        }
    }

    /**
     * Reading an uninitialized lateinit property throws, so the path is saved only once a capture
     * has been started.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this::photo.isInitialized) {
            outState.putString("path", photo.absolutePath)
        }
    }

    /**
     * The page receives the orientation as a string. Any orientation that is not landscape,
     * including undefined, is reported as "portrait".
     */
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)

        val orientation =
            if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"
        sendToWebView(orientation, "orientationChanged")
    }

    /**
     * For hosts that route back presses themselves; it sends the page the same "handleBackKey" as
     * the registered callback.
     */
    fun onParentBackPressed() {
        logMessage(TAG, "d", "Device native back pressed")
        sendToWebView(null, "handleBackKey")
    }

    /**
     * Returns early unless fine or coarse location is held. Because `let` is inline, that return
     * also skips creating `locationCallback`. A non-null last known location is stored in the
     * manager as strings and the ad parameters are pushed. The callback built at the end is what
     * `startLocationUpdates` registers.
     */
    private fun getLocationAndAssignWebViewManager() {
        getSafeContext()?.let { context ->
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                lastLocation = location
                if (lastLocation != null) {
                    JioWebViewManager.sharedInstance().setCurrentLocationLat(lastLocation!!.latitude.toString())
                    JioWebViewManager.sharedInstance().setCurrentLocationLong(lastLocation!!.longitude.toString())
                    sendAdParameters()
                }
            }
        }
        // Only the first fix matters: once `lastLocation` is set by either path, later results are
        // ignored and the ad parameters are not re-sent.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (lastLocation == null) {
                    lastLocation = locationResult.lastLocation
                    if (lastLocation != null) {
                        JioWebViewManager.sharedInstance().setCurrentLocationLat(lastLocation!!.latitude.toString())
                        JioWebViewManager.sharedInstance().setCurrentLocationLong(lastLocation!!.longitude.toString())
                        sendAdParameters()
                    }
                }
            }
        }
    }

    /**
     * Take permission related functions
     */
    fun checkAndRequestLocationPermission(context: Context): Boolean {
        // Only fine location is checked. A false return means a request is in flight; its result
        // arrives under `REQUEST_LOCATION_PERMISSION`, where `getLocationAndAssignWebViewManager`
        // runs if access was granted.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                Constants.REQUEST_LOCATION_PERMISSION
            )
            return false
        }
        return true
    }

    /**
     * Collects every missing permission and requests them all at once. A null check result, which
     * happens when the fragment is detached, counts as missing. On API 33 and above the granular
     * image, video and audio permissions are used; below that, each of the three maps to
     * `READ_EXTERNAL_STORAGE`, which can then appear up to three times in the request. A false
     * return means the result will arrive under the given request code.
     */
    fun checkAndRequestPermissions(requestIdMultiplePermissions: Int): Boolean {
        val sdkVerion = Build.VERSION.SDK_INT
        val permissionWRITE_EXTERNAL_STORAGE = getSafeContext()?.let {
            ContextCompat.checkSelfPermission(
                it, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        val permissionREAD_EXTERNAL_STORAGE = getSafeContext()?.let {
            if (sdkVerion >= Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.checkSelfPermission(
                    it, Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                ContextCompat.checkSelfPermission(
                    it, Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }
        val permissionREAD_MEDIA_VIDEO = getSafeContext()?.let {
            if (sdkVerion >= Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.checkSelfPermission(
                    it, Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                ContextCompat.checkSelfPermission(
                    it, Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }
        val permissionREAD_MEDIA_AUDIO = getSafeContext()?.let {
            if (sdkVerion >= Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.checkSelfPermission(
                    it, Manifest.permission.READ_MEDIA_AUDIO
                )
            } else {
                ContextCompat.checkSelfPermission(
                    it, Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }
        val permissionCamera = getSafeContext()?.let {
            ContextCompat.checkSelfPermission(
                it, Manifest.permission.CAMERA
            )
        }
        val listPermissionsNeeded = ArrayList<String>()
        if (permissionCamera == null || permissionCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }
        if (permissionWRITE_EXTERNAL_STORAGE == null || permissionWRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (permissionREAD_EXTERNAL_STORAGE == null || permissionREAD_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
            if (sdkVerion >= Build.VERSION_CODES.TIRAMISU) {
                listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        if (permissionREAD_MEDIA_VIDEO == null || permissionREAD_MEDIA_VIDEO != PackageManager.PERMISSION_GRANTED) {
            if (sdkVerion >= Build.VERSION_CODES.TIRAMISU) {
                listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        if (permissionREAD_MEDIA_AUDIO == null || permissionREAD_MEDIA_AUDIO != PackageManager.PERMISSION_GRANTED) {
            if (sdkVerion >= Build.VERSION_CODES.TIRAMISU) {
                listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_AUDIO)
            } else {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        if (listPermissionsNeeded.isNotEmpty()) {
            requestPermissions(
                listPermissionsNeeded.toTypedArray<String>(), requestIdMultiplePermissions
            )
            return false
        }
        return true
    }

    /**
     * Whether to request is decided by `READ_EXTERNAL_STORAGE` alone. On API 33 and above the
     * request asks for the images permission when the code is 104 and the video permission
     * otherwise; older versions ask for read storage. The request code is echoed back, so the
     * result handler can reopen the matching picker.
     */
    fun checkReadStoragePermission(activity: FragmentActivity, requestCode: Int): Boolean {
        val currentapiVersion = Build.VERSION.SDK_INT
        val readStoragePermission =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)

        if (currentapiVersion >= Build.VERSION_CODES.TIRAMISU) {
            when (requestCode) {
                104 -> {
                    ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.READ_MEDIA_IMAGES
                    )
                }

                105 -> {
                    ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.READ_MEDIA_VIDEO
                    )
                }
            }
        }
        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                if (currentapiVersion >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(
                        if (requestCode == 104) Manifest.permission.READ_MEDIA_IMAGES
                        else Manifest.permission.READ_MEDIA_VIDEO
                    )
                } else {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                },
                requestCode
            )
            return false
        }
        return true
    }

    /**
     * From API 33 this always returns true without checking. Below that, a missing write
     * permission is requested, and the result handler shares the screenshot once it is granted.
     */
    fun checkWriteStoragePermission(activity: FragmentActivity): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Constants.WRITE_STORAGE_PERMISSION_CODE
            )
            return false
        }
        return true
    }

    /**
     * Asks for high-accuracy fixes every 60,000 ms. Nothing is requested unless
     * `getLocationAndAssignWebViewManager` has already created the callback and the location
     * client.
     */
    private fun startLocationUpdates() {
        locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 60000L
            fastestInterval = 60000L
        }
        val safeContext = getSafeContext()
        // Returns only when both fine and coarse location are missing; either one is enough to
        // proceed.
        if ((safeContext == null || ContextCompat.checkSelfPermission(
                safeContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) && getSafeContext()?.let {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            } == true
        ) {
            return
        }
        locationRequest?.let { locreq ->
            locationCallback?.let { callbck ->
                fusedLocationClient.requestLocationUpdates(locreq, callbck, Looper.getMainLooper())
            }
        }
    }

    /**
     * Called from `onPause`; it does nothing while no callback has been created.
     */
    private fun stopLocationUpdates() {
        locationCallback?.let { callback -> fusedLocationClient.removeLocationUpdates(callback) }
    }

    /**
     * Without an initialized manager, the host is told to close and nothing loads. Otherwise
     * `tokenVerify` decides how the content opens.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!JioWebViewManager.isInitialized()) {
            notifyClose("JioEngage SDK is not initialized..")
            return
        }
        try {
            tokenVerify()
        } catch (e: Exception) {
            e.message?.let { logMessage(TAG, "e", it) }
            e.printStackTrace()
        }
    }

    /**
     * to send to webview
     */
    private fun sendToWebView(data: Any?, actionName: String){
        // Builds the script from the data type: null gives `action()`, a `JSONObject` is inserted
        // as a raw object literal, and anything else is converted with `toString` and wrapped in
        // double quotes. For example, ("landscape", "orientationChanged") gives
        // `javascript:{orientationChanged("landscape")}`, and an Int 42 is passed as the string
        // "42". The work is posted to the WebView, so callers on IO or timer threads can use this
        // method.
        jioWebView?.post(Runnable {
            val js = when (data) {
                null -> {
                    "javascript:{$actionName()}"
                }

                is JSONObject -> {
                    val mData = data.toString()
                    "javascript:{$actionName($mData)}"
                }

                else -> {
                    val mData: String = data.toString()
                    "javascript:{$actionName(\"$mData\")}"
                }
            }
            // `evaluateJavascript` exists from API 19; older versions fall back to loading the
            // script as a `javascript:` URL. The returned value is only buffered as a log entry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                jioWebView?.evaluateJavascript(
                    js
                ) { value -> logMessage(TAG, "e", "value returned -- $value")  }
            } else {
                jioWebView?.loadUrl(js)
            }
        })
    }

    /**
     * Recognition results and recognition errors both reach the page through the same
     * "sendTextForSpeech" function.
     */
    private fun sendTranslatedText(text: String) {
        sendToWebView(text, "sendTextForSpeech")
    }

    fun makeGameViewOpaque() {

    }

    /**
     * start microphone
     */
    private fun launchMicrophone(language: String) {
        // The recognizer is created and started on the UI thread. If recognition is unavailable,
        // "asr_error" is sent instead of starting. Each call makes a new recognizer with a new
        // listener.
        var activity: Activity? = null
        try {
            activity = requireActivity()
        } catch (_: Exception) {
        }
        activity?.let {
            try {
                it.runOnUiThread(Runnable {
                    if (!SpeechRecognizer.isRecognitionAvailable(it)) {
                        sendToWebView("asr_error", "sendTextForSpeech")
                    } else {
                        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(it)
                        speechRecognizer?.setRecognitionListener(SpeechRecognitionListener())
                        // `EXTRA_LANGUAGE_PREFERENCE` carries the language the page asked for; the
                        // calling package identifies this app to the recognizer.
                        intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        intent?.let { intnt ->
                            intnt.putExtra(
                                RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, language
                            )
                            intnt.putExtra(
                                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                            )
                            intnt.putExtra(
                                RecognizerIntent.EXTRA_CALLING_PACKAGE, it.packageName
                            )
                        }
                        speechRecognizer?.startListening(intent)
                    }
                })

            } catch (e: java.lang.Exception) {
                e.message?.let {
                    logMessage(TAG, "e", it)
                }
            }
        }
    }

    /**
     * Plays `<external storage>/.sounds/<name>`, but only if the file exists and read storage
     * permission is held. In every other case the freshly created player is left unprepared.
     * `prepare` runs synchronously before `start`. Looping comes from the field set by
     * `playInternalSound`.
     */
    private fun playSoundFile(soundName: String?) {
        mediaPlayer = MediaPlayer()
        this.soundName = soundName
        try {
            val root = Environment.getExternalStorageDirectory().absolutePath
            val soundFile = File("$root/.sounds/")

            val player = File(soundFile, this.soundName)
            if (player.exists()) {
                val safeContext = getSafeContext() ?: return
                if (safeContext.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    mediaPlayer?.setDataSource("$root/.sounds/${this.soundName}")
                    mediaPlayer?.isLooping = this.looping
                    mediaPlayer?.prepare()
                    mediaPlayer?.start()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the name and loop flag, then calls `playSoundFile`, which already starts playback
     * when it can. The looping flag is then applied again and start is called again. Any exception
     * from either step is printed and dropped.
     */
    private fun playInternalSound(soundName: String, looping: Boolean) {
        this.soundName = soundName
        this.looping = looping
        try {
            playSoundFile(soundName)
            mediaPlayer!!.isLooping = this.looping
            mediaPlayer!!.start()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Open camera for taking image data and share that to the game
     */
    private fun launchCamera() {
        // The capture is written to "engage.jpg" in the app's external Pictures folder, the same
        // file `getCameraData` decodes later. The camera app gets a FileProvider Uri with write
        // access; its authority "<package>.provider" must match the provider declared for the app.
        // The result comes back under `CAMERA_ACTIVITY_RESULT`.
        try {
            val photoCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            photo = File(getContext()?.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "engage.jpg")

            val authority = "${getSafeContext()?.applicationContext?.packageName}.provider"
            val photoURI: Uri? = getSafeContext()?.let {
                FileProvider.getUriForFile(it, authority, photo)
            }
            photoUri = Uri.fromFile(photo)
            photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            photoCaptureIntent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            startActivityForResult(photoCaptureIntent, Constants.CAMERA_ACTIVITY_RESULT)
        } catch (e: Exception) {
            e.message?.let {
                logMessage(TAG, "e", it)
            }
        }
    }

    /**
     * Open video recorder camera for taking video and send that video to the game
     */
    private fun launchVideoCapture() {
        // `EXTRA_VIDEO_QUALITY` 1 asks the recorder for high quality. The recorded Uri returns
        // under `TAKE_VIDEO_REQUEST_CODE` and is then compressed and sent.
        try {
            val videoCaptureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            videoCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
            startActivityForResult(
                Intent.createChooser(videoCaptureIntent, ""),
                Constants.TAKE_VIDEO_REQUEST_CODE
            )
        } catch (e: Exception) {
            e.message?.let {
                logMessage(TAG, "e", it)
            }
        }
    }

    /**
     * Open gallery for selecting media(exact video) data and send that video to the game
     */
    private fun pickVideo() {
        // Lets any app that offers video content return a Uri. The result returns under
        // `TAKE_VIDEO_GALLERY_REQUEST_CODE`.
        try {
            val intent = Intent()
            intent.type = "video/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(
                Intent.createChooser(intent, "Select Video"), Constants.TAKE_VIDEO_GALLERY_REQUEST_CODE
            )
        } catch (e: java.lang.Exception) {
            e.message?.let {
                logMessage(TAG, "e", it)
            }
        }
    }

    /**
     * The picked image returns under `PICK_IMAGE_GALLERY_REQUEST_CODE`, where it is encoded at
     * full JPEG quality without a size limit.
     */
    private fun pickImageFromGallery() {
        startActivityForResult(
            Intent.createChooser(
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                ), ""
            ), Constants.PICK_IMAGE_GALLERY_REQUEST_CODE
        )
    }

    /**
     * Take image data captured from the camera and send that to the game
     */
    fun getAndSendCaptureImage() {
        // The loader is shown first, then decoding and compression run on the IO dispatcher in
        // `GlobalScope`, which is not tied to the fragment's lifecycle. `sendToWebView` posts the
        // result back to the UI thread. The catch only covers launching the coroutine.
        try {
            sendToWebView(null, "startLoader")
            GlobalScope.launch(Dispatchers.IO) {
                val cameraData = getCameraData(photo)
                sendToWebView(cameraData, "sendCapturedImage")
            }
        } catch (exception: IOException) {
            exception.message?.let {
                logMessage(TAG, "e", it)
            }
        }
    }

    /**
     * getting camera data
     */
    fun getCameraData(file: File): String {
        // A file at or under `MAX_IMAGE_SIZE` is decoded, rotated and re-encoded once at quality
        // 90 without a size check. A larger file goes through a loop of falling qualities, and the
        // result is written back over the file. Either way the JPEG bytes are returned as base64.
        // An empty string is returned on any failure or when the fragment is detached.
        var cameraData = ""
        try {
            val fileSize = file.length()
            var streamSize = MAX_IMAGE_SIZE
            if (fileSize > streamSize) {
                val outputStream = ByteArrayOutputStream()
                var quality = 110

                // Quality starts at 110 and drops by 10 before each pass, so the attempts are 100,
                // 90, and so on down to 10, at most ten passes. For example, with the default
                // 716,800-byte limit, a pass at 100 giving 1.4 MB and one at 90 giving 690 KB
                // stops after the second pass.
                while (streamSize >= MAX_IMAGE_SIZE && quality > 10) {
                    // The buffer is reset before each pass, so `streamSize` measures only the
                    // current encoding.
                    outputStream.use {
                        it.flush()
                        it.reset()
                    }
                    quality -= 10
                    // Each pass decodes "engage.jpg" from Pictures again, whatever file was passed
                    // in, so the rotation is not applied twice.
                    val decodedBitmap = BitmapFactory.decodeFile(
                        File(
                            getContext()?.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                            "engage.jpg"
                        ).absolutePath, BitmapFactory.Options()
                    )
                    var bitmap: Bitmap? = null
                    val safeContext = getSafeContext()
                    if (safeContext != null) {
                        bitmap = rotateImageIfRequired(decodedBitmap, safeContext, photoUri)
                    }
                    // The page's extra angle is applied on top of the EXIF or MediaStore
                    // correction, so both can turn the image.
                    if (orientation != 0) {
                        bitmap = rotateImage(bitmap!!, orientation)
                    }
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                    streamSize = outputStream.toByteArray().size
                }
                // `NO_WRAP` keeps the base64 on one line, so it fits inside the single JS string
                // literal that `sendToWebView` builds.
                cameraData = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
                // The smaller JPEG replaces the original capture on disk.
                FileOutputStream(file).use { fos ->
                    fos.write(
                        outputStream.toByteArray()
                    )
                }
            } else {
                val decodedBitmap = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options())
                val context = getSafeContext() ?: return cameraData
                var bitmap = rotateImageIfRequired(decodedBitmap, context, photoUri)
                if (orientation != 0) {
                    bitmap = rotateImage(bitmap, orientation)
                }
                val outputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                cameraData = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
                bitmap.recycle()
            }
        } catch (e: java.lang.Exception) {
            e.message?.let {
                logMessage(TAG, "e", it)
            }
        }
        return cameraData
    }

    /**
     * Returns with "stopLoader" when a size above `MAX_VIDEO_SIZE` is given; callers that pass
     * nothing use 0 and skip this check. The Uri must be non-null. From API 30 a pending
     * MediaStore video entry in Movies is created and the source is copied into it; below that, an
     * empty file is created in the app's Documents folder. `VideoCompressor` then writes
     * low-quality output to that path, and the listener sends it to the page.
     */
    internal fun compressVideoThenSend(uri: Uri?, videoFileSize: Long = 0L) {
        if (videoFileSize > Constants.MAX_VIDEO_SIZE) return sendToWebView(null, "stopLoader")
        val mediaPath = VideoHelper.getMediaPath(JioWebViewManager.sharedInstance().getAppContext(), uri!!)
        var file: File? = null
        if (mediaPath != null) {
            val sourceFile = File(mediaPath)
            // A millisecond timestamp prefix keeps names unique; for example, "clip.mp4" becomes
            // "12345_clip.mp4".
            val fileName = "${System.currentTimeMillis()}_${sourceFile.name}"
            val relativePath = Environment.DIRECTORY_MOVIES
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val values = ContentValues()
                values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                values.put(MediaStore.Video.Media.RELATIVE_PATH, relativePath)
                // While `IS_PENDING` is 1, other apps cannot see the entry. It is reset to 0 once
                // the copy finishes.
                values.put(MediaStore.Video.Media.IS_PENDING, 1)
                val collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                val fileUri = JioWebViewManager.sharedInstance().getAppContext().contentResolver
                    .insert(collection, values)
                if (fileUri != null) {
                    JioWebViewManager.sharedInstance().getAppContext().contentResolver
                        .openFileDescriptor(fileUri, "rw").use { descriptor ->
                            if (descriptor != null) {
                                FileOutputStream(descriptor.fileDescriptor).use { outputStream ->
                                    FileInputStream(sourceFile).use { inputStream ->
                                        val buffer = ByteArray(4096)
                                        var length: Int
                                        // `read` returns -1 at end of stream, which ends the 4 KB
                                        // copy loop.
                                        while (inputStream.read(buffer).also { length = it } > 0) {
                                            outputStream.write(buffer, 0, length)
                                        }
                                    }
                                }
                            }
                        }
                    values.clear()
                    values.put(MediaStore.Video.Media.IS_PENDING, 0)
                    JioWebViewManager.sharedInstance().getAppContext().contentResolver
                        .update(fileUri, values, null, null)
                    val savedPath = VideoHelper.getMediaPath(JioWebViewManager.sharedInstance().getAppContext(), fileUri)
                    file = savedPath?.let { File(it) }
                }
            } else {
                val context = getSafeContext()
                if (context != null) {
                    val directory = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!
                    if (!directory.exists()) {
                        directory.mkdirs()
                    }
                    val outputFile = File(directory, fileName)
                    if (outputFile.exists()) {
                        outputFile.delete()
                    }
                    try {
                        outputFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    file = outputFile
                }
            }
        }
        // If no output file could be set up, the loader is closed and no compression starts.
        val outputFile = file ?: return sendToWebView(null, "stopLoader")
        VideoCompressor.start(
            JioWebViewManager.sharedInstance().getAppContext(),
            uri,
            null,
            outputFile.path,
            getVideoCompressionListener(outputFile),
            Configuration(VideoQuality.LOW, false, false)
        )
    }

    /**
     * On success the whole compressed file is read into memory, the loader is closed, and the
     * base64 bytes go to "sendVideo". A read error, a failure or a cancellation only closes the
     * loader. Start and progress are ignored.
     */
    private fun getVideoCompressionListener(file: File): CompressionListener {
        return object : CompressionListener {
            override fun onStart() {
            }

            override fun onSuccess() {
                try {
                    val bytes = file.inputStream().use { getBytes(it) }
                    sendToWebView(null, "stopLoader")
                    sendToWebView(Base64.encodeToString(bytes, Base64.NO_WRAP), "sendVideo")
                } catch (e: IOException) {
                    sendToWebView(null, "stopLoader")
                    e.message?.let { logMessage(TAG, "e", it) }
                }
            }

            override fun onFailure(failureMessage: String) {
                sendToWebView(null, "stopLoader")
                logMessage(TAG, "e", failureMessage)
            }

            override fun onProgress(percent: Float) {
            }

            override fun onCancelled() {
                sendToWebView(null, "stopLoader")
            }
        }
    }

    /**
     * Shares only when the payload is non-empty and has a "desc" key. `trimIndent` strips the
     * shared indentation and the blank first and last lines, so the text becomes the description,
     * a newline, then the URL.
     */
    fun socialShare(data: JSONObject?, urlIs: String, desc: String) {
        if (data != null) {
            try {
                if (data.length() > 0) {
                    if (data.has("desc")) {
                        val share = Intent(Intent.ACTION_SEND)
                        share.type = "text/plain"
                        share.putExtra(
                            Intent.EXTRA_TEXT,
                            """
     $desc
     $urlIs
     """.trimIndent()
                        )
                        startActivity(Intent.createChooser(share, "Share using"))
                    }
                }
            } catch (e: java.lang.Exception) {
                logMessage(TAG, "e", "Exception: ${e.localizedMessage}")
            }
        }
    }

    /**
     *
     * Load the actual URL webview and also override the requests which are going from WebView to here
     * WebView asks for camera permissions is also handled here
     */
    fun loadWebView() {
        // Turns on JavaScript, DOM storage, file access and autoplay. It registers the JS bridge
        // as "android", installs the Chrome and view clients, and finally loads the manager's
        // `displayURL`. Each stage has its own catch, so a failure in settings does not stop the
        // clients from being installed.
        try {
            val context = getSafeContext()
            // The `FLAG_DEBUGGABLE` bit is set in debuggable builds, and then page content can be
            // inspected with remote debugging.
            if (context?.applicationInfo?.flags?.and(ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true)
            }

            jioWebView?.apply {
            settings?.javaScriptEnabled = true
            settings?.useWideViewPort = true
            settings?.loadWithOverviewMode = true
            settings?.builtInZoomControls = false
            settings?.domStorageEnabled = true
            settings?.databaseEnabled = true
            settings?.allowFileAccess = true
            settings?.allowUniversalAccessFromFileURLs = true
                settings?.setPluginState(WebSettings.PluginState.ON_DEMAND)
                settings?.javaScriptCanOpenWindowsAutomatically = true
                settings?.setSupportMultipleWindows(false)
                // `LOAD_NO_CACHE` together with `clearCache(true)` makes every load fetch
                // resources from the network.
                settings?.cacheMode = WebSettings.LOAD_NO_CACHE
                settings?.mediaPlaybackRequiresUserGesture = false
                settings?.setCacheMode(WebSettings.LOAD_NO_CACHE)
                clearCache(true)
                // Methods marked `@JavascriptInterface` on the inner class become callable from
                // the page as `window.android`.
                addJavascriptInterface(JavascriptWebviewInterface(), "android")
            }
        } catch (e: Exception) {
            e.message?.let {
                logMessage(TAG, "e", it)
            }
        }

        try {
            jioWebView?.webChromeClient = object : WebChromeClient() {
                // Returning true marks console messages as handled, so they are not passed on.
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    return true
                }

                override fun onGeolocationPermissionsShowPrompt(
                    origin: String, callback: GeolocationPermissions.Callback
                ) {
                    try {
                        // Every origin is allowed geolocation; retain is false, so the decision is
                        // not stored.
                        callback.invoke(origin, true, false)
                    } catch (e: java.lang.Exception) {
                        e.message?.let {
                            logMessage(TAG, "e", it)
                        }
                    }
                }

                override fun onJsAlert(
                    view: WebView,
                    url: String,
                    message: String,
                    result: JsResult
                ): Boolean {
                    return super.onJsAlert(view, url, message, result)
                }

                // Camera and microphone requests from the page are mapped to runtime permissions
                // before they are granted or denied.
                override fun onPermissionRequest(request: PermissionRequest) {
                    onPermissionRequestCalled(request)
                }
            }

            jioWebView?.webViewClient = object : WebViewClient() {
                override fun shouldInterceptRequest(
                    view: WebView,
                    request: WebResourceRequest
                ): WebResourceResponse? {
                    // Favicon requests outside the main frame get an empty response, so they cost
                    // no network fetch. Everything else goes to the host handler, and a null
                    // result lets the WebView load the request itself.
                    if (!request.isForMainFrame && request.url?.path?.endsWith("/favicon.ico") == true) {
                        try {
                            return WebResourceResponse("image/png", null, null)
                        } catch (e: Exception) {
                            e.message?.let {
                                logMessage(TAG, "e", it)
                            }
                        }
                    }
                    callBackhandler?.let { handler ->
                        return handler.webViewShouldInterceptRequest(view, request)
                    }
                    return null
                }

                // The older String-URL overload applies the same rule, but matches "/favicon.ico"
                // anywhere in the lowercased URL, including the main frame.
                override fun shouldInterceptRequest(
                    view: WebView,
                    url: String
                ): WebResourceResponse? {
                    if(url.lowercase().contains("/favicon.ico")) {
                        try {
                            return WebResourceResponse("image/png", null, null)
                        } catch (e: Exception) {
                            e.message?.let {
                                logMessage(TAG, "e", it)
                            }
                        }
                    }
                    callBackhandler?.let { handler ->
                        return handler.webViewShouldInterceptRequest(view, url)
                    }
                    return null
                }

                // The cancel button is hidden only while the host activity is alive. The host
                // callback fires either way.
                override fun onPageFinished(view: WebView, url: String) {
                    if(JioWebViewManager.sharedInstance().webViewActivity != null
                        && !JioWebViewManager.sharedInstance().webViewActivity.isFinishing
                    ) {
                        jioWebviewViewModel.setCancelButtonVisibility(false)
                    }
                    callBackhandler?.webViewOnPageFinished(view, url)
                    super.onPageFinished(view, url)
                }

                // The WebView is revealed when loading starts, not when it finishes, so the page
                // covers the splash and loader as soon as it begins drawing.
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    callBackhandler?.webViewOnPageStarted(view, url, favicon)
                    if(JioWebViewManager.sharedInstance().webViewActivity != null
                        && !JioWebViewManager.sharedInstance().webViewActivity.isFinishing
                    ) {
                        jioWebviewViewModel.setSplashImageVisibility(false)
                        jioWebviewViewModel.setLoaderVisibility(false)
                        jioWebviewViewModel.setWebviewVisibility(true)
                    }
                    super.onPageStarted(view, url, favicon)
                }

                // Switches to the error screen with a cancel button. The cancel and error flags
                // are set even when the activity is finishing; only the other three depend on the
                // activity being alive.
                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    if(JioWebViewManager.sharedInstance().webViewActivity != null
                        && !JioWebViewManager.sharedInstance().webViewActivity.isFinishing
                    ) {
                        jioWebviewViewModel.setLoaderVisibility(false)
                        jioWebviewViewModel.setSplashImageVisibility(false)
                        jioWebviewViewModel.setWebviewVisibility(false)
                    }
                    jioWebviewViewModel.setCancelButtonVisibility(true)
                    jioWebviewViewModel.setLoadingErrorVisibility(true)
                    callBackhandler?.webViewOnReceivedError(view, errorCode, description, failingUrl)
                }

                // HTTP error statuses are only passed to the host; they do not change the UI.
                override fun onReceivedHttpError(
                    view: WebView,
                    request: WebResourceRequest,
                    errorResponse: WebResourceResponse
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    callBackhandler?.webViewOnReceivedHttpError(view, request, errorResponse)
                }

                // Always returns false, so the WebView loads every URL itself. The host can
                // observe navigation but cannot block it here.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    try {
                        callBackhandler?.let {
                            it.webViewshouldOverrideUrlLoading(view, url)
                        }
                    } catch (e: java.lang.Exception) {
                        e.message?.let {
                            logMessage(TAG, "e", it)
                        }
                    }
                    return false
                }
            }
            // This comes from the config in `onCreateView`, or from `sendRefreshedJwtToSdk` after
            // a token refresh.
            val displayUrl = JioWebViewManager.sharedInstance().displayURL
            if (displayUrl != null) {
                jioWebView?.loadUrl(displayUrl)
                logMessage(TAG, "d", "WebView opened")

            } else {
                logMessage(
                    TAG, "e",
                    "No displayURL is set in the JioWebViewManager. No worries, you can set in JioWebViewManager and call the JioWebViewFragment::loadURL again"
                )
            }

        } catch (e: Exception) {
            e.message?.let {
                logMessage(TAG, "e", it)
            }
        }
    }

    /**
     * Video capture needs both `CAMERA` and `RECORD_AUDIO`; audio capture needs `RECORD_AUDIO`. A
     * request for both can list `RECORD_AUDIO` twice. The launcher result then grants or denies
     * every resource the web request named.
     */
    private fun onPermissionRequestCalled(request: PermissionRequest?) {
        pendingPermissionRequest = request
        val resources = request?.resources
        pendingPermissions.clear()
        val permissionsToRequest = mutableListOf<String>()

        if (resources?.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) == true) {
            pendingPermissions.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
            permissionsToRequest.add(Manifest.permission.CAMERA)
            permissionsToRequest.add(Manifest.permission.RECORD_AUDIO)
        }
        if (resources?.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE) == true) {
            pendingPermissions.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
            permissionsToRequest.add(Manifest.permission.RECORD_AUDIO)
        }
        permissionLauncher.launch(permissionsToRequest.toTypedArray())
    }

    /**
     * The view model is told to show the zero-pixel view, then JS and DOM storage are enabled and
     * the URL is loaded. Nothing loads while that WebView is null.
     */
    internal fun openDCMInZeroPixelWebView(url: String) {
        try {
            jioWebviewViewModel.setZeroPixelVisibility(true)
            val settings = zeroPixelWebView?.settings
            if (settings != null) {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                zeroPixelWebView?.loadUrl(url)
                logMessage(TAG, "d", "Zero Pixel WebView opened")
            }
        } catch (e: Exception) {
            logMessage(TAG, "e", "Exception: ${e.localizedMessage}")
        }
    }

    /**
     * Applies the same UI state as `onReceivedError`, on the UI thread, for callers that are not
     * on it.
     */
    internal fun showErrorPage() {
        val activity = JioWebViewManager.sharedInstance().webViewActivity
        if (activity != null && !activity.isFinishing) {
            activity.runOnUiThread {
                jioWebviewViewModel.setLoaderVisibility(false)
                jioWebviewViewModel.setSplashImageVisibility(false)
                jioWebviewViewModel.setWebviewVisibility(false)
                jioWebviewViewModel.setCancelButtonVisibility(true)
                jioWebviewViewModel.setLoadingErrorVisibility(true)
            }
        }
    }

    /**
     * Each result is matched by request code: the camera result is encoded and sent; the video
     * capture result shows a toast; request code 1 passes the top speech hypothesis; recorded and
     * picked videos are compressed; gallery images are encoded. The GPS result starts location
     * updates, and a picked contact's number is sent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == Constants.CAMERA_ACTIVITY_RESULT) {
            try {
                // `launchWhenCreated` waits until the lifecycle is at least CREATED, so a result
                // delivered during recreation runs once the fragment is ready.
                lifecycleScope.launchWhenCreated {
                    getAndSendCaptureImage()
                }
            } catch (e: Exception) {
                e.message?.let { logMessage(TAG, "e", it) }
            }
        } else if (requestCode == Constants.VIDEO_CAPTURE) {
            val textToShow = when (resultCode) {
                Activity.RESULT_OK -> {
                    "Video saved to:${data?.data}".trimIndent()
                }

                Activity.RESULT_CANCELED -> {
                    "Video recording cancelled."
                }

                else -> {
                    "Failed to record video"
                }
            }
            Toast.makeText(activity, textToShow, Toast.LENGTH_LONG).show()

        } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {

            val result = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            val spokenText = result?.get(0)
            if (spokenText != null) {
                sendToWebView(spokenText, "sendTextForSpeech")
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == Constants.TAKE_VIDEO_REQUEST_CODE) {
            val uriVideo = data?.data
            sendToWebView(null, "startLoader")
            try {
                CoroutineScope(Dispatchers.IO).launch {
                    compressVideoThenSend(uriVideo)
                }
            } catch (e: Exception) {
                sendToWebView(null, "stopLoader")
                e.message?.let {
                    logMessage(TAG, "e", it)
                }
            }
        } else {
            if (resultCode == Activity.RESULT_OK && requestCode == Constants.PICK_IMAGE_GALLERY_REQUEST_CODE) {
                try {
                    // The full-size image is decoded and encoded at quality 100, with no
                    // `MAX_IMAGE_SIZE` limit, unlike the camera path.
                    val bitmap = MediaStore.Images.Media.getBitmap(
                        getSafeContext()?.contentResolver, data?.data
                    )
                    try {
                        val outputStream = ByteArrayOutputStream()
                        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        val encodedImage =
                            Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
                        sendToWebView(encodedImage, "sendCapturedImageFromGallery")
                    } catch (e: Exception) {
                        e.message?.let { logMessage(TAG, "e", it) }
                    }

                } catch (e: IOException) {
                    e.message?.let { logMessage(TAG, "e", it) }
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == Constants.TAKE_VIDEO_GALLERY_REQUEST_CODE) {
                try {
                    GlobalScope.launch(Dispatchers.IO) {
                        compressVideoThenSend(data?.data)
                    }
                } catch (e: Exception) {
                    e.message?.let { logMessage(TAG, "e", it) }
                }
            } else if(requestCode == Constants.REQUEST_GPS_PERMISSION_REQUEST_CODE) {
                if(resultCode == Activity.RESULT_OK) {
                    startLocationUpdates()
                    // After 3,000 ms the ad parameters are sent, which leaves time for the first
                    // location update to set coordinates in the manager.
                    Handler().postDelayed(Runnable {
                        sendAdParameters()
                    }, 3000)
                } else if(resultCode == Activity.RESULT_CANCELED) {
                    // When the user declines, both coordinates are set to "0" so the ad parameters
                    // can still be sent.
                    JioWebViewManager.sharedInstance().setCurrentLocationLat("0")
                    JioWebViewManager.sharedInstance().setCurrentLocationLong("0")

                    sendAdParameters()
                }
            } else if(resultCode == Activity.RESULT_OK && requestCode == Constants.RQSUEST_PICK_CONTACT) {
                try {
                    val uri: Uri? = data!!.data
                    // Reads the `NUMBER` column from the first row of the picked contact Uri and
                    // sends it to "sendContact". A missing row or column throws, and the exception
                    // is caught and logged.
                    val cursor = uri?.let { requireContext().contentResolver.query(it, null, null, null, null) }
                    val isMoved = cursor?.moveToFirst()
                    if (isMoved!!) {
                        sendToWebView(cursor!!.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)), "sendContact")
                    }
                } catch (e: Exception) {
                    e.message?.let {
                        logMessage(TAG, "e", it)
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // For `REQUEST_ID_MULTIPLE_PERMISSIONS` and 103, the state is re-read with
        // `checkSelfPermission` instead of `grantResults`. Camera must be granted, and write
        // storage too below API 33. Then the first code opens the photo camera and 103 the video
        // recorder. The other branches read `grantResults[0]`; an empty array from a cancelled
        // dialog throws, and that is caught and logged.
        when (requestCode) {
            Constants.REQUEST_ID_MULTIPLE_PERMISSIONS, 103 -> {
                if (getSafeContext()?.let {
                        ContextCompat.checkSelfPermission(
                            it, Manifest.permission.CAMERA
                        )
                    } == PackageManager.PERMISSION_GRANTED) {
                    if ((getSafeContext()?.let {
                            ContextCompat.checkSelfPermission(
                                it, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        } == PackageManager.PERMISSION_GRANTED) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (requestCode == Constants.REQUEST_ID_MULTIPLE_PERMISSIONS) {
                            launchCamera()
                        } else {
                            launchVideoCapture()
                        }
                    } else {
                        Toast.makeText(
                            getSafeContext(),
                            "Need storage permission to access photos, media and files on your device!",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        getSafeContext(),
                        "Need camera permission to take pictures and record video on your device!",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            Constants.WRITE_STORAGE_PERMISSION_CODE -> {
                try {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        jioWebView?.let {
                            getSafeContext()?.let { context ->
                                shareScreenshot(context, it)
                            }
                        }
                    } else {
                        Toast.makeText(
                            getSafeContext(),
                            "Need write external storage permission to start. Please enable files and media permission.",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                } catch (e: java.lang.Exception) {
                    e.message?.let {
                        logMessage(TAG, "e", it)
                    }
                }
            }

            104 -> {
                try {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startActivityForResult(
                            Intent.createChooser(
                                Intent(
                                    Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                ), ""
                            ), Constants.PICK_IMAGE_GALLERY_REQUEST_CODE
                        )
                    } else {
                        Toast.makeText(
                            getSafeContext(),
                            "Need external storage permission to start. Please enable Files and Media permission.",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                } catch (e: Exception) {
                    e.message?.let {
                        logMessage(TAG, "e", it)
                    }
                }
            }

            105 -> {
                try {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        pickVideo()
                    } else {
                        Toast.makeText(
                            getSafeContext(),
                            "Need external storage permission to start. Please enable Files and Media permission.",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                } catch (e: Exception) {
                    e.message?.let {
                        logMessage(TAG, "e", it)
                    }
                }
            }

            // Calling the checker again makes it send "permissionGranted" now that both
            // permissions are held.
            Constants.REQ_CODE_PERMISSION_RECORD_AUDIO_CAMERA_WATCHPARTY -> {
                if (getSafeContext()?.let {
                        ContextCompat.checkSelfPermission(
                            it, Manifest.permission.RECORD_AUDIO
                        )
                    } == PackageManager.PERMISSION_GRANTED && getSafeContext()?.let {
                        ContextCompat.checkSelfPermission(
                            it, Manifest.permission.CAMERA
                        )
                    } == PackageManager.PERMISSION_GRANTED
                ) {
                    checkForCameraAndMicrophonePermission()
                } else {
                    Toast.makeText(
                        getSafeContext(),
                        "Need camera and audio recording permission to start. Please enable camera and microphone permission",
                        Toast.LENGTH_SHORT
                    ).show()
                    sendToWebView(null, "permissionDenied")
                }
            }

            Constants.CAMERA_BOTS_PERMISSION_CODE -> {
                if (getSafeContext()?.let {
                        ContextCompat.checkSelfPermission(
                            it, Manifest.permission.CAMERA
                        )
                    } == PackageManager.PERMISSION_GRANTED) {
                    sendToWebView(null, "permissionGranted")
                } else {
                    sendToWebView(null, "permissionDenied")
                }
            }

            // After a grant, recognition always starts in "en"; the language from the original
            // "microphone" event is not kept.
            Constants.PERMISSIONS_REQUEST_RECORD_AUDIO -> {
                if (getSafeContext()?.let {
                        ContextCompat.checkSelfPermission(
                            it,
                            Manifest.permission.RECORD_AUDIO
                        )
                    } == PackageManager.PERMISSION_GRANTED) {
                    launchMicrophone("en")
                }
            }

            // Continues the "adparams" flow that was paused waiting for the location permission.
            Constants.REQUEST_LOCATION_PERMISSION -> {
                if (getSafeContext()?.let {
                        ContextCompat.checkSelfPermission(
                            it,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    } == PackageManager.PERMISSION_GRANTED) {
                    getLocationAndAssignWebViewManager()
                }
            }

            else -> {

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // `Gson` returns null for missing arguments, so the non-null assertion below fails if the
        // fragment was created without `newInstance`.
        configData = Gson().fromJson(
            arguments?.getString("JSON_CONFIG_DATA"), ConfigData::class.java
        )

        JioWebViewManager.sharedInstance().displayURL = configData?.contentUrl

        // The view model is scoped to this fragment, and the factory gives it the config.
        val factory = JioWebviewViewModelFactory(this.configData!!)
        jioWebviewViewModel = ViewModelProvider(this, factory).get(JioWebviewViewModel::class.java)
        if (JioWebViewManager.sharedInstance().getAppContext() != null) {
            // The WebView is built with the application context, so it holds no reference to the
            // activity. `AppLifecycleObserver` ties it to the process lifecycle.
            jioWebView =
                WebView(JioWebViewManager.sharedInstance().getAppContext())
            val processLifecycleOwner = ProcessLifecycleOwner.get()
            AppLifecycleObserver(processLifecycleOwner, jioWebView)
        }
        // Returns a Compose host that renders `JioWebViewScreen`. Its composition is disposed when
        // the view tree's lifecycle is destroyed.
        val composeView = ComposeView(requireContext())
        composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            println("++++++++ compose ")
            setContent {
                JioWebViewScreen(jioWebviewViewModel, getZeroPixelWebview)
            }
        }
        return composeView
    }

    /**
     * Sends the host a "close" event of the form {"type":"close","message":...}. Nothing happens
     * when no handler is set.
     */
    internal fun notifyClose(closeData: String) {
        callBackhandler?.let {
            val jsonObject = JSONObject()
            jsonObject.put("type", "close")
            jsonObject.put("message", closeData)
            it.handleWebViewCallback("close", jsonObject)
        }
    }

    /**
     * With no token authentication URL, the page loads directly. Otherwise an `EXTERNAL_BROWSER`
     * action opens the content outside the app and tells the host to close. If not, a non-empty
     * "jwt" query parameter is verified with the server; a missing or empty one counts as an
     * expired token.
     */
    fun tokenVerify() {
        contentUri = Uri.parse(configData?.contentUrl)
        val tokenAuthenticationUrl = configData?.tokenAuthenticationUrl
        if (tokenAuthenticationUrl != null && tokenAuthenticationUrl.isNotEmpty()) {
            try {
                val jwtToken = contentUri?.getQueryParameter("jwt")
                if (configData?.actionTags == Constants.EXTERNAL_BROWSER) {
                    val browserIntent = Intent(Intent.ACTION_VIEW, contentUri)
                    // A fixed browser package is tried first; `ActivityNotFoundException` clears
                    // it so any app that handles the URL can open it.
                    browserIntent.setPackage("com.android.chrome")
                    try {
                        startActivity(browserIntent)
                    } catch (ex: ActivityNotFoundException) {
                        // Chrome browser presumably not installed so allow user to choose instead
                        browserIntent.setPackage(null)
                        startActivity(browserIntent)
                    }
                    callBackhandler?.handleWebViewCallback(
                        "close", JSONObject()
                    )
                } else {
                    if (jwtToken != null && jwtToken.isNotEmpty()) {
                        // The predicate trims every character at or below the space character,
                        // including control characters, from both ends.
                        verifyJwtToken(jwtToken.trim { it <= ' ' })
                    } else {
                        handleTokenRetry()
                    }
                }
            } catch (e: Exception) {
                e.message?.let {
                    logMessage(TAG, "e", it)
                }
            }
        } else {
            loadWebView()
        }
    }

    /**
     * The post-increment compares the old value. With a maximum of 3, calls 1 to 3 ask the host
     * for a new token through `onTokenExpired`, and call 4 shows an alert whose action closes the
     * fragment. Without a context, the fragment closes right away.
     */
    internal fun handleTokenRetry() {
        if (tokenRetryCount++ < Constants.MAX_TOKEN_RETRY_COUNT) {
            callBackhandler?.onTokenExpired()
        } else {
            context?.let {
                CustomViews.showAlertDialog(
                    it, "Oh no! Something went wrong.\nCan you please try again?",
                    {
                        notifyClose("Token Expired!")
                    }
                )
            }
            ?: notifyClose("Token Expired!")
        }
    }

    /**
     * The body starts from `deviceInfoV2`, adds slot and source while there is no zero-pixel
     * WebView, then the URL, app and host names and versions, and the SDK version. Gson then
     * converts it into `TokenAuthPostModel`, so keys the model lacks are dropped.
     * `VerifyTokenCallback` handles the reply. With no base URL the service is null and nothing is
     * sent.
     */
    private fun verifyJwtToken(jwtToken: String) {
        try {
            val service = configData?.baseUrl?.let {
                createRetrofit(it).create(ApiService::class.java)
            }
            val api: String = "/api/verify/token"
            val jsonObject = JioWebViewManager.sharedInstance().deviceInfoV2()
            val slot = contentUri?.getQueryParameter("slot")
            val source = contentUri?.getQueryParameter("source")
            slot?.let {
                if (it.isNotEmpty() && zeroPixelWebView == null) {
                    jsonObject.put("adsslot", slot)
                }
            }
            source?.let {
                if (it.isNotEmpty() && zeroPixelWebView == null) {
                    jsonObject.put("adssource", source)
                }
            }
            jsonObject.put("url", JioWebViewManager.sharedInstance().displayURL)
            jsonObject.put("appName", configData?.appName)
            jsonObject.put("appVersion", configData?.appVersion)
            jsonObject.put("hostAppName", configData?.hostappName)
            jsonObject.put("hostAppVersion", configData?.hostappVersion)
            jsonObject.put(Constants.DATA_FIELD_SDK_VERSION, Constants.SDK_VERSION)
            val postObj: TokenAuthPostModel =
                Gson().fromJson(jsonObject.toString(), TokenAuthPostModel::class.java)
            val call: Call<VerifyTokenResponse?>? =
                service?.createWatchPartyRoom(api, jwtToken, postObj)
            call?.enqueue(VerifyTokenCallback(this))
            logMessage(TAG, "d", "API: /api/verify/token called")
        } catch (e: java.lang.Exception) {
            logMessage(TAG, "e", "Exception: ${e.localizedMessage}")
        }
    }

    /**
     * Only one log upload timer exists at a time: it is created in `onResume` and cancelled in
     * `onPause`.
     */
    private var logTimer: Timer? = null

    /**
     * Start the logs timer
     */
    fun initLogTimer() {
        // Runs only when both logging flags are set. The interval is given in minutes; for
        // example, 5 gives 5 × 60 × 1000 = 300,000 ms, used for both the first delay and the
        // repeat. Each tick runs on the timer's own thread and uploads only when entries exist.
        configData?.let { data ->
            if (data.enableLogs && data.enableLogTimer) {
                logTimer = Timer()

                val timerTask: TimerTask = object : TimerTask() {
                    override fun run() {
                        if (logs.isNotEmpty()) {
                            sendLogsToServer()
                        }
                    }
                }
                val desiredTimeIntervalMin: Long = configData?.let {  it.timeInterval } ?: 5
                val desiredTimeInterval = desiredTimeIntervalMin * 60 * 1000

                logTimer?.schedule(timerTask, desiredTimeInterval, desiredTimeInterval)
            }
        }
    }

    /**
     * Stop the logs timer
     */
    fun unInitalizedLogTimer() {
        // A cancelled `Timer` cannot be scheduled again, so the reference is cleared and
        // `initLogTimer` makes a new one.
        logTimer?.cancel()
        logTimer = null
    }

    override fun onResume() {
        try {
            // `resumeTimers` restarts JavaScript timers for all WebViews in the process, not just
            // this one.
            jioWebView?.resumeTimers()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initLogTimer()
        super.onResume()
    }

    override fun onPause() {
        stopLocationUpdates()
        unInitalizedLogTimer()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterContextWrapperReceiver()
    }

    /**
     * Drops the references to the handler and both WebViews. The "closed" entries are buffered
     * first, so a final upload, when logging is enabled, includes them. The download receiver is
     * unregistered only if a context is still available, then the timer and sound stop.
     */
    private fun unregisterContextWrapperReceiver() {
        callBackhandler?.let {
            callBackhandler = null
        }

        jioWebView?.let {
            jioWebView = null
            logMessage(TAG, "d", "WebView closed")
        }

        zeroPixelWebView?.let {
            zeroPixelWebView = null
            logMessage(TAG, "d", "Zero Pixel WebView closed")
        }

        configData?.let { config ->
            if (config.enableLogs && config.enableLogTimer && logs.isNotEmpty()) {
                sendLogsToServer()
            }
        }
        getSafeContext()?.unregisterReceiver(onCompleteDownloadReceiver)
        unInitalizedLogTimer()
        stopSound()
    }

    /**
     * The player is stopped only if it is playing, then the reference is dropped, so the next play
     * request builds a new player.
     */
    fun stopSound() {
        try {
            mediaPlayer?.let {
                if(it.isPlaying) {
                    it.stop()
                }
            }
            mediaPlayer = null
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the stream to its end into memory; the caller owns and closes the stream.
     */
    fun getBytes(inputStream: InputStream): ByteArray {
        return inputStream.readBytes()
    }

    /**
     * The buffered entries are serialized into the "appLogs" array next to app, host, platform and
     * SDK fields, and posted with the page's JWT. The path uses the host app name with spaces
     * replaced by "_"; for example, "My App" gives "/api/logs/My_App/error", and a null name gives
     * "null" in the path. Entries are cleared only on a 200 response with a body.
     */
    fun sendLogsToServer() {
        val service: ApiService?
        val gson: Gson
        val logsAPI: String
        try {
            service = configData?.baseUrl?.let {
                createRetrofit(it).create(ApiService::class.java)
            }
            gson = Gson()

            // `TypeToken` keeps the generic list type, so Gson serializes each `LogMessage` with
            // its fields.
            val listString = object : TypeToken<List<LogMessage?>?>() {}.type
            val array = JSONArray(gson.toJson(logs, listString))

            val jwtToken = contentUri?.getQueryParameter("jwt")
            val jsonObject = JSONObject()
            jsonObject.put("appName", configData?.appName)
            jsonObject.put("appVersion", configData?.appVersion)
            jsonObject.put("hostAppName", configData?.hostappName)
            jsonObject.put("hostAppVersion", configData?.hostappVersion)
            jsonObject.put(Constants.DATA_FIELD_PLATFORM, Constants.PLATFORM)
            jsonObject.put(Constants.DATA_FIELD_SDK_VERSION, Constants.SDK_VERSION)
            jsonObject.put("appLogs", array)

            val hostAppName = configData?.hostappName
            logsAPI = "/api/logs/" + hostAppName?.replace(" ", "_") + "/error"

            if (logs.isNotEmpty()) {
                val call = service?.sendLogs(logsAPI, jwtToken, jsonObject)

                call?.enqueue(object : Callback<SuccessResponse> {
                    override fun onResponse(
                        call: Call<SuccessResponse>, response: Response<SuccessResponse>
                    ) {
                        try {
                            if(response.code() == 200 && response.body() != null) {
                                logs.clear()
                            }
                        } catch (e: Exception) {
                            e.message?.let { this@JioWebViewFragment.logMessage(TAG, "e", it) }
                        }
                    }

                    override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
                        t.message?.let { this@JioWebViewFragment.logMessage(TAG, "e", it) }
                    }
                })
            }
        } catch (e: java.lang.Exception) {
            logMessage(TAG, "e", "Exception: ${e.localizedMessage}")
        }
    }

    /**
     * Entries are only buffered for upload, not printed. The timestamp pattern ends in a literal
     * 'Z', and the formatter is set to GMT so that suffix is accurate. `type` is a one-letter
     * level such as "d" or "e".
     */
    internal fun logMessage(tag: String, type: String, message: String) {
        try {
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("GMT")
            val dateTime = dateFormat.format(Date())
            val log = LogMessage()
            log.dateTime = dateTime
            log.tag = tag
            log.type = type
            log.message = message
            logs.add(log)
        } catch (e: Exception) {
            e.message?.let { logMessage(TAG, "e", it) }
        }
    }

    /**
     * to send ad parameters
     */
    fun sendAdParameters() {
        // Sent only while a WebView exists. The manager's device info includes any coordinates
        // stored by the location code. `sendToWebView` posts again, so the script runs after the
        // outer post.
        try {
            if(jioWebView != null) {
                val adInfo = JioWebViewManager.sharedInstance().deviceInfo()
                jioWebView?.post(Runnable {
                    sendToWebView(adInfo, "sendAdParams")
                })
            }
        } catch (e: Exception) {
            logMessage(TAG, "e", "Exception: ${e.localizedMessage}")
        }
    }

    /**
     * Missing fields are only logged; the event is still sent, and a null `adInfo` becomes
     * `sendAdStartEvent()` with no argument.
     */
    fun sendADStartEventWithParameters(adInfo: JSONObject?) {
        if (adInfo == null || adInfo.isNull(JioWebViewManager.sharedInstance().AD_ID_KEY)
            || adInfo.isNull(JioWebViewManager.sharedInstance().AD_DURATION_IN_SECONDS_KEY)
        ) {
            logMessage(TAG, "e", "Required Values are missing in adInfo. Please send Ad ID and duration in the AdInfo")
        }
        sendToWebView(adInfo, "sendAdStartEvent")
    }

    /**
     * As with the start event, a missing ID is logged and the call still goes out.
     */
    fun sendADStopEventWithParameters(adInfo: JSONObject?) {
        if (adInfo == null || adInfo.isNull(JioWebViewManager.sharedInstance().AD_ID_KEY)) {
            logMessage(TAG, "e", "Required Values are missing in adInfo. Please send Ad ID in the AdInfo")
        }
        sendToWebView(adInfo, "sendAdStopEvent")
    }

    fun sendRefreshedJwtToGame(jwt: String) {
        sendToWebView(jwt, "sendJwt")
    }

    /**
     * The content URL is rebuilt with every query parameter in its original order, swapping only
     * the value of "jwt". For example, "?a=1&jwt=old" becomes "?a=1&jwt=new". A name that appears
     * more than once keeps only its first value, and a URL without "jwt" gains no token. The new
     * URL replaces both `displayURL` and the config, then `tokenVerify` runs again.
     */
    fun sendRefreshedJwtToSdk(jwt: String) {
        try {
            val queryParameterNames = contentUri?.queryParameterNames
            val builder = contentUri?.buildUpon()?.clearQuery()
            queryParameterNames?.forEach { name ->
                if (builder != null) {
                    val value = if (name == "jwt") jwt else contentUri?.getQueryParameter(name)
                    builder.appendQueryParameter(name, value)
                }
            }
            val url = builder?.build().toString()
            JioWebViewManager.sharedInstance().displayURL = url
            configData?.contentUrl = url
            tokenVerify()
        } catch (e: Exception) {
            e.message?.let { logMessage(TAG, "e", it) }
        }
    }

    fun setMaxTokenRetry(numberOfRetries: Int) {
        // This writes a shared value in `Constants`, so it also changes the limit for any other
        // instance.
        Constants.MAX_TOKEN_RETRY_COUNT = numberOfRetries
    }

    fun videoSeekPosition(videoPosition: Int) {
        // The Int passes through the string branch of `sendToWebView`, so the page receives the
        // position as a quoted string.
        sendToWebView(videoPosition, "setNativeVideoSeekPosition")
    }

    /**
     * The function is evaluated only when both `RECORD_AUDIO` and `CAMERA` are held; otherwise
     * both are requested under the WebRTC code. `isString` must be non-null. When true the map
     * reaches the page as `JSON.stringify` output; when false, as an object literal. Here
     * `evaluateJavascript` is called directly, not posted, so the caller must be on the UI thread.
     */
    fun genericJsFunctionCallMethod(values: HashMap<String, String>, functionName: String?, isString: Boolean?) {
        meetingDetails = values
        val context = getSafeContext()
        if (context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            val safeContext = getSafeContext()
            if (safeContext != null && ContextCompat.checkSelfPermission(safeContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                val jsonObject = JSONObject(values)
                if (isString!!) {
                    jioWebView?.evaluateJavascript("javascript:$functionName(JSON.stringify($jsonObject))") { }
                } else {
                    jioWebView?.evaluateJavascript("javascript:$functionName($jsonObject)") { }
                }
                return
            }
        }
        requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), Constants.REQ_CODE_PERMISSION_RECORD_AUDIO_CAMERA_WEBRTC)
    }

    /**
     * Like the method above but without any permission check; the script runs on the UI thread
     * through the manager's activity.
     */
    fun genericJsSimpleFunction(values: HashMap<String, String>, functionName: String, isString: Boolean) {
        meetingDetails = values
        val jsonObject = JSONObject(values)
        JioWebViewManager.sharedInstance().webViewActivity.runOnUiThread {
            val js = if (isString) {
                "javascript:$functionName(JSON.stringify($jsonObject))"
            } else {
                "javascript:$functionName($jsonObject)"
            }
            jioWebView?.evaluateJavascript(js, null)
        }
    }

    /**
     * The night bits of `uiMode` decide the flag. The map goes out stringified, so the page
     * receives {"isDarkMode":"true"}, where the value is a string, not a boolean.
     */
    private fun sendDarkmodeInfo() {
        val data = HashMap<String, String>()
        val currentNightMode: Int =
            JioWebViewManager.sharedInstance().webViewActivity.applicationContext.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
        data["isDarkMode"] = (currentNightMode == android.content.res.Configuration.UI_MODE_NIGHT_YES).toString()
        genericJsSimpleFunction(data, "checkForDarkMode", true)
    }

    /**
     * The picker opens on today's date; the selection is handed to `DateSetListener`, built with
     * this calendar and fragment.
     */
    private fun showDatePicker() {
        val cal = Calendar.getInstance()
        val date = DateSetListener(cal, this)
        getSafeContext()?.let { context ->
            DatePickerDialog(
                context,
                date,
                cal[Calendar.YEAR],
                cal[Calendar.MONTH],
                cal[Calendar.DATE]
            ).show()
        }
    }

    /**
     * The image is encoded as PNG into the external cache's screenshots folder under the fixed
     * photo name, and a FileProvider Uri is returned. PNG is lossless, so the quality argument has
     * no effect. Returns null if writing fails or no context is available.
     */
    private fun saveImageExternal(image: Bitmap): Uri? {
        var photoURI: Uri?
        try {
            val context = getSafeContext() ?: return null
            val cachePath = File(context.externalCacheDir, "screenshots/")
            cachePath.mkdirs()
            val photo = File(cachePath, photoFileName)
            val fos = FileOutputStream(photo)
            image.compress(Bitmap.CompressFormat.PNG, 90, fos)
            fos.close()
            photoURI = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", photo)
        } catch (e: IOException) {
            logMessage(TAG, "e", "IOException while trying to write file for sharing: ${e.message}")
            photoURI = null
        }
        return photoURI
    }

    /**
     * to send hardware details of device to game
     */
    fun getHardwareDetail() {
        // The JSON is quoted and the outer quotes removed, which leaves inner quotes escaped.
        // `sendToWebView` then wraps it in quotes again, so the page receives a JSON string to
        // parse. For example, {"brand":"X"} arrives as `sendHardwareDetail("{\"brand\":\"X\"}")`.
        // `appVersion` carries the host app's version, and both `deviceName` and `brand` are
        // `Build.BRAND`.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("appVersion", configData?.hostappVersion)
            jsonObject.put("deviceName", Build.BRAND)
            jsonObject.put("deviceModel", Build.MODEL)
            jsonObject.put("deviceManufacturer", Build.MANUFACTURER)
            jsonObject.put("brand", Build.BRAND)
            jsonObject.put("deviceResolution", getScreenResolution())
            val hardwareDetail = JSONObject.quote(jsonObject.toString()).removeSurrounding("\"")
            sendToWebView(hardwareDetail, "sendHardwareDetail")
        } catch (e: Exception) {
            e.message?.let {
                logMessage(TAG, "e", it)
            }
        }
    }

    /**
     * to send user details to game
     */
    fun sendUserDetails() {
        try {
            if(jioWebView != null) {
                val manager = JioWebViewManager.sharedInstance()
                val userDetails = JSONObject()
                try {
                    // `JSONObject.put` with a null value removes the key, so an unset age or
                    // gender is simply left out of the object.
                    userDetails.put("UserAge", manager.userAge)
                    userDetails.put("UserGender", manager.userGender)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                sendToWebView(userDetails, "sendUserDetails")
            }
        } catch (e: Exception) {
            logMessage(TAG, "e", "Exception: ${e.localizedMessage}")
        }
    }

    /**
     * `insertImage` stores the bitmap in the shared image collection and returns its Uri string,
     * or null on failure. Parsing null throws, which the catch turns into a null result.
     */
    fun getImageUri(bitmap: Bitmap, title: String, mActivity: FragmentActivity): Uri? {
        val bytes = ByteArrayOutputStream()
        return try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            Uri.parse(MediaStore.Images.Media.insertImage(mActivity.contentResolver, bitmap, title, null))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The bitmap has the view's current size; a view of width or height 0 makes `createBitmap`
     * throw. The view is laid out at its own bounds and drawn onto the canvas.
     */
    fun loadBitmapFromView(v: View): Bitmap {
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        v.layout(0, 0, v.right, v.bottom)
        v.draw(c)
        return b
    }

    /**
     * The view is rendered to "temporary_file.jpg" in the cache screenshots folder, which is
     * overwritten by each share. The file is offered through a FileProvider Uri with read access.
     * Every package that resolves the chooser intent is granted read and write access to that Uri
     * before the chooser launches.
     */
    fun shareScreenshot(context: Context, view: View, isShareQR: Boolean? = false) {
        try {
            val cachePath = File(context.externalCacheDir, "screenshots/")
            if (!cachePath.exists() || !cachePath.isDirectory) {
                cachePath.mkdirs()
            }
            val bitmap = loadBitmapFromView(view)
            val file = File(cachePath, "temporary_file.jpg")
            FileOutputStream(file).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }
            file.deleteOnExit()
            val uriForFile = FileProvider.getUriForFile(
                context, context.applicationContext.packageName + ".provider", file
            )
            val intent = Intent(Intent.ACTION_SEND)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
            if (isShareQR == true) {
                intent.putExtra(Intent.EXTRA_TEXT, "")
            }
            intent.type = "image/jpg"
            val chooser = Intent.createChooser(intent, "Share Image")
            val resInfoList = context.packageManager.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                context.grantUriPermission(
                    packageName, uriForFile,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            shareLauncher.launch(chooser)
        } catch (e: Exception) {
            e.message?.let { logMessage(TAG, "e", it) }
        }
    }

    fun shareVideo(file: File, title: String, mActivity: FragmentActivity) {
        val uriForFile = FileProvider.getUriForFile(mActivity, mActivity.packageName + ".provider", file)
        val intent = ShareCompat.IntentBuilder.from(mActivity).setStream(uriForFile).setType("text/html").intent
            .setAction(Intent.ACTION_SEND).setDataAndType(uriForFile, "video/*")
            .putExtra(Intent.EXTRA_TEXT, title).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        mActivity.startActivity(Intent.createChooser(intent, "Share Video"))
    }

    /**
     * to get screen resolutions details of device
     */
    fun getScreenResolution(): String {
        // The result uses literal braces, for example "{1080 x 2400}". It is empty when the
        // fragment is detached.
        var screenResolution = ""
        getSafeContext()?.let { context ->
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)
            val displayHeight = displayMetrics.heightPixels
            val displayWidth = displayMetrics.widthPixels
            screenResolution = "{$displayWidth x $displayHeight}"
        }
        return screenResolution
    }

    /**
     * to open camera dialog
     */
    fun takeCameraPermission(activity: Context) {
        // If the permission is already held, the page hears "permissionGranted" at once. Otherwise
        // the result under `CAMERA_BOTS_PERMISSION_CODE` sends either granted or denied.
        val pResult = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
        val listPermissionsNeeded: MutableList<String> = ArrayList()

        if (pResult != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }

        if (listPermissionsNeeded.isNotEmpty()) {
            requestPermissions(
                listPermissionsNeeded.toTypedArray(),
                Constants.CAMERA_BOTS_PERMISSION_CODE
            )
        } else {
            sendToWebView(null, "permissionGranted")
        }
    }

    /**
     * to open microphone dialog
     */
    fun takeMICPermission(activity: Context) {
        // This only requests; the page gets no signal here when the permission is already held.
        val pResult = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
        val listPermissionsNeeded: MutableList<String> = ArrayList()
        if (pResult != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO)
        }

        if (listPermissionsNeeded.isNotEmpty()) {
            requestPermissions(
                listPermissionsNeeded.toTypedArray(),
                Constants.MIC_PERMISSION_CODE
            )
        }
    }

    private fun isEngageNativeEvent(eventName: String): Boolean {
        // Only these two loader events go to `handleEvent`; all other types go through the
        // `__externalCall` switch.
        return "showLoader" == eventName || "hideLoader" == eventName
    }

    /**
     * Loader changes are posted to the main looper because bridge calls arrive on a WebView
     * background thread. "showLoader" uses `payload.data.message` when non-empty, else the default
     * game-load string. "hideLoader" resets the message so the next show starts from the default.
     */
    @Throws(JSONException::class)
    override fun handleEvent(event: String, payload: JSONObject?) {
        when(event) {
            "showLoader" -> {
                var message: String? = null
                val data = payload?.optJSONObject("data")
                val text = data?.optString("message")
                if (text != null && text.isNotEmpty() && data != null) {
                    message = data.getString("message")
                }
                val loaderMessage = message ?: getString(R.string.game_load)
                Handler(Looper.getMainLooper()).post {
                    jioWebviewViewModel.setLoaderMessage(loaderMessage)
                    jioWebviewViewModel.setLoaderVisibility(true)
                }
            }
            "hideLoader" -> {
                val message = getString(R.string.game_load)
                Handler(Looper.getMainLooper()).post {
                    jioWebviewViewModel.setLoaderMessage(message)
                    jioWebviewViewModel.setLoaderVisibility(false)
                }
            }
        }
    }

    /**
     * The WebView calls these methods on its own background thread, not the UI thread, so UI work
     * inside them has to be posted.
     */
    inner class JavascriptWebviewInterface {

        @JavascriptInterface
        fun onError(error: String) {
            logMessage(TAG, "e", "onError() called with: error = [$error]")
            // The entry is buffered before the throw, so it still reaches the log upload.
            throw Error(error)
        }

        @JavascriptInterface
        fun __externalCall(jsonData: String?) {
            // The page sends base64-encoded UTF-8 JSON; its "type" selects the action. For
            // example, the encoding of {"type":"gameStart"} sets `isGameRunning` and forwards the
            // event to the host. Types not listed below are forwarded unchanged, and parse or
            // handler exceptions are caught and logged.
            val jsonDataDecoded = Base64.decode(jsonData, Base64.DEFAULT)
            val stringData = String(jsonDataDecoded, Charsets.UTF_8)
            try {
                val jsonObject = JSONObject(stringData)
                val eventName = jsonObject.getString("type")

                logMessage(TAG, "d", "Event Name: $eventName")
                if (isEngageNativeEvent(eventName)) {
                    handleEvent(eventName, jsonObject)
                    return
                }
                when(eventName) {
                    "launchbrowser" -> {
                        // `optString` with a null fallback returns null when "value" is missing;
                        // the length check then throws, and the outer catch logs it.
                        val link = jsonObject.optString("value", null)
                        if (link.length > 0) {
                            val uriURL = Uri.parse(link)
                            val launchBrowser = Intent(Intent.ACTION_VIEW, uriURL)
                            startActivity(launchBrowser)
                        }
                    }
                    "launchbrowsertab", "launchcustombrowser" -> {
                        try {
                            val url = jsonObject.optString("value", "")
                            if (url.isNotEmpty()) {
                                openUrlInCustomTabs(url)
                            }
                        } catch (e: Exception) {
                            e.message?.let { logMessage(TAG, "e", it) }
                        }
                    }
                    "startTick",
                    "playinternalsound" -> {
                        // A missing "name" fails the non-null assertion, and the outer catch logs
                        // it.
                        val sound: String? = jsonObject.optString("name", null)
                        val loop = jsonObject.optBoolean("loop", false)
                        playInternalSound(sound!!, loop)
                    }

                    "cameraPermission" -> {
                        getSafeContext()?.let { takeCameraPermission(it) }
                    }

                    "GET_MIC_PERMISSION" -> {
                        getSafeContext()?.let { takeMICPermission(it) }
                    }

                    "playsound" -> {
                        val fileName = jsonObject.optString("path", null)
                        // Plays only when "path" equals "NA", ignoring case, using the "name"
                        // field without looping.
                        if (fileName.length > 0 && fileName.equals("NA", true)) {
                            playInternalSound(jsonObject.optString("name", null), false)
                        }
                    }

                    "stopsound",
                    "stopTick" -> {
                        stopSound()
                    }

                    "playvideo",
                    "invite",
                    "playInPortraitMode",
                    "playInLandScapeMode",
                    "hideHeader",
                    "showHeader",
                    "close",
                    "sound",
                    "deeplink",
                    "sendJWT",
                    "playJioCinemaVideo",
                    "updateEngagePoints" -> {
                        // These events need no native work here and go straight to the host.
                        callBackhandler?.handleWebViewCallback(eventName, jsonObject)
                    }

                    "gameStart" -> {
                        isGameRunning = true
                        callBackhandler?.handleWebViewCallback(eventName, jsonObject)
                    }

                    "gameEnd" -> {
                        isGameRunning = false
                        callBackhandler?.handleWebViewCallback(eventName, jsonObject)
                    }

                    "microphone" -> {
                        // The host is notified before the permission check. With the permission
                        // held, recognition starts in "config.language", defaulting to "en" when
                        // that is missing. Otherwise the permission is requested, and the grant
                        // later starts recognition in "en".
                        callBackhandler?.handleWebViewCallback(eventName, jsonObject)
                        val micPermission = getSafeContext()?.let {
                            ContextCompat.checkSelfPermission(
                                it, Manifest.permission.RECORD_AUDIO
                            )
                        }
                        if (micPermission == PackageManager.PERMISSION_GRANTED) {
                            var language = "en"
                            try {
                                language = jsonObject.getJSONObject("config")
                                    .getString("language")
                            } catch (ex: java.lang.Exception) {
                                logMessage(
                                    TAG,
                                    "e",
                                    "Got JSON exception while parsing the JS callback Text"
                                )
                            }
                            launchMicrophone(language)
                        } else {
                            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), Constants.PERMISSIONS_REQUEST_RECORD_AUDIO)
                        }
                    }

                    "imageshare" -> {
                        val imageUrl = jsonObject.optString("imageurl", null)
                        val imageCaption = jsonObject.optString("imagecaption", null)
                        if (imageUrl.length > 0) {
                            try {
                                // The image is downloaded synchronously on the bridge thread,
                                // which is not the main thread, so blocking network I/O is
                                // allowed. It is saved through `saveImageExternal` and shared as a
                                // stream with the caption.
                                val image = BitmapFactory.decodeStream(URL(imageUrl).openConnection().getInputStream())
                                val shareIntent = Intent(Intent.ACTION_SEND)
                                shareIntent.type = "*/*"
                                shareIntent.putExtra(Intent.EXTRA_STREAM, saveImageExternal(image!!))
                                shareIntent.putExtra(Intent.EXTRA_TEXT, imageCaption)
                                startActivity(Intent.createChooser(shareIntent, "Share Image"))
                            } catch (e: IOException) {
                                e.message?.let { logMessage(TAG, "e", it) }
                            }
                        }
                    }

                    "social_share" -> {
                        // "desc" is itself a JSON string holding the share text under "desc" and
                        // the link under "shareURI".
                        val desc = jsonObject.get("desc") as String
                        val descObj = JSONObject(desc)
                        val shareVal = descObj.getString("desc")
                        val shareUri = descObj.getString("shareURI")
                        socialShare(jsonObject, shareUri, shareVal)
                    }

                    "nativeCalendar" -> {
                        showDatePicker()
                    }

                    "makeCall" -> {
                        val contact = jsonObject.optString("value", null)
                        if (contact.length > 0) {
                            val contactUri = Uri.parse("tel:$contact")
                            // `ACTION_DIAL` only opens the dialer with the number filled in; the
                            // user places the call, so no call permission is needed.
                            val callIntent = Intent(Intent.ACTION_DIAL, contactUri)
                            startActivity(callIntent)
                        }
                    }

                    "share" -> {
                        if (jsonObject.length() > 0) {
                            // Stored before sharing starts, because the download receiver reads it
                            // later for video shares.
                            mediaShareData = jsonObject
                            myActivity()?.let { activity ->
                                shareToMultimedia(jsonObject, activity, jioWebView)
                            }
                        }
                    }

                    "screenshot" -> {
                        jioWebView?.let { webView ->
                            myActivity()?.let {
                                // If write permission has to be requested, the share resumes in
                                // the `WRITE_STORAGE_PERMISSION_CODE` branch of the result
                                // handler.
                                if (checkWriteStoragePermission(it)) {
                                    getSafeContext()?.let { context ->
                                        shareScreenshot(context, webView)
                                    }
                                }
                            }
                        }
                    }

                    "video" -> {
                        // Code 103 is matched in `onRequestPermissionsResult`, where a grant opens
                        // the video recorder.
                        if (checkAndRequestPermissions(103)) {
                            launchVideoCapture()
                        }
                    }

                    "video_gallery" -> {
                        myActivity()?.let { activity ->
                            if (checkReadStoragePermission(activity, 105)) {
                                pickVideo()
                            }
                        }
                    }

                    "gallery" -> {
                        myActivity()?.let { activity ->
                            if (checkReadStoragePermission(activity, 104)) {
                                pickImageFromGallery()
                            }
                        }
                    }

                    "camera" -> {
                        try {
                            if (jsonObject.has("value")) {
                                val customSize = jsonObject.getDouble("value")
                                if (customSize > 0) {
                                    // "value" is multiplied by 1,024,000; for example, 0.5 gives a
                                    // 512,000-byte limit. Zero or negative values leave the
                                    // current limit.
                                    val maxImageSize: //Image size in MB
                                            Int = (customSize * (1024 * 1000)).toInt()
                                    MAX_IMAGE_SIZE = maxImageSize
                                }
                            }
                            if (jsonObject.has("orientation")) {
                                orientation = jsonObject.optInt("orientation", 0)
                            }

                        } catch (e: Exception) {
                            e.message?.let { logMessage(TAG, "e", it) }
                        }

                        //Handles permission
                        if (checkAndRequestPermissions(Constants.REQUEST_ID_MULTIPLE_PERMISSIONS)) {
                            launchCamera()
                        }
                    }

                    "requestForCameraAndMicrophone" -> {
                        checkForCameraAndMicrophonePermission()
                    }

                    "isDarkMode" -> {
                        sendDarkmodeInfo()
                    }

                    "hardware" -> {
                        jioWebView?.post { getHardwareDetail() }
                    }

                    "loadingCompleted" -> {
                        // The UI is updated on the UI thread. The non-null assertion throws when
                        // no handler is set, and the outer catch logs it.
                        jioWebView?.post {
                            try {
                                jioWebviewViewModel.setCancelButtonVisibility(false)
                                jioWebviewViewModel.setLoaderVisibility(false)
                                jioWebviewViewModel.setSplashImageVisibility(false)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        callBackhandler!!.handleWebViewCallback(eventName, jsonObject)
                    }
                    "requestLogs" -> {
                        sendLogsToServer()
                    }
                    "userDetails" -> {
                        sendUserDetails()
                    }

                    "refreshJWT",
                    "jwt" -> {
                        // Both names are forwarded to the host as "jwt".
                        callBackhandler?.handleWebViewCallback("jwt", jsonObject)
                    }

                    "adparams" -> {
                        val safeContext = getSafeContext()
                        // With fine location held, the location is read now; otherwise the
                        // `REQUEST_LOCATION_PERMISSION` result continues the flow.
                        if(safeContext != null && checkAndRequestLocationPermission(safeContext)) {
                            getLocationAndAssignWebViewManager()
                        }
                    }

                    else -> {
                        callBackhandler?.handleWebViewCallback(eventName, jsonObject)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.message?.let { logMessage(TAG, "e", it) }
            }
        }
    }

    /**
     * Only `onError` and `onResults` act. Each destroys the recognizer and sends text to the page,
     * so a session ends after its first outcome. Results send the first entry of the recognition
     * list, and "asr_error" when the list is missing.
     */
    inner class SpeechRecognitionListener: RecognitionListener {
        override fun onReadyForSpeech(params: Bundle) {

        }

        override fun onBeginningOfSpeech() {

        }

        override fun onRmsChanged(rmsdB: Float) {

        }

        override fun onBufferReceived(buffer: ByteArray) {

        }

        override fun onEndOfSpeech() {

        }

        override fun onError(error: Int) {
            speechRecognizer?.destroy()
            sendTranslatedText("asr_error")
        }

        override fun onResults(results: Bundle) {
            try {
                val capturedData = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                sendTranslatedText(capturedData?.get(0) ?: "asr_error")
                speechRecognizer?.destroy()
            } catch (e: java.lang.Exception) {
                e.message?.let {
                    logMessage(TAG, "e", it)
                }
            }
        }

        override fun onPartialResults(partialResults: Bundle) {

        }

        override fun onEvent(eventType: Int, params: Bundle) {

        }
    }
}
