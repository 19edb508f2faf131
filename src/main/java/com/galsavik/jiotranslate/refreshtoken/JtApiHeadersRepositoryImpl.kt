/*
 * Computes each header value on every read instead of caching it, so a changed version, contact
 * number or device ID is picked up by the next refresh call.
 */
package com.galsavik.jiotranslate.refreshtoken

import android.content.Context
import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.jiotranslate.network.preferences.JtPreferenceHelper

class JtApiHeadersRepositoryImpl(
    private val applicationContext: Context,
    private val jtPreferenceHelper: JtPreferenceHelper
) :
    JtApiHeadersRepository {

    override val contentType: String
        get() = JtApiHeaderConstants.CONTENT_TYPE_JSON
    override val userAgent: String
        get() = "android"
    /**
     * Empty when JioTranslateKit.version is null.
     */
    override val version: String
        get() = JioTranslateKit.version.orEmpty()

    override val deviceId: String
        get() = getDeviceId(applicationContext)

    /**
     * This is the same preference value that JtTokenRepositoryImpl.xIdentity returns.
     */
    override val identity: String
        get() = jtPreferenceHelper.getContactNumber()
}
