/*
 * Retrofit callback for the token check that turns the outcome into one of three fragment calls,
 * each posted to the main looper.
 */
package com.galsavik.jiowebviewsdk

import android.os.Handler
import android.os.Looper
import com.galsavik.jiowebviewsdk.configdatamodel.VerifyTokenResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of the token check: a valid token loads the page, a refused one goes to the fragment's
 * retry (the host is asked for a new token, then the user is told and the view closes), and no
 * answer at all shows the error page. Runs on the main thread, since all three touch the views.
 */
class VerifyTokenCallback(private val fragment: JioWebViewFragment) : Callback<VerifyTokenResponse?> {

    override fun onResponse(call: Call<VerifyTokenResponse?>, response: Response<VerifyTokenResponse?>) {
        // Valid only for a 2xx status with a body whose success is true; a null body or an error
        // status such as 401 counts as refused.
        val valid = response.isSuccessful && response.body()?.success == true
        Handler(Looper.getMainLooper()).post {
            if (valid) fragment.loadWebView() else fragment.handleTokenRetry()
        }
    }

    override fun onFailure(call: Call<VerifyTokenResponse?>, t: Throwable) {
        Handler(Looper.getMainLooper()).post { fragment.showErrorPage() }
    }
}
