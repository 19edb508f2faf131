/*
 * Callback contract the host app implements; the WebView methods take the same parameters as
 * WebViewClient's callbacks of matching names.
 */
package com.galsavik.jiowebviewsdk

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import org.json.JSONObject

/**
 * What the host app implements to hear from the fragment: the page's bridge events that the SDK
 * does not handle itself, an expired token, and the WebView's loading callbacks.
 */
interface JioWebViewInterface {
    /** The page URL carries no usable JWT; the host fetches a new one and hands it back. */
    fun onTokenExpired()

    fun closeWebView()

    /**
     * The two overloads follow WebViewClient's older URL-string form and its newer request-based
     * form.
     */
    fun webViewShouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse?

    fun webViewShouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse?

    fun webViewshouldOverrideUrlLoading(view: WebView?, url: String?): Boolean

    fun webViewOnPageFinished(view: WebView?, url: String?)

    /**
     * The older error shape, with a numeric code, a description and the failing URL.
     */
    fun webViewOnReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?)

    /**
     * An HTTP error status from the server, as opposed to the load failure reported by
     * webViewOnReceivedError.
     */
    fun webViewOnReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?)

    fun webViewOnPageStarted(view: WebView?, url: String?, favicon: Bitmap?)

    /** A bridge event by its type name, with the page's whole message. */
    fun handleWebViewCallback(functionName: String?, json: JSONObject?)
}
