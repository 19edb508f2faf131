package com.galsavik.translation.util

import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.jiotranslate.config.model.LiveTranslationEnabledOnTime
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * App-wide settings that the splash screen fills from the remote config and the screens read:
 * which tabs show, the live-translation, report, history and favourite switches, links, support
 * contacts, login options, usage limits and upgrade flags. Built once by the Application.
 */
class JioTranslateUiKitSingleton(
    private val jtPreferenceHelper: JtPreferenceHelper,
    private val jioTranslate: JioTranslate
) {
    companion object {
        @get:JvmName("instanceValue")
        lateinit var instance: JioTranslateUiKitSingleton
            private set

        @JvmStatic
        fun getInstance(): JioTranslateUiKitSingleton = instance
    }

    init {
        instance = this
    }

    private val tabs = mutableListOf<TabName>()
    private var appInForeground = false

    var languageSupport: SupportedLanguage? = null
    var appLanguage: SupportedLanguage? = null
    @get:JvmName("selectedGenderValue")
    var selectedGender: Gender = Gender.MALE
    var inviteText: String = ""
    @get:JvmName("liveTranslationEnabledOnSpacesValue")
    var liveTranslationEnabledOnSpaces: Boolean = false
    @get:JvmName("liveTranslationEnabledOnTimeValue")
    var liveTranslationEnabledOnTime: LiveTranslationEnabledOnTime? = null
    var liveTextTranslationEnabled: Boolean = false
    var liveSpeechTranslationEnabled: Boolean = false
    var privacyPolicy: String? = null
    var termsAndCondition: String? = null
    var reportEnabled: Boolean? = null
    var historyEnabled: Boolean? = null
    var favouriteEnabled: Boolean? = null
    var supportEmail: String? = null
    var supportWhatsAppNumber: String? = null
    var accountDeleteEnabled: Boolean? = null
    var jioIDLoginEnabled: Boolean? = null
    var jioIDLoginUrl: String? = null
    var jioIDProfileUrl: String? = null
    var transliterationEnabled: Boolean? = null
    var languageDetectionEnabled: Boolean? = null
    var limitNonJio: Boolean? = null
    var engageUrl: String? = null
    var learnBeta: Boolean? = null
    var forceUpgrade: Boolean? = null
    /** Set while a voice recording runs, so leaving the screen can be refused meanwhile. */
    var isRecordingInProgress: Boolean = false
    /** History ids marked as favourite from the history list; the text tab's star follows it. */
    val removedFavourites: MutableList<String> = mutableListOf()

    private val textToLanguageFlow = MutableSharedFlow<SupportedLanguage>(extraBufferCapacity = 1)
    /** The target language picked on the text tab, for the tabs that follow it. */
    val textToLanguageChange: SharedFlow<SupportedLanguage> = textToLanguageFlow

    val isReportEnabled: Boolean get() = reportEnabled == true
    val isHistoryEnabled: Boolean get() = historyEnabled == true
    val isFavouriteEnabled: Boolean get() = favouriteEnabled == true
    val isAccountDeleteEnabled: Boolean get() = accountDeleteEnabled == true
    val isJioIDLoginEnabled: Boolean get() = jioIDLoginEnabled == true
    val isLanguageDetectionEnabled: Boolean get() = languageDetectionEnabled == true

    /** The limits come from the stored remote config; null until a config was stored. */
    @get:JvmName("textLimitValue")
    val textLimit: Int? get() = jtPreferenceHelper.getConfig()?.textLimit
    val voiceLimit: Int? get() = jtPreferenceHelper.getConfig()?.voiceLimit
    @get:JvmName("imageLimitValue")
    val imageLimit: Int? get() = jtPreferenceHelper.getConfig()?.imageLimit
    val messageLimit: Int? get() = jtPreferenceHelper.getConfig()?.messageLimit

    fun getTextLimit(): Int = textLimit ?: 50
    fun getImageLimit(): Int = imageLimit ?: 5
    fun getSelectedGender(): Gender = selectedGender
    fun getLiveTranslationEnabledOnSpaces(): Boolean = liveTranslationEnabledOnSpaces
    fun getLiveTranslationEnabledOnTime(): LiveTranslationEnabledOnTime? = liveTranslationEnabledOnTime

    /** The language spoken to the user: the one chosen at sign-up, English before that. */
    @get:JvmName("translateLanguageValue")
    val translateLanguage: SupportedLanguage get() = languageSupport ?: SupportedLanguage.English
    fun getTranslateLanguage(): SupportedLanguage = translateLanguage
    val appSelectedLanguage: SupportedLanguage get() = appLanguage ?: SupportedLanguage.English

    /** Keeps the tabs whose switch is on, in bottom-bar order; a missing switch hides its tab. */
    fun setTabList(
        image: Boolean?, text: Boolean?, voice: Boolean?, chat: Boolean?, learn: Boolean?, calls: Boolean?
    ) {
        tabs.clear()
        listOf(image, text, voice, chat, learn, calls).zip(TabName.entries)
            .forEach { (enabled, tab) -> if (enabled == true) tabs.add(tab) }
    }

    /** The enabled tabs in bottom-bar order, for the home pager. */
    fun getTabList(): List<TabName> = tabs.toList()

    /** Position of the named tab in the bar, or -1 when that tab is switched off. */
    fun getTabIndex(name: String): Int = tabs.indexOfFirst { it.name == name }

    fun setAppInForeground(inForeground: Boolean) {
        appInForeground = inForeground
    }

    /** Stores the target language of a tab; the text tab also tells the tabs that follow it. */
    fun setToLanguage(language: SupportedLanguage, tab: TabName) {
        when (tab) {
            TabName.Image -> jtPreferenceHelper.putCameraToLanguage(language.languageCode)
            TabName.Converse -> jtPreferenceHelper.putConverseToLanguage(language.languageCode)
            else -> {
                jtPreferenceHelper.putTextToLanguage(language.languageCode)
                textToLanguageFlow.tryEmit(language)
            }
        }
    }
}
