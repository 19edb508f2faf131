/*
 * Runs the splash screen's startup: creating the model launches InitLaunchCoroutine, and
 * loadConfig runs LoadConfigCoroutine on the IO dispatcher. processConfig takes the fetched
 * ConfigResponse, copies its feature flags into JioTranslateUiKitSingleton and the preferences,
 * and ends by launching either ApplyUpgradeCheckCoroutine or NoVersionUpgradeCoroutine.
 * checkScreenNavigation picks the next screen from the stored login token and onboarding flag. The
 * notification action and payload are mutable state that is handed to the recent-tabs screen once
 * and then cleared. The update card's visibility travels through mutableShowAppUpdateCard, which
 * is internal so that code in the same module can emit to it.
 */
package com.galsavik.translation.ui.splash.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.jiotranslate.config.model.ConfigResponse
import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.logger.Logger
import com.galsavik.translation.logger.LoggerData
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.network.NetworkStatus
import com.galsavik.translation.network.api.auth.AuthenticationRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.shareevent.SharedEventFlow
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import sg.ApplyUpgradeCheckCoroutine
import sg.HideAppUpdateCardCoroutine
import sg.InitLaunchCoroutine
import sg.LoadConfigCoroutine
import sg.LoadUserDataCoroutine
import sg.NoVersionUpgradeCoroutine

/**
 * intentAction and payload are vars because they are consumed: checkScreenNavigation and
 * checkIfCallAvailable set them back to null.
 */
