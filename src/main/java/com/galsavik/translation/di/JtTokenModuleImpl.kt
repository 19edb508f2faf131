package com.galsavik.translation.di

import android.content.Context
import com.galsavik.translation.network.LogoutListener
import com.galsavik.translation.network.RequestCanceller
import com.galsavik.translation.network.api.refreshtoken.ApiHeadersRepository
import com.galsavik.translation.network.api.refreshtoken.ApiHeadersRepositoryImpl
import com.galsavik.translation.network.api.refreshtoken.RefreshTokenApi
import com.galsavik.translation.network.api.refreshtoken.TokenAuthenticator
import com.galsavik.translation.network.api.refreshtoken.TokenExpiryCheckInterceptor
import com.galsavik.translation.network.api.refreshtoken.TokenRepository
import com.galsavik.translation.network.api.refreshtoken.TokenRepositoryImpl
import com.galsavik.translation.network.preferences.JtPreferenceHelper

/**
 * A failed refresh on a 401 clears the tokens, cancels the running calls and tells
 * logoutListener, which ends the session on screen.
 */
class JtTokenModuleImpl(
    private val context: Context,
    private val jtPreferenceHelper: JtPreferenceHelper,
    private val requestCanceller: RequestCanceller,
    private val logoutListener: LogoutListener
) : JtTokenModule {
    override val tokenRepository: TokenRepository by lazy { TokenRepositoryImpl(jtPreferenceHelper) }
    override val apiHeadersRepository: ApiHeadersRepository by lazy {
        ApiHeadersRepositoryImpl(context.applicationContext, jtPreferenceHelper)
    }
    override val refreshTokenApi: RefreshTokenApi by lazy { RefreshTokenApi() }
    override val tokenAuthenticator: TokenAuthenticator by lazy {
        TokenAuthenticator(tokenRepository, apiHeadersRepository, refreshTokenApi, logoutListener, requestCanceller)
    }
    override val tokenExpiryCheckInterceptor: TokenExpiryCheckInterceptor by lazy {
        TokenExpiryCheckInterceptor(tokenRepository, apiHeadersRepository, refreshTokenApi)
    }
}
