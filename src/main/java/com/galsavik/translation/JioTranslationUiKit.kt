/*
 * Boots the app process: onCreate opens the local Realm database, then builds each dependency
 * module and publishes it through companion-object lateinit properties that the rest of the app
 * reads as globals. Later modules are built from earlier ones, so the order of assignments in
 * onCreate is a dependency order. For example, preferences feed the token, repository, FCM and
 * limit helpers, and the network module feeds the Retrofit services and the Coil image loader. The
 * class also serves as the LogoutListener handed to the token module, and relays forced logouts to
 * whatever listener is stored in its logoutListener property.
 */
package com.galsavik.translation

import android.app.Application
import android.content.Context
import coil.Coil
import coil.ImageLoader
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.jiotranslate.TranslationEngine
import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.jiowebviewsdk.JioWebViewManager
import com.galsavik.translation.di.AppModule
import com.galsavik.translation.di.AppModuleImpl
import com.galsavik.translation.di.CoreSocketModule
import com.galsavik.translation.di.CoreSocketModuleImpl
import com.galsavik.translation.di.JtCallHelper
import com.galsavik.translation.di.JtCallHelperImpl
import com.galsavik.translation.di.JtFcmModule
import com.galsavik.translation.di.JtFcmModuleImpl
import com.galsavik.translation.di.JtInterceptorModule
import com.galsavik.translation.di.JtInterceptorModuleImpl
import com.galsavik.translation.di.JtLocalDBModule
import com.galsavik.translation.di.JtLocalDBModuleImpl
import com.galsavik.translation.di.JtPhoneCallReceiver
import com.galsavik.translation.di.JtPhoneCallReceiverImpl
import com.galsavik.translation.di.JtTokenModule
import com.galsavik.translation.di.JtTokenModuleImpl
import com.galsavik.translation.di.JtTranslationLimitHelper
import com.galsavik.translation.di.JtTranslationLimitHelperImpl
import com.galsavik.translation.di.JtWorkerModule
import com.galsavik.translation.di.JtWorkerModuleImpl
import com.galsavik.translation.di.NetworkModule
import com.galsavik.translation.di.NetworkModuleImpl
import com.galsavik.translation.di.PreferencesModule
import com.galsavik.translation.di.PreferencesModuleImpl
import com.galsavik.translation.di.RepositoryModule
import com.galsavik.translation.di.RepositoryModuleImpl
import com.galsavik.translation.di.RetrofitServiceModule
import com.galsavik.translation.di.RetrofitServiceModuleImpl
import com.galsavik.translation.di.SharedFlowModule
import com.galsavik.translation.di.SharedFlowModuleImpl
import com.galsavik.translation.localdb.chat.model.RealmCallDetails
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.localdb.chat.model.RealmChatMessageAttachment
import com.galsavik.translation.localdb.chat.model.RealmChatSystemComponent
import com.galsavik.translation.localdb.chat.model.RealmMessageComponent
import com.galsavik.translation.localdb.chat.model.RealmRecipient
import com.galsavik.translation.localdb.chat.model.RealmUserAddedOrRemoved
import com.galsavik.translation.logger.Logger
import com.galsavik.translation.network.LogoutListener
import com.galsavik.translation.network.api.contact.model.SyncContact
import com.galsavik.translation.network.api.profile.model.RealmSuggestionModel
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.threeten.AndroidThreeTen
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import unnamed.LocalizationManager

class JioTranslationUiKit : Application() , LogoutListener {

    /**
     * Background scope on the IO dispatcher; the SupervisorJob keeps one failed child coroutine
     * from cancelling its siblings. It is handed to the FCM module for its work.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Filled in from outside this class; while it is null, onForceLogout does nothing.
     */
    var logoutListener: LogoutListener? = null

