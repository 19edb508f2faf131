/*
 * Builds the app's global modules the way its Application does, so tests can run screens and
 * repositories without the Application's onCreate and without Realm. build sets up device-side
 * prerequisites plus the networking and repository layers. startApp runs phoneStart, then build,
 * then the remaining modules in order, with MemoryStores as the local database. The other helpers
 * sign a user in at the stub backend by reading the one-time code from the stub's log, wait on the
 * main looper, and produce or feed microphone audio. All state lives in the Application's static
 * module fields, so each call replaces what an earlier one set.
 */
package com.galsavik.translation

import android.app.Application
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import coil.Coil
import coil.ImageLoader
import com.galsavik.jiowebviewsdk.JioWebViewManager
import com.galsavik.translation.di.AppModuleImpl
import com.galsavik.translation.di.CoreSocketModuleImpl
import com.galsavik.translation.di.JtCallHelperImpl
import com.galsavik.translation.di.JtFcmModuleImpl
import com.galsavik.translation.di.JtPhoneCallReceiverImpl
import com.galsavik.translation.di.JtTranslationLimitHelperImpl
import com.galsavik.translation.di.JtWorkerModuleImpl
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.threeten.AndroidThreeTen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowCameraCharacteristics
import unnamed.LocalizationManager
import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.os.Messenger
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
import com.galsavik.jiotranslate.config.model.ConfigResponse
import com.galsavik.jiotranslate.refreshtoken.model.RefreshTokenResponse
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.network.HeaderResource
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.auth.model.LoginSuccessResponse
import com.galsavik.translation.network.api.auth.model.PhoneNumberRequest
import com.galsavik.translation.network.api.auth.model.VerifyOtpRequest
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/**
 * The app's modules built in the order JioTranslationUiKit.onCreate builds them, all but the Realm
 * store (which has no Arm library), against the backend at [baseUrl].
 */
object TestAppModules {

