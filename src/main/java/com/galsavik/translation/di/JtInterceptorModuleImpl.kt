/*
 * Lazily builds the logging interceptor, the header interceptor and the canceller, each once per
 * module instance.
 */
package com.galsavik.translation.di

import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.network.HeaderInterceptor
import com.galsavik.translation.network.RequestCanceller
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The header interceptor reads the token module when a request is made, since that module is
 * built after this one.
 */
class JtInterceptorModuleImpl(private val userAgent: String) : JtInterceptorModule {
    override val httpLoggingInterceptor: HttpLoggingInterceptor by lazy {
        // BASIC logs only the request and response lines, not headers or bodies, so header values
        // stay out of the log.
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)
    }
    override val headerInterceptor: Interceptor by lazy {
        // userAgent comes from the constructor and stays fixed for the module's lifetime.
        HeaderInterceptor(
            userAgent,
            { JioTranslationUiKit.jtTokenModule.tokenRepository },
            { JioTranslationUiKit.jtTokenModule.apiHeadersRepository }
        )
    }
    override val requestCanceller: RequestCanceller by lazy { RequestCanceller() }
}
