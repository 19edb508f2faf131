/*
 * Creates each interceptor lazily on first access and caches it, so every reader shares one
 * instance.
 */
package com.galsavik.jiotranslate.di

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

class InterceptorModuleImpl : InterceptorModule {
    override val httpLoggingInterceptor: HttpLoggingInterceptor by lazy {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        loggingInterceptor
    }
    override val headerInterceptor: Interceptor by lazy {
        // Reads preferencesModule on first access, so initModules must have set it first.
        APIHeaderInterceptor(JioTranslateKit.preferencesModule.jtPreferenceHelper)
    }

}