    /**
     * Order matters here. The token module takes the preferences and the interceptor module's
     * request canceller, the Retrofit services take the network module's Retrofit, and the
     * repositories take those services. Each line therefore needs the ones before it. The default
     * logout listener ignores forced logouts.
     */
    fun build(
        context: Context,
        baseUrl: String,
        logoutListener: LogoutListener = object : LogoutListener { override fun onForceLogout() {} }
    ) {
        FakeAndroidKeyStore.install()
        // Crashlytics' handler, with no default handler behind it, ends the test JVM on an exception of a
        // background thread; the exception is printed instead, and the test fails on what did not happen.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught in ${t.name}"); e.printStackTrace() }
        // This is guarded because initializeApp throws when a default app already exists, which
        // happens when several tests build the modules in one process.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        // Robolectric binds services with no binder; Firebase's session client would then fail on its own
        // thread once an activity resumes (and Crashlytics' handler ends the test JVM). A messenger that
        // drops its messages stands in for the session service.
        shadowOf(context.applicationContext as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder)
        // Robolectric's default network has no transport; the apps' online checks ask for one.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        // The base URL and context are set before any module is built.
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

    /**
     * What a phone does before the Application's onCreate and Robolectric does not: the androidx.startup
     * provider (WorkManager, the process lifecycle) runs, and the phone has a back camera for CameraX.
     */
    fun phoneStart(context: Context) {
        // Setting up the provider a second time would initialize WorkManager again, which it
        // refuses with an exception, hence the check.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        // The camera is added under id "0" and faces back.
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", camera)
    }

    /**
     * Every module JioTranslationUiKit.onCreate builds, in its order, against [stub], with the three
     * Realm stores in memory (Realm has no Arm library), after [phoneStart].
     */
    fun startApp(context: Application, stub: StubBackend.Running) {
        phoneStart(context)
        JioTranslationUiKit.SOCKET_BASE_URL = stub.socketUrl()
        JioTranslateKit.setAppContext(context)
        JioWebViewManager.init(context)
        // build runs after phoneStart and after the SDK's context is set. It must finish before
        // the modules below, which take the preferences, repositories and network module it
        // creates.
        build(context, stub.baseUrl())
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        JioTranslationUiKit.appModule = AppModuleImpl()
        JioTranslationUiKit.jtPhoneCallReceiver = JtPhoneCallReceiverImpl(context)
        JioTranslationUiKit.coreSocketModule = CoreSocketModuleImpl(JioTranslationUiKit.sharedFlowModule.socketSharedFlowEvent)
        // The in-memory stores take the place of Realm, and this is the one module not built as
        // onCreate builds it.
        JioTranslationUiKit.jtLocalDBModule = MemoryStores()
        val repositories = JioTranslationUiKit.repositoryModule
        // The call helper needs the repository module from build and the phone call receiver built
        // above.
        JioTranslationUiKit.jtCallHelper = JtCallHelperImpl(repositories.callRepository, prefs,
            JioTranslationUiKit.jtPhoneCallReceiver.phoneCallReceiver)
        JioTranslationUiKit.jtWorkerModule = JtWorkerModuleImpl(context)
        // SupervisorJob keeps one failed child from cancelling the scope's other work.
        JioTranslationUiKit.jtFcmModule = JtFcmModuleImpl(CoroutineScope(Dispatchers.IO + SupervisorJob()),
            JioTranslationUiKit.jtWorkerModule.worker, prefs)
        JioTranslationUiKit.jtFcmModule.firebaseInitializer.initializeToken()
        AndroidThreeTen.init(context)
        // The SDK is built against the same stub backend.
        JioTranslationUiKit.jioTranslate = buildSdk(context, stub.baseUrl())
        JioTranslationUiKit.jioTranslate.setUserAgent(HelperClass.getUserAgent(context))
        JioTranslationUiKit.jioTranslateUiKitSingleton = JioTranslateUiKitSingleton(prefs, JioTranslationUiKit.jioTranslate)
        // Coil loads images through the app's own HTTP client, so image requests go through the
        // same client as the API calls.
        Coil.setImageLoader(ImageLoader.Builder(context).okHttpClient(JioTranslationUiKit.networkModule.okHttpClient).build())
        JioTranslationUiKit.firebaseAnalyticsManager = FirebaseAnalyticsManager(context, prefs)
        JioTranslationUiKit.jtTranslationLimitHelper = JtTranslationLimitHelperImpl(prefs, repositories.profileRepository)
        LocalizationManager.initialize(context)
    }

    /** The translation SDK on the same backend, built as the Application builds it. */
    fun buildSdk(context: Context, baseUrl: String): JioTranslate {
        // BASE_URL and the context must be set before initModules runs.
        JioTranslateKit.BASE_URL = baseUrl
        JioTranslateKit.setAppContext(context)
        JioTranslateKit().initModules(context, "4.0.0 (77)")
        return JioTranslate.Builder().setTranslationEngine(TranslationEngine.GoogleApi)
            .setIndirectTranslation(false).build(context)
    }

    /** Signs [phone] in at the stand-in with the one-time code in its log and stores the login token. */
    fun signIn(stub: StubBackend.Running, phone: String): LoginSuccessResponse = runBlocking {
        val auth = JioTranslationUiKit.repositoryModule.authenticationRepository
        // Only the stub's log matters here, so the call waits for the first result past loading,
        // whatever that result is.
        auth.sendOtp(PhoneNumberRequest(phone)).first { it !is Resource.Loading }
        // The code comes from the last log line starting with "OTP for " and the phone, taking the
        // text after its last ": ". So "OTP for <phone>: 1234" gives "1234", and a later request
        // for the same phone wins.
        val otp = stub.log().last { it.startsWith("OTP for $phone") }.substringAfterLast(": ")
        // If the code is refused, the result is not a Success and this cast fails with a
        // ClassCastException, ending the test there.
        val login = (auth.verifyOTP(VerifyOtpRequest(otp, phone, "")).first { it !is Resource.Loading }
            as Resource.Success).data
        // The token is stored so that later calls carry the user's token.
        JioTranslationUiKit.preferencesModule.jtPreferenceHelper.putLoginToken(login.jwt!!)
        login
    }

    /** Runs the main looper (moving its clock on too when [clock] is set) until [done] holds, ten seconds at most. */
    fun waitFor(what: String = "condition", clock: Boolean = false, done: () -> Boolean) {
        // 500 rounds with a 20 ms sleep each give about ten seconds of real time, plus ten seconds
        // of looper time when clock is set.
        repeat(500) {
            val looper = shadowOf(Looper.getMainLooper())
            // Without clock only what is already due runs, so delayed posts such as animations or
            // timers never fire.
            if (clock) looper.idleFor(Duration.ofMillis(20)) else looper.idle()
            // The condition is checked before sleeping, so one that already holds costs a single
            // idle.
            if (done()) return
            Thread.sleep(20)
        }
        // It is thrown as an AssertionError so JUnit reports a failure naming what was awaited.
        throw AssertionError("timed out: $what")
    }

    /**
     * Signs a new (non-Jio) user in at the stand-in (its one-time code is in its log) and stores the
     * token, config and profile as the splash does; the SDK and the singleton get the config too.
     */
    fun signInWithConfig(stub: StubBackend.Running, phone: String): ConfigResponse = runBlocking {
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        val repositories = JioTranslationUiKit.repositoryModule
        val login = signIn(stub, phone)
        // The token module gets all four token fields, and a login response missing any of them
        // stops here with a null-pointer error.
        JioTranslationUiKit.jtTokenModule.tokenRepository.storeTokenResponse(
            RefreshTokenResponse(login.jwt!!, login.refToken!!, login.jwtExpiresOn!!, login.reftokenExpiresOn!!))
        val config = (repositories.authenticationRepository.getConfigResponse()
            .first { it !is HeaderResource.Loading } as HeaderResource.Success).data
        prefs.putConfigJson(Gson().toJson(config))
        // The profile is fetched here so the repository holds it, as after the splash.
        repositories.profileRepository.fetchProfile().first { it !is Resource.Loading }
        // The SDK's config is fetched straight from the stub's endpoint and parsed as the SDK's
        // own ConfigResponse type, not reused from the app's config.
        val sdkConfig = OkHttpClient().newCall(Request.Builder().url(stub.baseUrl() + "api/config?os_type=android").build())
            .execute().use { it.body!!.string() }
        JioTranslationUiKit.jioTranslate.setConfig(Gson().fromJson(sdkConfig, ConfigResponse::class.java))
        // The app config's limit is copied onto a new singleton.
        JioTranslateUiKitSingleton(prefs, JioTranslationUiKit.jioTranslate).limitNonJio = config.limitNonJio
        config
    }

    /** espeak-ng's speech of [text] as 16 kHz mono 16-bit PCM, what the recorder reads. */
    fun espeakPcm(text: String): ByteArray {
        val wav = File.createTempFile("speech", ".wav")
        val raw = File.createTempFile("speech", ".raw")
        // espeak-ng writes a WAV file, and sox runs only if that succeeded. sox turns it into
        // headerless 16 kHz mono 16-bit signed samples, 32000 bytes per second of speech. waitFor
        // blocks until the shell finishes.
        ProcessBuilder("sh", "-c", "espeak-ng -v en -w '${wav.path}' '$text' && " +
                "sox '${wav.path}' -r 16000 -c 1 -b 16 -e signed-integer -t raw '${raw.path}'").start().waitFor()
        // Both temporary files are removed once read. If either tool failed, the raw file stays as
        // created, empty, and an empty array comes back.
        return raw.readBytes().also { wav.delete(); raw.delete() }
    }

    /** Hands [pcm] to Robolectric's audio recorder; the returned function tells how much of it was read. */
    fun feedMicrophone(pcm: ByteArray): () -> Int {
        // The offset is shared between the source and the returned function, so the function
        // reports reads as they happen.
        var offset = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, off: Int, size: Int, blocking: Boolean): Int {
                // Each read copies at most what is left. With 32000 bytes and reads of 3200, ten
                // reads take everything and each later read returns 0.
                val n = minOf(size, pcm.size - offset)
                System.arraycopy(pcm, offset, data, off, n)
                offset += n
                return n
            }
        })
        // The returned function gives the running byte count, so a test can wait until the whole
        // clip has been read.
        return { offset }
    }
}
