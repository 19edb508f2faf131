/*
 * Mirrors the observed lifecycle onto the WebView: start resumes it and stop pauses it.
 */
package com.galsavik.jiowebviewsdk

import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Pauses the page (its media and scripts) while the whole app is in the background, and resumes
 * it when the app comes back; the process lifecycle is used so that moving between the host's own
 * screens does not count.
 */
class AppLifecycleObserver(owner: LifecycleOwner, private val webView: WebView?) : DefaultLifecycleObserver {

    init {
        // Registers itself on construction, so creating the object is all the setup needed; with a
        // null webView, both callbacks do nothing.
        owner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        webView?.onResume()
    }

    override fun onStop(owner: LifecycleOwner) {
        webView?.onPause()
    }
}
