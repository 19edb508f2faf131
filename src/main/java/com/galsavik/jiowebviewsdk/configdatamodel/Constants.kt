/*
 * Flat object of shared constants: bridge method and event names exchanged with the page, JSON
 * keys for device, app and ad details, user-facing messages, size limits and Android request
 * codes. All but MAX_TOKEN_RETRY_COUNT are const, so their values are fixed at compile time and
 * copied into each use, while that one is a plain var read through the object. String matches are
 * exact, so letter case and spacing matter.
 */
package com.galsavik.jiowebviewsdk.configdatamodel

/**
 * Shared keys, messages and request codes; string values are matched against names exchanged with
 * the web page, so changing one breaks that match.
 */
object Constants {
    const val EVENT_NAME: String = "Event Name:"
    const val FALLBACK: String = ""
    const val PLATFORM = "android"
    /**
     * BRAND through LANGUAGE are JSON keys; brand and url are also TokenAuthPostModel property
     * names, so Gson bodies and these keys share the same spelling.
     */
    const val BRAND = "brand"
    const val VALUE = "value"
    const val DESC = "desc"
    const val TYPE = "type"
    const val URL = "url"
    const val SLOT = "slot"
    const val SOURCE = "source"
    const val DEVICE_RESOLUTION = "deviceResolution"
    const val LANGUAGE = "language"
    /**
     * The values adsslot and adssource match TokenAuthPostModel's properties, while the constant
     * names keep an underscore that the values do not have.
     */
    const val AD_SLOT = "adsslot"
    const val AD_SOURCE = "adssource"
    const val CONFIG = "config"
    /**
     * Paired opened and closed messages, worded like WEBVIEW_OPENED and WEBVIEW_CLOSED further
     * down.
     */
    const val ZERO_PIXEL_WEBVIEW_OPENED = "Zero Pixel WebView opened"
    const val ZERO_PIXEL_WEBVIEW_CLOSED = "Zero Pixel WebView closed"
    const val USER_AGE = "UserAge"
    const val USER_GENDER = "UserGender"
    /**
     * Pixel size used for the zero pixel web view.
     */
    const val ZERO_PIXEL_SIZE = 5
    /**
     * Same spelling as ConfigData.appVersion and TokenAuthPostModel.appVersion.
     */
    const val APP_VERSION = "appVersion"
    const val IMAGE_URL = "imageUrl"
    /**
     * Differs from IMAGE_URL only in letter case; JSON keys are case-sensitive, so the two match
     * different fields.
     */
    const val IMAGE_URL1 = "imageurl"
    const val MOBILE_NO = "mobileno"
    /**
     * An Int among string keys; 155 clashes with none of the request codes in this object.
     */
    const val VIDEO_CAPTURE = 155
    const val JWT = "jwt"
    const val NAME = "name"
    /**
     * sendJwt here and sendJWT in JAVASCRIPT_CALL_SEND_JWT differ only in case, so they are two
     * different names.
     */
    const val SEND_JWT = "sendJwt"
    const val MESSAGE = "message"
    const val APP_LOGS = "appLogs"
    /**
     * Reported as sdkVersion with the platform value, so it is edited by hand on each release.
     */
    const val SDK_VERSION = "0.4.15.11"
    /**
     * Both keys match TokenAuthPostModel's platform and sdkVersion properties.
     */
    const val DATA_FIELD_PLATFORM = "platform"
    const val DATA_FIELD_SDK_VERSION = "sdkVersion"
    const val HANDLE_BACK_KEY = "handleBackKey"
    /**
     * The value matches TokenAuthPostModel.deviceModel, and DEVICE_MANUFACTURER likewise matches
     * deviceManufacturer.
     */
    const val DEVICE_MODAL = "deviceModel"
    const val DEVICE_MANUFACTURER = "deviceManufacturer"
    const val STOP_LOADER = "stopLoader"
    /**
     * Same text as JAVASCRIPT_IS_DARKMODE_ON, so either constant matches the same name.
     */
    const val IS_DARK_MODE = "isDarkMode"
    const val PATH = "path"
    const val FILE_COMPRESSION_STARTED = "File Compression is started"
    const val FILE_COMPRESSION_SUCCEEDED = "File compression succeeded"
    const val FILE_COMPRESSION_CANCELED = "File compression canceled"
    const val FILE_COMPRESSION_FAILED = "File compression failed"
    /**
     * 200,000,000 bytes, roughly 200 MB, before compression.
     */
    const val MAX_VIDEO_SIZE = 200000000
    /**
     * 42,000,000 bytes; the user message below says 40 MB, so keep both in step if either changes.
     */
    const val MAX_VIDEO_SIZE_UPLOAD = 42000000

