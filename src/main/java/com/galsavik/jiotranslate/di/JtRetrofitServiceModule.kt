/*
 * Exposes the Retrofit service interface that the repository module is built with.
 */
package com.galsavik.jiotranslate.di

import com.galsavik.jiotranslate.network.api.contractApis.JioTranslateService

interface JtRetrofitServiceModule {
    val jioTranslateService: JioTranslateService
}
