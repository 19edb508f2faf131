/*
 * Interface for the container's OkHttp pieces: a logging interceptor, a header interceptor and a
 * RequestCanceller.
 */
package com.galsavik.translation.di

import com.galsavik.translation.network.RequestCanceller
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The interceptors of the shared OkHttp client, and the canceller a forced logout uses.
 */
interface JtInterceptorModule {
    val httpLoggingInterceptor: HttpLoggingInterceptor
    val headerInterceptor: Interceptor
    val requestCanceller: RequestCanceller
}
