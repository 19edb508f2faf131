/*
 * Declares the token-handling dependencies a caller can obtain: a token repository, a headers
 * repository, the refresh API, and an authenticator and expiry-check interceptor that are built
 * from those three.
 */
package com.galsavik.jiotranslate.di

import com.galsavik.jiotranslate.refreshtoken.JtApiHeadersRepository
import com.galsavik.jiotranslate.refreshtoken.JtRefreshTokenApi
import com.galsavik.jiotranslate.refreshtoken.JtTokenAuthenticator
import com.galsavik.jiotranslate.refreshtoken.JtTokenExpiryCheckInterceptor
import com.galsavik.jiotranslate.refreshtoken.JtTokenRepository

interface TokenModule {

    val tokenRepository: JtTokenRepository
    val apiHeadersRepository: JtApiHeadersRepository
    val refreshTokenApi: JtRefreshTokenApi
    val tokenAuthenticator: JtTokenAuthenticator
    val tokenExpiryCheckInterceptor: JtTokenExpiryCheckInterceptor
}
