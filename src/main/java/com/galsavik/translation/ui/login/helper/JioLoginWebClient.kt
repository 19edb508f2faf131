/*
 * Serves as the login WebView's client: it reports page loading to the caller and catches the
 * callback URL, passing the text after its prefix to onCallBackSSO. Loading is set true when a
 * page starts and false when it finishes.
 */
package com.galsavik.translation.ui.login.helper

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class JioLoginWebClient(
    val onCallBackSSO: (String) -> Unit,
    val isWebPageLoading : (Boolean) -> Unit
) : WebViewClient() {


    // Function to extract the string after a specific prefix
    private fun extractStringFromUrl(url: String): String? {
        val prefix = "jiotranslate://callback?sso="
        if (url.startsWith(prefix)) {
            // Everything after the prefix is returned, so "...sso=abc&x=1" yields "abc&x=1".
            return url.substring(prefix.length)
        }
        return null
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        isWebPageLoading.invoke(false)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        isWebPageLoading.invoke(true)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.url?.let { it ->
            if (it.toString().contains("jiotranslate://callback")) {
                val input = it.toString()
                val callBack = extractStringFromUrl(input)
                callBack?.let {
                    onCallBackSSO(callBack)
                }
                // Returning true keeps the WebView from loading the custom scheme, even when
                // nothing was extracted.
                return true
            }
        }
        // Only the callback URL is handled here; every other URL is left for the WebView to load itself.
        return false
    }
}
