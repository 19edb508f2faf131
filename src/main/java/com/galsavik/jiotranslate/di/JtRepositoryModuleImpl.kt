/*
 * Builds the repository once, on first access, from the Retrofit service and the network call
 * wrapper that initModules passes in.
 */
package com.galsavik.jiotranslate.di

import com.galsavik.jiotranslate.network.JtNetworkCall
import com.galsavik.jiotranslate.network.api.contractApis.JioTranslateRepository
import com.galsavik.jiotranslate.network.api.contractApis.JioTranslateRepositoryImpl
import com.galsavik.jiotranslate.network.api.contractApis.JioTranslateService

class JtRepositoryModuleImpl(
    private val networkCall: JtNetworkCall,
    private val jiotranslateService: JioTranslateService
) : JtRepositoryModule {
    override val jioTranslateRepository: JioTranslateRepository by lazy {
        JioTranslateRepositoryImpl(jiotranslateService, networkCall)
    }
}
