package com.galsavik.translation.di

import com.galsavik.translation.network.api.refreshtoken.ApiHeadersRepository
import com.galsavik.translation.network.api.refreshtoken.RefreshTokenApi
import com.galsavik.translation.network.api.refreshtoken.TokenAuthenticator
import com.galsavik.translation.network.api.refreshtoken.TokenExpiryCheckInterceptor
import com.galsavik.translation.network.api.refreshtoken.TokenRepository

/**
 * The token refresh pieces; the authenticator and the expiry check share one store and one
 * refresh call.
 */
interface JtTokenModule {
    val tokenRepository: TokenRepository
    val apiHeadersRepository: ApiHeadersRepository
    val refreshTokenApi: RefreshTokenApi
    val tokenAuthenticator: TokenAuthenticator
    val tokenExpiryCheckInterceptor: TokenExpiryCheckInterceptor
}
