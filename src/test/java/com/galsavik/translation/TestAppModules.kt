package com.galsavik.translation

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.galsavik.jiotranslate.FakeAndroidKeyStore
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.jiotranslate.TranslationEngine
import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.translation.di.JtInterceptorModuleImpl
import com.galsavik.translation.di.JtTokenModuleImpl
import com.galsavik.translation.di.NetworkModuleImpl
import com.galsavik.translation.di.PreferencesModuleImpl
import com.galsavik.translation.di.RepositoryModuleImpl
import com.galsavik.translation.di.RetrofitServiceModuleImpl
import com.galsavik.translation.di.SharedFlowModuleImpl
import com.galsavik.translation.network.LogoutListener
import com.galsavik.translation.util.HelperClass
import com.google.firebase.FirebaseApp
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app's modules built in the order JioTranslationUiKit.onCreate builds them, all but the Realm
 * store (which has no Arm library), against the backend at [baseUrl].
 */
object TestAppModules {

    fun build(
        context: Context,
        baseUrl: String,
        logoutListener: LogoutListener = object : LogoutListener { override fun onForceLogout() {} }
    ) {
        FakeAndroidKeyStore.install()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // Robolectric's default network has no transport; the apps' online checks ask for one.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        JioTranslationUiKit.BASE_URL = baseUrl
        JioTranslationUiKit.context = context
        JioTranslationUiKit.preferencesModule = PreferencesModuleImpl(context)
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        JioTranslationUiKit.sharedFlowModule = SharedFlowModuleImpl()
        JioTranslationUiKit.jtInterceptorModule = JtInterceptorModuleImpl(HelperClass.getUserAgent(context))
        JioTranslationUiKit.jtTokenModule = JtTokenModuleImpl(context, prefs,
            JioTranslationUiKit.jtInterceptorModule.requestCanceller, logoutListener = logoutListener)
        JioTranslationUiKit.networkModule = NetworkModuleImpl(context)
        JioTranslationUiKit.retrofitServiceModule = RetrofitServiceModuleImpl(JioTranslationUiKit.networkModule.retrofit)
        val services = JioTranslationUiKit.retrofitServiceModule
        JioTranslationUiKit.repositoryModule = RepositoryModuleImpl(
            JioTranslationUiKit.networkModule.networkCall, JioTranslationUiKit.networkModule.headerNetworkCall,
            services.chatMessageService, services.contactService, services.recentCallsService, services.callService,
            services.profileService, services.authenticationService, services.fcmApiService, services.historyService,
            context, prefs
        )
    }

    /** The translation SDK on the same backend, built as the Application builds it. */
    fun buildSdk(context: Context, baseUrl: String): JioTranslate {
        JioTranslateKit.BASE_URL = baseUrl
        JioTranslateKit.setAppContext(context)
        JioTranslateKit().initModules(context, "4.0.0 (77)")
        return JioTranslate.Builder().setTranslationEngine(TranslationEngine.GoogleApi)
            .setIndirectTranslation(false).build(context)
    }
}