class SplashViewModel(
    val appNavigator: AppNavigator,
    internal val jtPreferenceHelper: JtPreferenceHelper,
    internal val authenticationRepository: AuthenticationRepository,
    internal val jioTranslate: JioTranslate,
    private var intentAction: String? = null,
    private var payload: String? = null
) : ViewModel() {

    /**
     * The network status starts as Unknown until the helper's flow emits. Upstream collection
     * stops 5 seconds after the last subscriber leaves, so a short gap such as a configuration
     * change does not restart it.
     */
    val networkStatus: StateFlow<NetworkStatus> =
        JioTranslationUiKit.networkModule.internetHelper.networkStatus.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            NetworkStatus.Unknown
        )
    /**
     * This flow has no replay, so a value emitted while nothing collects showAppUpdateCard is not
     * kept for a later collector.
     */
    internal val mutableShowAppUpdateCard = MutableSharedFlow<Boolean>()
    val showAppUpdateCard: SharedFlow<Boolean> = mutableShowAppUpdateCard.asSharedFlow()
    val forceLogoutEvent: SharedEventFlow<String> = JioTranslationUiKit.sharedFlowModule.forceLogoutFlowEvent

    companion object {
        const val TAG = "SplashViewModel"
        private val CALL_ACTIONS = setOf("ACCEPT_CALL", "MISSED_CALL")
    }

    var pendingRoute: String? = null

    init {
        viewModelScope.launch {
            InitLaunchCoroutine(this@SplashViewModel)()
        }
    }

    /**
     * There are three outcomes. A non-empty login token leads to the recent tabs, a token-less
     * user who has not finished onboarding goes to onboarding, and anyone else goes to login.
     * Every branch passes the splash screen and the same two true flags to navigateTo.
     */
    internal suspend fun checkScreenNavigation() {
        if (jtPreferenceHelper.getLoginToken().isNotEmpty()) {
            FirebaseCrashlytics.getInstance().setUserId(
                jtPreferenceHelper.getUserId()
            )
            // Missing values become the NO_ACTION and NO_PAYLOAD markers, so the destination
            // always receives strings. The payload is URI-encoded so that it cannot break the
            // route, for example "a/b" becomes "a%2Fb".
            appNavigator.navigateTo(
                Destination.RecentTabsScreen(
                    intentAction = intentAction ?: "NO_ACTION",
                    payload = payload?.let(Uri::encode) ?: "NO_PAYLOAD"
                ), Destination.SplashScreen(), true, true
            )

            // Clearing these means a second call delivers NO_ACTION instead of replaying the same
            // notification action.
            intentAction = null
            payload = null
        } else if (!jtPreferenceHelper.isOnBoardingDone) {
            appNavigator.navigateTo(
                Destination.OnBoardingScreen(),
                Destination.SplashScreen(),
                true, true
            )

        } else {
            appNavigator.navigateTo(
                Destination.LoginScreen(),
                Destination.SplashScreen(),
                true, true
            )

        }
    }

    internal fun processConfig(context: Context, it: ConfigResponse) {
        if (jtPreferenceHelper.getLoginToken().isNotEmpty()) {
            // User data is loaded only for a logged-in user. It runs on IO alongside the rest of
            // this method, which does not wait for it.
            viewModelScope.launch(Dispatchers.IO) {
                LoadUserDataCoroutine(this@SplashViewModel)()
            }
        }
        JioTranslateKit().initModules(context, "4.0.0 (77)")
        Logger.info(
            TAG,
            Logger.logInfo("loadConfig", "Success")
        )
        jioTranslate.setConfig(it)
        // A stored code that getSupportedLanguage does not recognise falls back to English, both
        // for the translation language and for the app language.
        val language = jioTranslate.getSupportedLanguage(jtPreferenceHelper.getLanguageCode())
            ?: SupportedLanguage.English
        val appLanguage = jioTranslate.getSupportedLanguage(jtPreferenceHelper.getAppLanguage())
            ?: SupportedLanguage.English

        JioTranslateUiKitSingleton.instance.apply {
            languageSupport = language
            this.appLanguage = appLanguage
            setTabList(
                it.enableImageToTextTranslationV2, it.textTranslationEnabled,
                it.voiceTranslationEnabled, it.voiceChatEnabled,
                it.learnEnabled, it.callsEnabled
            )

            // Missing values get defaults: no invite text gives an empty string, and a missing
            // live-text or live-speech flag reads as disabled.
            inviteText = it.shareInvite ?: ""
            liveTranslationEnabledOnSpaces = it.liveTranslationEnabledOnSpaces
            liveTranslationEnabledOnTime = it.liveTranslationEnabledOnTime
            liveTextTranslationEnabled = it.liveTextTranslation ?: false
            liveSpeechTranslationEnabled = it.liveSpeechTranslationV1 ?: false
            // Only an explicit false from the config forces both the toggle and the translation
            // preference off. A true or a null value takes the else branch, which turns the
            // translation preference on whenever the user toggle is off. For example,
            // liveTextTranslation = null with the toggle off stores true.
            if (it.liveTextTranslation == false) {
                jtPreferenceHelper.putLiveTextToggle(false)
                jtPreferenceHelper.putLiveTextTranslation(false)
            } else if (!jtPreferenceHelper.getLiveTextToggle()) {
                jtPreferenceHelper.putLiveTextTranslation(true)
            }
            // The live speech preferences follow the same rule as the live text ones above.
            if (it.liveSpeechTranslationV1 == false) {
                jtPreferenceHelper.putLiveSpeechToggle(false)
                jtPreferenceHelper.putLiveSpeechTranslation(false)
            } else if (!jtPreferenceHelper.getLiveSpeechToggle()) {
                jtPreferenceHelper.putLiveSpeechTranslation(true)
            }

            JioTranslateUiKitSingleton.instance.privacyPolicy = it.privacyPolicy
            JioTranslateUiKitSingleton.instance.termsAndCondition =
                it.termsAndCondition
            reportEnabled = it.isReportEnabled
            historyEnabled = it.isHistoryEnabled
            favouriteEnabled = it.isFavouriteEnabled
            supportEmail = it.supportEmail
            supportWhatsAppNumber = it.supportWhatsappNumber

            LoggerData(
                it.isReportEnabled,
                it.reportFileSizeThreshold ?: 200,
                it.logFilesCleanupThreshold ?: 2
            ).isEnabled
            JioTranslateKit().initModules(context, "4.0.0 (77)")

            accountDeleteEnabled = it.isAccountDeleteEnabled
            jioIDLoginEnabled = it.isJioIDLoginEnabled
            jioIDLoginUrl = it.jioIDLoginURL
            jioIDProfileUrl = it.jioIDProfileURL
            transliterationEnabled = it.isTransliterationEnabled
            languageDetectionEnabled = it.isLanguageDetectionEnabled

            limitNonJio = it.limitNonJio
            engageUrl = it.jioEngageUrl
            learnBeta = it.learnBeta
            forceUpgrade = it.forceUpgrade

            // Copying version into a local lets the null check smart-cast it for the call below.
            // softUpgrade defaults to false, and the check receives today's date from HelperClass.
            val version = it.version
            if (version != null) {
                val softUpgrade = it.softUpgrade ?: false
                val lastCheckedDate = HelperClass.getCurrentDate()
                // These launches use viewModelScope's default main dispatcher, unlike the IO
                // launches for loading config and user data.
                viewModelScope.launch {
                    ApplyUpgradeCheckCoroutine(this@SplashViewModel, softUpgrade, version, lastCheckedDate)()
                }
            } else {
                viewModelScope.launch {
                    NoVersionUpgradeCoroutine(this@SplashViewModel)()
                }
            }
        }
    }

    fun hideAppUpdateCard() {
        viewModelScope.launch {
            HideAppUpdateCardCoroutine(this@SplashViewModel)()
        }
    }

    fun loadConfig(context: Context) {
        // Runs on IO because loading the config does network or storage work. The caller's context
        // is passed as mContext.
        viewModelScope.launch(Dispatchers.IO) {
            LoadConfigCoroutine(this@SplashViewModel, mContext = context)()
        }
    }

    /**
     * The config's version flags decide the update card, so checking for an update is loading the
     * config; processConfig then routes or shows the card.
     */
    fun checkForAppUpdate(context: Context) = loadConfig(context)

    /**
     * A call action from a notification is dropped when the last stored config has calls switched
     * off, so the home tabs do not try to open a call the backend no longer offers.
     */
    fun checkIfCallAvailable() {
        // With no stored config, getConfig()?.callsEnabled is null, so the comparison is false and
        // the action is kept. A null intentAction is never in CALL_ACTIONS, so it is also kept.
        if (jtPreferenceHelper.getConfig()?.callsEnabled == false && intentAction in CALL_ACTIONS) {
            intentAction = null
            payload = null
        }
    }

    /**
     * Opens the app's store page; a soft upgrade also hides the card, a forced one keeps it so the
     * old version cannot be used.
     */
    fun goToPlayStore(context: Context, forceUpgrade: Boolean) {
        // The store link is built from the running app's package name, so it always points at the
        // installed app.
        val page = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
        // FLAG_ACTIVITY_NEW_TASK allows the intent to start from a context that is not an
        // Activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        if (!forceUpgrade) hideAppUpdateCard()
    }

}
