/*
 * Builds header values from the app context, stored user info and fixed strings; RefreshTokenApi
 * reads them on every refresh call.
 */
package com.galsavik.translation.network.api.refreshtoken

import android.content.Context
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.util.HelperClass

class ApiHeadersRepositoryImpl(private val applicationContext:Context, private val jtPreferenceHelper: JtPreferenceHelper) :
    ApiHeadersRepository {

    override fun getContentType() = ApiHeaderConstants.CONTENT_TYPE_JSON

    override fun getUserAgent() = HelperClass.getUserAgent(applicationContext)

    override fun getVersion() = "4.0.0"

    /**
     * Empty string when no user info or phone number is stored, so the identity header is still
     * sent.
     */
    override fun getIdentity() = jtPreferenceHelper.getUserInfo()?.phoneNo ?: ""

    override fun getDeviceId() = HelperClass.getDeviceId(applicationContext)

}
