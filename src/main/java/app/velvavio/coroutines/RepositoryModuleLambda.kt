/*
 * Singleton zero-argument function that returns the repository held by JioTranslateKit's
 * repository module, typed as Any?.
 */
package app.velvavio.coroutines

import com.galsavik.jiotranslate.di.JioTranslateKit

object RepositoryModuleLambda : Function0<Any?> {
    override operator fun invoke(): Any? {
        return JioTranslateKit.repositoryModule.jioTranslateRepository
    }
}
