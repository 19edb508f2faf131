/*
 * Exposes the translation repository that the container builds on the network layer.
 */
package com.galsavik.jiotranslate.di

import com.galsavik.jiotranslate.network.api.contractApis.JioTranslateRepository

interface JtRepositoryModule {
    val jioTranslateRepository: JioTranslateRepository
}
