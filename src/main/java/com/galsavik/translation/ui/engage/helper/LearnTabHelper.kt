/*
 * Supplies the two pieces EngageView needs to set up the web view fragment: a JSON configuration
 * and a callback handler. The configuration carries the content URL, turns off the loading
 * indicator, splash screen and banner, and turns on a colored close icon. The handler takes no
 * action on web view events such as page loads, errors and request interception, so the web view
 * keeps its default behavior. It reacts to two page callbacks: one closes the view through the
 * caller's lambda, and the other sends the user's language, picture and name back to the page.
 */
package com.galsavik.translation.ui.engage.helper

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.galsavik.jiowebviewsdk.JioWebViewFragment
import com.galsavik.jiowebviewsdk.JioWebViewInterface
import com.galsavik.translation.network.api.profile.model.ProfileUiState
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * The nested config objects are built first and embedded as values; if any put in the final object
 * throws JSONException, null is returned and EngageView creates no fragment.
 */
fun createJSONConfig(url: String): JSONObject? {
    val loadingIndicatorConfig: JSONObject = JSONObject().apply {
        put("showLoadingIndicator", false)
    }

    val splashViewConfig =JSONObject().apply {
        put("newshowDefaultSplashScreen",false)
        put("showSplashScreen",false)
        put("resourceTypeLocal",false)
    }

    val closeIconConfig = JSONObject().apply {
        put("showCloseIcon", true)
        put("closeIconColor", "#8F005D")
    }

    return try {
        JSONObject().apply {
            put("contentUrl", url)
            put("hostappName", "test sdk")
            put("enableLogs", true)
            put("enableLogTimer", true)
            put("timeInterval", 5)
            put("showBanner", false)
            put("loading_indicator_config", loadingIndicatorConfig)
            put("splash_screen_config", splashViewConfig)
            put("fragment_screen_color", "#FFEECC")
            put(
                "close_icon_config",closeIconConfig
            )
        }
    } catch (ex: JSONException) {
        ex.printStackTrace()
        null
    }
}

fun getUserName(profileUiState: ProfileUiState): String {
    // A missing part becomes an empty string and trim drops the spare space, so name "X" with a
    // null last name gives "X", and both null give "".
    return ((profileUiState.name ?: "") + " " + (profileUiState.lName ?: "")).trim()
}

fun createWebViewCallbackHandler(fragment: JioWebViewFragment, profileUiState: ProfileUiState, onCloseWebView: () -> Unit): JioWebViewInterface {
    return object : JioWebViewInterface {
        /**
         * Token expiry and the SDK's close request are no-ops here; within this handler the
         * caller's close lambda runs only for switchTab.
         */
        override fun onTokenExpired() {
        }

        override fun closeWebView() {
        }

        override fun webViewShouldInterceptRequest(
            view: WebView?,
            url: String?,
        ): WebResourceResponse? {
            // Returning null lets the web view load the request itself.
            return null;
        }

        override fun webViewShouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?,
        ): WebResourceResponse? {
            return null
        }

        override fun webViewshouldOverrideUrlLoading(
            view: WebView?,
            url: String?,
        ): Boolean {
            // Returning false leaves navigation to the web view.
            return false;
        }

        override fun webViewOnPageFinished(view: WebView?, url: String?) {
        }

        override fun webViewOnReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?,
        ) {
        }

        override fun webViewOnReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
        }

        override fun webViewOnPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        }

        override fun handleWebViewCallback(
            functionName: String?,
            json: JSONObject?,
        ) {
            if (functionName == "switchTab") {
                onCloseWebView()
            } else if (functionName == "profile") {
                // Answers the page by calling its getProfile function with the language's local
                // name, the image URL (empty when null) and the joined user name.
                val profileParams: HashMap<String, String> = HashMap()
                profileParams["language"] = JioTranslateUiKitSingleton.getInstance().getTranslateLanguage().languageLocalName
                profileParams["profileImage"] = profileUiState.imageUrl ?: ""
                profileParams["name"] = getUserName(profileUiState)
                fragment.genericJsSimpleFunction(profileParams, "getProfile", true)
            }
        }

    }
}