    companion object {

        // Application context, set in onCreate
        lateinit var context: Context

        /**
         * Every lateinit here is assigned only in onCreate, so reading one before
         * Application.onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var realm:Realm
        const val TAG = "JioTranslationUiKit"
        lateinit var appModule: AppModule
        lateinit var preferencesModule: PreferencesModule
        lateinit var networkModule: NetworkModule
        lateinit var repositoryModule: RepositoryModule
        lateinit var jioTranslate: JioTranslate
        lateinit var jtCallHelper: JtCallHelper
        lateinit var jtWorkerModule: JtWorkerModule
        lateinit var jtFcmModule: JtFcmModule
        lateinit var jioTranslateUiKitSingleton: JioTranslateUiKitSingleton
        lateinit var jtInterceptorModule:JtInterceptorModule
        lateinit var jtTokenModule: JtTokenModule
        lateinit var jtPhoneCallReceiver: JtPhoneCallReceiver
        lateinit var coreSocketModule: CoreSocketModule
        lateinit var firebaseAnalyticsManager: FirebaseAnalyticsManager
        lateinit var retrofitServiceModule: RetrofitServiceModule
        lateinit var sharedFlowModule: SharedFlowModule
        lateinit var jtLocalDBModule: JtLocalDBModule
        lateinit var jtTranslationLimitHelper:JtTranslationLimitHelper
        /**
         * Read once when the companion object initializes: a "jt.baseUrl" JVM system property
         * wins, otherwise the built-in default is used. Being a var, it can still be reassigned
         * later.
         */
        var BASE_URL = System.getProperty("jt.baseUrl") ?: "https://api.example/"
        var SOCKET_BASE_URL = System.getProperty("jt.socketUrl") ?: "wss://api.example/ws"
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned first so that any code reached from the rest of onCreate can already use the
        // static context.
        context = this
        JioTranslateKit.setAppContext(this)

        JioWebViewManager.init(this)

        // Every Realm model class the app stores must be listed in this schema; an unlisted class
        // cannot be persisted by this Realm.
        val config = RealmConfiguration.Builder(
            schema = setOf(
                SyncContact::class,
                RealmChatMessage::class,
                RealmMessageComponent::class,
                RealmChatSystemComponent::class,
                RealmChatMessageAttachment::class,
                RealmUserAddedOrRemoved::class,
                RealmRecipient::class,
                RealmCallDetails::class,
                RealmSuggestionModel::class
            )
        )
        config.schemaVersion(2)
        // When the stored schema differs and a migration would be required, Realm deletes the
        // database file instead of migrating, so cached chats, contacts and calls are lost on such
        // an upgrade.
        config.deleteRealmIfMigrationNeeded()

        realm = Realm.open(config.build())

        // Built before everything that takes jtPreferenceHelper, which covers most of the modules
        // below.
        preferencesModule = PreferencesModuleImpl(this)
        appModule = AppModuleImpl()

        jtPhoneCallReceiver = JtPhoneCallReceiverImpl(this)

        // Interceptor module takes the user agent and provides the request canceller
        jtInterceptorModule = JtInterceptorModuleImpl(HelperClass.getUserAgent(this))
        sharedFlowModule = SharedFlowModuleImpl()
        // Token module uses the interceptor's request canceller
        jtTokenModule = JtTokenModuleImpl(this, jtPreferenceHelper = preferencesModule.jtPreferenceHelper, jtInterceptorModule.requestCanceller, logoutListener = this)
        
        networkModule = NetworkModuleImpl(this)

        // Depends on sharedFlowModule, which must already exist so the socket module can emit onto
        // its shared flow.
        coreSocketModule = CoreSocketModuleImpl(sharedFlowModule.socketSharedFlowEvent)

        // Uses the Retrofit instance from networkModule, so it must follow networkModule.
        retrofitServiceModule = RetrofitServiceModuleImpl(networkModule.retrofit)

        jtLocalDBModule = JtLocalDBModuleImpl()

        // Combines both network call helpers, the Retrofit service interfaces and the preference
        // helper; jtCallHelper and jtTranslationLimitHelper read repositories from it and must
        // come after it.
        repositoryModule = RepositoryModuleImpl(
            networkModule.networkCall,
            networkModule.headerNetworkCall,
            retrofitServiceModule.chatMessageService,
            retrofitServiceModule.contactService,
            retrofitServiceModule.recentCallsService,
            retrofitServiceModule.callService,
            retrofitServiceModule.profileService,
            retrofitServiceModule.authenticationService,
            retrofitServiceModule.fcmApiService,
            retrofitServiceModule.historyService,
            this,
            preferencesModule.jtPreferenceHelper
        )
        jtCallHelper =
            JtCallHelperImpl(
                callRepository = repositoryModule.callRepository,
                jtPreferenceHelper = preferencesModule.jtPreferenceHelper,
                phoneCallReceiver = jtPhoneCallReceiver.phoneCallReceiver
            )
        jtWorkerModule = JtWorkerModuleImpl(context = this)
        // Takes the worker from jtWorkerModule and the shared IO scope, so jtWorkerModule must be
        // created first.
        jtFcmModule = JtFcmModuleImpl(
            scope = scope,
            worker = jtWorkerModule.worker,
            jtPreferenceHelper = preferencesModule.jtPreferenceHelper
        )
        // Runs only after jtFcmModule is fully assigned, because it goes through that module's
        // firebaseInitializer.
        jtFcmModule.firebaseInitializer.initializeToken()

        AndroidThreeTen.init(this)

        // Configures the translation client to use the Google API engine with indirect translation
        // turned off; the singleton below wraps this instance.
        jioTranslate = JioTranslate.Builder()
            .setTranslationEngine(TranslationEngine.GoogleApi)
            .setIndirectTranslation(false)
            .build(this)

        jioTranslate.setUserAgent(HelperClass.getUserAgent(this))

        // Must follow jioTranslate, which it receives directly.
        jioTranslateUiKitSingleton = JioTranslateUiKitSingleton(
            jtPreferenceHelper = preferencesModule.jtPreferenceHelper,
            jioTranslate = jioTranslate
        )
        Logger.info(TAG, Logger.logInfo("onCreate", HelperClass.getDeviceDetails()))

        // Has to follow networkModule, whose okHttpClient the image loader reuses.
        coilLoaderConfig()

        firebaseAnalyticsManager = FirebaseAnalyticsManager(this, preferencesModule.jtPreferenceHelper)

        jtTranslationLimitHelper = JtTranslationLimitHelperImpl(
            jtPreferenceHelper = preferencesModule.jtPreferenceHelper,
            profileRepository = repositoryModule.profileRepository
        )

        // Initialize localization
        LocalizationManager.initialize(this)
    }

    override fun onForceLogout() {
        // Delegates to the attached listener through a safe call, so a force-logout event raised
        // with no listener attached is silently dropped.
        logoutListener?.onForceLogout()
    }

    /**
     * Swaps Coil's global image loader for one that shares the app's OkHttp client, so image
     * requests go through the same client as the API calls, and fades images in once they load.
     */
    private fun coilLoaderConfig() {
        val imageLoader = ImageLoader.Builder(this)
            .okHttpClient(networkModule.okHttpClient)
            .crossfade(true)
            .build()
        Coil.setImageLoader(imageLoader)
    }
}