    const val JSON_CONFIG_DATA = "JSON_CONFIG_DATA"

    /**
     * Request codes are distinct integers because results and permission callbacks are dispatched
     * by them; a duplicate would route one result to the wrong handler.
     */
    const val PERMISSIONS_REQUEST_RECORD_AUDIO = 119
    const val REQ_CODE_PERMISSION_RECORD_AUDIO_CAMERA_WATCHPARTY = 118
    const val REQ_CODE_PERMISSION_RECORD_AUDIO_CAMERA_WEBRTC = 117
    const val CAMERA_BOTS_PERMISSION_CODE = 120
    const val MIC_PERMISSION_CODE = 123
    const val MAKE_CALL_FROM_DIALLER = 122
    /**
     * Upper case with underscores, unlike the camelCase bridge names near it; it is matched
     * exactly as written.
     */
    const val JAVASCRIPT_GET_MIC_PERMISSION = "GET_MIC_PERMISSION"
    const val JAVASCRIPT_CAMERA_PERMISSION = "cameraPermission"
    const val JAVASCRIPT_DEEPLINK = "deeplink"
    const val JAVASCRIPT_SEND_AD_PARAMS = "adparams"
    const val JAVASCRIPT_REQUEST_CAMERA_AND_MICROPHONE = "requestForCameraAndMicrophone"
    const val SEND_AD_PARAMS = "sendAdParams"
    /**
     * 1 is used for microphone requests alongside the 100 to 225 range of other codes.
     */
    const val MICROPHONE_REQUEST_CODE = 1
    const val PICK_CONTACT_PERMISSION_CODE = 108
    const val ERROR_MESSAGE = "errorMessage"
    /**
     * hostAppName and hostAppVersion match TokenAuthPostModel, but ConfigData spells its fields
     * hostappName and hostappVersion, so the config JSON keys use a lower-case a.
     */
    const val HOST_APP_NAME = "hostAppName"
    const val HOST_APP_VERSION = "hostAppVersion"
    const val WRITE_STORAGE_PERMISSION_CODE = 107
    /**
     * Codes 221 to 225 form one block; 224 and 225 serve the GPS and contact requests.
     */
    const val PICK_IMAGE_GALLERY_REQUEST_CODE = 222
    const val TAKE_VIDEO_REQUEST_CODE = 221
    const val TAKE_VIDEO_GALLERY_REQUEST_CODE = 223
    const val REQUEST_GPS_PERMISSION_REQUEST_CODE =224
    /**
     * Name kept as spelled, since callers refer to it this way.
     */
    const val RQSUEST_PICK_CONTACT = 225
    const val CAMERA_ACTIVITY_RESULT = 100
    const val CAMERA_PERMISSION_CODE = 103
    const val REQUEST_LOCATION_PERMISSION = 121
    /**
     * Link opening mode codes, T010 for custom tabs and T011 for the external browser.
     */
    const val CUSTOM_TABS = "T010"
    const val EXTERNAL_BROWSER = "T011"
    const val SUCCESS = "Success"

