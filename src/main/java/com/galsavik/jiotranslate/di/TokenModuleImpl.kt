/*
 * Supplies each TokenModule dependency lazily, so nothing is built until it is first read, and
 * every later read returns the same object.
 */
package com.galsavik.jiotranslate.di

import android.content.Context
import com.galsavik.jiotranslate.network.preferences.JtPreferenceHelper
import com.galsavik.jiotranslate.refreshtoken.JtApiHeadersRepository
import com.galsavik.jiotranslate.refreshtoken.JtApiHeadersRepositoryImpl
import com.galsavik.jiotranslate.refreshtoken.JtRefreshTokenApi
import com.galsavik.jiotranslate.refreshtoken.JtTokenAuthenticator
import com.galsavik.jiotranslate.refreshtoken.JtTokenExpiryCheckInterceptor
import com.galsavik.jiotranslate.refreshtoken.JtTokenRepository
import com.galsavik.jiotranslate.refreshtoken.JtTokenRepositoryImpl

class TokenModuleImpl(
    private val context: Context,
    private val jtPreferenceHelper: JtPreferenceHelper
) : TokenModule {

    override val tokenRepository: JtTokenRepository by lazy {
        JtTokenRepositoryImpl(jtPreferenceHelper)
    }

    override val apiHeadersRepository: JtApiHeadersRepository by lazy {
        JtApiHeadersRepositoryImpl(context, jtPreferenceHelper)
    }

    override val refreshTokenApi: JtRefreshTokenApi by lazy {
        JtRefreshTokenApi()
    }

    /**
     * Reading this property also creates tokenRepository, apiHeadersRepository and
     * refreshTokenApi, so the authenticator shares those instances with the interceptor below.
     */
    override val tokenAuthenticator: JtTokenAuthenticator by lazy {
        JtTokenAuthenticator(
            tokenRepository, apiHeadersRepository, refreshTokenApi
        )
    }

    /**
     * Gets the same three objects as tokenAuthenticator, so any state they hold is shared by both;
     * lazy's default synchronized mode stops concurrent first reads from creating duplicates.
     */
    override val tokenExpiryCheckInterceptor: JtTokenExpiryCheckInterceptor by lazy {
        JtTokenExpiryCheckInterceptor(
            tokenRepository, apiHeadersRepository, refreshTokenApi
        )
    }
}
