/*
 * Declares the logging and header interceptors that the dependency container exposes.
 */
package com.galsavik.jiotranslate.di

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

interface InterceptorModule {
    val httpLoggingInterceptor: HttpLoggingInterceptor
    val headerInterceptor: Interceptor
}