    const val REQ_CODE_PERMISSION_AUDIO_RECORDING = 102
    const val REQUEST_ID_MULTIPLE_PERMISSIONS = 101
    const val REQUEST_LOGS = "requestLogs"
    const val SHARE_VIDEO = "Share Video"
    const val PREPARE_VIDEO = "Prepare Video"
    /**
     * Pairs with STOP_LOADER above; both are camelCase event names.
     */
    const val START_LOADER = "startLoader"
    const val SHARE_IMAGE = "Share Image"
    const val SHARE= "Share"
    const val JAVASCRIPT_CALL_IMAGE_SHARE = "imageshare"
    const val JAVASCRIPT_CALL_MICROPHONE = "microphone"
    const val JAVASCRIPT_CALL_SHARE = "share"
    /**
     * Event name; its message text is WEB_VIEW_DID_FAIL_MESSAGE on the next line.
     */
    const val WEB_VIEW_DID_FAIL = "webViewDidFail"
    const val WEB_VIEW_DID_FAIL_MESSAGE = "Unable to load. Please try again"
    const val JAVASCRIPT_IS_DARKMODE_ON = "isDarkMode"
    const val JAVASCRIPT_CONTACT_NAME = "contactsName"
    const val ORIENTATION = "orientation"
    const val ORIENTATION_CHANGED = "orientationChanged"
    const val JAVASCRIPT_CALL_REFRESH_JWT = "refreshJWT"
    const val JAVASCRIPT_CALL_SEND_JWT = "sendJWT"
    /**
     * Event names for the two ways the rendering process ends, each followed by its message
     * constant.
     */
    const val ON_RENDER_PROCESS_CRASHED="onRenderProcessCrashed"
    const val WEB_VIEW_RENDER_PROCESS_CRASH = "The WebView rendering process crashed!"
    const val ON_SYSTEM_KILLED_WEBVIEW = "onSystemKilledWebview"
    /**
     * Reported when the system ends the rendering process, after which the web view instance has
     * to be created again.
     */
    const val WEB_VIEW_SYSTEM_KILLED =
        "System killed the WebView rendering process to reclaim memory. webview instance null, please re-create the webView..."
    /**
     * Shown when a video exceeds MAX_VIDEO_SIZE_UPLOAD.
     */
    const val VIDEO_FILE_SIZE_EXCEEDS_LIMIT = "File Size exceeds 40 MB"
    const val UPDATE_ENGAGE_POINTS = "updateEngagePoints"

    const val WEBVIEW_OPENED="WebView opened"
    const val WEBVIEW_CLOSED="WebView closed"
    /**
     * Interval value of 5 as a Long; its unit is set where it is used.
     */
    const val TIME_INTERVAL = 5L

    /**
     * Path of the token verification call, logged through VERIFY_TOKEN_API_CALLED.
     */
    const val API_VERIFY_TOKEN = "/api/verify/token"
    /**
     * The path is written out again here rather than built from API_VERIFY_TOKEN, so a new path
     * has to be written into both strings.
     */
    const val VERIFY_TOKEN_API_CALLED = "API: /api/verify/token called"

    /**
     * The sound names sound, playsound, playinternalsound and stopsound, and the tick pair, are
     * all distinct strings that are matched whole.
     */
    const val JAVASCRIPT_CALL_SOUND_PLAY = "sound"
    const val VIDEO_URL = "videoUrl"
    const val IMAGE_CAPTION = "imagecaption"
    const val GET_HARDWARE_DETAIL = "hardware"
    const val SEND_HARDWARE_DETAIL = "sendHardwareDetail"
    const val JAVASCRIPT_CALL_VIDEO = "playvideo"
    const val JAVASCRIPT_PAGE_VIDEO = "video"
    const val JAVASCRIPT_PAGE_GALLERY_IMAGE = "gallery"
    const val JAVASCRIPT_PAGE_DIALLER = "call"
    const val JAVASCRIPT_PAGE_CAMERA = "camera"
    /**
     * 104 and 105 are separate from PICK_IMAGE_GALLERY_REQUEST_CODE 222 and
     * TAKE_VIDEO_GALLERY_REQUEST_CODE 223, so the two gallery paths get different codes.
     */
    const val PAGE_GALLERY_IMAGE_CODE = 104
    const val PAGE_GALLERY_VIDEO_CODE = 105
    const val JAVASCRIPT_PICK_CONTACT = "pick_contact"
    const val JAVASCRIPT_CALL_SOCIAL_SHARE = "social_share"
    /**
     * ISO 8601 UTC pattern with milliseconds, for example 2000-01-01T00:00:00.000Z; the Z is
     * literal, so the formatter must be set to UTC.
     */
    const val DATE_FORMAT_1="yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * video_gallery, with its underscore, is a different name from video in JAVASCRIPT_PAGE_VIDEO.
     */
    const val JAVASCRIPT_GAllERY_VIDEO = "video_gallery"
    /**
     * User-facing permission messages; each names the setting the user has to turn on.
     */
    const val ERROR_CAMERA_AUDIO_PERMISSION =
        "Need camera and audio recording permission to start. Please enable camera and microphone permission"
    const val ERROR_EXTERNAL_STORAGE_PERMISSION =
        "Need external storage permission to start. Please enable Files and Media permission."

