/*
 * Each invocation reads the repository afresh from the kit's repository module instead of caching
 * it, so callers get whatever instance the module holds at call time.
 */
package com.galsavik.jiotranslate.translate.text.contractApis

import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.jiotranslate.network.api.contractApis.JioTranslateRepository

/**
 * Supplies the [JioTranslateRepository] from the kit's repository module.
 */
internal object JioTranslateRepositoryProvider : () -> JioTranslateRepository {
    override fun invoke(): JioTranslateRepository = JioTranslateKit.repositoryModule.jioTranslateRepository
}
