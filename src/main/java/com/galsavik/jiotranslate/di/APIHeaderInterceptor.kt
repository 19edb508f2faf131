/*
 * Stamps every request that passes through it with a JSON content type and with auth and identity
 * headers, taken from the preference helper and the UserIdentityManager singleton. The response is
 * then passed back unchanged.
 */
package com.galsavik.jiotranslate.di

import com.galsavik.jiotranslate.UserIdentityManager
import com.galsavik.jiotranslate.network.preferences.JtPreferenceHelper
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class APIHeaderInterceptor (private val jtPreferenceHelper: JtPreferenceHelper): Interceptor {
    private fun requestBuilderWithDefaultHeaders(originalRequest: Request): Request.Builder {
        // header() replaces any header of the same name that the caller already set, so these
        // values win. A missing user agent falls back to android. The original request's method
        // and body are carried over.
        return originalRequest.newBuilder().header("content-type", "application/json")
            .header("User-Agent", userIdentityManager.getUserAgent() ?: "android")
            .header("Authorization", jtPreferenceHelper.getJwtToken())
            .header("x-user-identity", userIdentityManager.getContactNumber() ?: "")
            .header("x-user-id", jtPreferenceHelper.getUserId())
            .header("x-user-action", userIdentityManager.getScreenName() ?: "")
            .method(originalRequest.method, originalRequest.body)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(requestBuilderWithDefaultHeaders(chain.request()).build())
        if (response.code == 200){

        }
        return response
    }

    private val userIdentityManager: UserIdentityManager = UserIdentityManager.getInstance()

}