    const val ERROR_WRITE_EXTERNAL_STORAGE_PERMISSION =
        "Need write external storage permission to start. Please enable files and media permission."
    const val PERMISSION_GRANTED = "permissionGranted"
    const val PERMISSION_DENIED = "permissionDenied"

    const val JAVASCRIPT_CALL_STOP_TICK = "stopTick"
    const val JAVASCRIPT_CALL_START_TICK = "startTick"
    const val JAVASCRIPT_CALL_STOP_SOUND = "stopsound"
    /**
     * Folder name starts with a dot, so media scanners that skip hidden folders ignore the sounds.
     */
    const val IPL_SOUND_DIRECTOR = "/.sounds/"
    /**
     * A bare file name with no slashes, unlike IPL_SOUND_DIRECTOR, which begins and ends with one.
     */
    const val PL_SOUND_ZIP_DIRECTOR = "sounds.zip"
    const val SEND_CAPTURED_VIDEO = "sendCapturedVideo"
    const val SEND_TEXT_FOR_SPEECH = "sendTextForSpeech"
    const val SHARE_URI = "shareURI"
    const val SEND_CAPTURED_IMAGE_FROM_CAMERA = "sendCapturedImageFromCamera"
    const val SEND_CAPTURED_IMAGE_FROM_GALLERY = "sendCapturedImageFromGallery"
    const val JAVASCRIPT_CALL_CLOSE = "close"
    const val JAVASCRIPT_CALL_NATIVE_CALENDAR = "nativeCalendar"
    const val JAVASCRIPT_GAME_START = "gameStart"
    const val JAVASCRIPT_GAME_END = "gameEnd"
    const val CHECK_FOR_DARK_MODE = "checkForDarkMode"

    const val JAVASCRIPT_CALL_AUDIO = "playsound"
    const val LOOP = "loop"
    const val DEVICE_NATIVE_BACK_PRESSED = "Device native back pressed"
    const val DEVICE_NAME = "deviceName"
    const val SDK_INITALIZED = "Sdk is initialized"
    const val JAVASCRIPT_USER_DETAILS = "userDetails"
    const val SEND_USER_DETAILS = "sendUserDetails"
    const val SEND_AD_START_EVENT = "sendAdStartEvent"
    const val SEND_AD_STOP_EVENT = "sendAdStopEvent"
    const val JAVASCRIPT_SEND_MAKE_CALL = "makeCall"
    const val JAVASCRIPT_PLAY_IN_LANDSCAPE_MODE = "playInLandScapeMode"
    const val JAVASCRIPT_PLAY_IN_PORTRAIT_MODE = "playInPortraitMode"
    const val JAVASCRIPT_HIDE_HEADER = "hideHeader"
    const val JAVASCRIPT_SHOW_HEADER = "showHeader"
    /**
     * Three launch names that differ only in their endings; each is matched whole, so
     * launchbrowser does not match launchbrowsertab.
     */
    const val JAVASCRIPT_CALL_LAUNCH_CUSTOM_BROWSER = "launchcustombrowser"
    const val JAVASCRIPT_CALL_LAUNCH_CUSTOM_BROWSER_TAB = "launchbrowsertab"
    const val JAVASCRIPT_CALL_LAUNCH_BROWSER = "launchbrowser"
    const val JAVASCRIPT_CALL_INVITE = "invite"
    const val CHROME_PACKAGE_NAME = "com.android.chrome"
    const val JAVASCRIPT_SCREENSHOT = "screenshot"
    const val JAVASCRIPT_CALL_PLAY_JIO_CINEMA_VIDEO = "playJioCinemaVideo"
    const val SET_NATIVE_VIDEOSEEK_POSITION = "setNativeVideoSeekPosition"
    const val JAVASCRIPT_PAGE_LOADING_COMPLETED = "loadingCompleted"
    const val APP_NAME = "appName"
    const val JAVASCRIPT_CALL_INTERNAL_SOUND = "playinternalsound"

    /**
     * The only var here: a mutable retry limit, read at runtime, that can be changed while the SDK
     * runs.
     */
    var MAX_TOKEN_RETRY_COUNT = 1
}
