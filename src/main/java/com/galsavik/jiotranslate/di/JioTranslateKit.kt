package com.galsavik.jiotranslate.di

import android.app.Application
import android.content.Context
import com.galsavik.jiotranslate.JioTranslate

class JioTranslateKit : Application() {

    /**
     * Order matters: building retrofit creates the client, which reads jtInterceptorModule and
     * tokenModule, so both must be set first.
     */
    fun initModules(context: Context, appVersion:String) {
        preferencesModule = JtPreferencesModuleImpl(context)
        jtInterceptorModule = InterceptorModuleImpl()
        tokenModule = TokenModuleImpl(context, preferencesModule.jtPreferenceHelper)
        networkModule = JtNetworkModuleImpl(context)
        retrofitServiceModule = RetrofitServiceModuleImpl(networkModule.retrofit)
        repositoryModule = JtRepositoryModuleImpl(networkModule.networkCall, retrofitServiceModule.jioTranslateService)
        appContext = context
        version = appVersion
    }

    /**
     * Process-wide holders; lateinit fields throw until initModules assigns them.
     */
    companion object {
        lateinit var preferencesModule: JtPreferencesModule
        lateinit var jtInterceptorModule: InterceptorModule
        lateinit var tokenModule: TokenModule
        lateinit var networkModule: JtNetworkModule
        lateinit var retrofitServiceModule: JtRetrofitServiceModule
        lateinit var repositoryModule: JtRepositoryModule
        lateinit var appContext: Context
        var version: String? = null
        lateinit var jioTranslate: JioTranslate
        /** The same setting as the app's backend address (jt.baseUrl), so one value points both at a server. */
        var BASE_URL:String = System.getProperty("jt.baseUrl") ?: "https://translate.jio/"

        /**
         * Set by the host app's Application before any module or JioTranslate is built. Renamed on
         * the JVM, where appContext's own setter already has this signature.
         */
        @JvmName("setHostAppContext")
        fun setAppContext(context: Context) {
            appContext = context
        }
    }
}
