/*
 * Creates the JioTranslateService implementation from the given Retrofit instance on first access,
 * then reuses that same instance.
 */
package com.galsavik.jiotranslate.di

import com.galsavik.jiotranslate.network.api.contractApis.JioTranslateService
import retrofit2.Retrofit

class RetrofitServiceModuleImpl(private val retrofit: Retrofit) : JtRetrofitServiceModule {
    override val jioTranslateService: JioTranslateService by lazy {
        retrofit.create(JioTranslateService::class.java)
    }
}
