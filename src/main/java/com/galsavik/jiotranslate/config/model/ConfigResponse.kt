/*
 * Holds a configuration response read from JSON, most likely by Gson given its @SerializedName
 * annotations, which bind each JSON key to a Kotlin property even where the two differ. For
 * example, "isDeleteEnabled" fills isAccountDeleteEnabled and "STT" fills
 * languageCodeBaseSTTEngines. The keys mix camelCase, upper-case and snake_case spellings, so any
 * rename has to keep the annotation string exactly as it is. The model mostly carries feature
 * switches, default model names, lists of engines and languages, and a few links, limits and
 * contact fields. It has no logic of its own, so other code reads each property directly and
 * decides what an absent value means.
 */
package com.galsavik.jiotranslate.config.model

import com.google.gson.annotations.SerializedName

/**
 * Most properties are nullable with a null default, which lets a caller tell a missing key apart
 * from an explicit false or empty value. The non-null Booleans default to false, and the limits
 * default to 50 for text and 5 each for voice, image and message. Those defaults apply when the
 * class is built with its Kotlin constructor. voiceChatEnabled and learnEnabled have no default,
 * so any direct constructor call must pass both. As a data class, it gives equals, hashCode and
 * copy over all these properties, so adding a field changes how instances compare.
 */
data class ConfigResponse(
    @SerializedName("enableImageToTextTranslation") val enableImageToTextTranslation: Boolean? = null,
    @SerializedName("enableImageToTextTranslation_v1") val enableImageToTextTranslationV1: Boolean? = null,
    @SerializedName("enableImageToTextTranslation_v2") val enableImageToTextTranslationV2: Boolean? = null,
    @SerializedName("textTranslationEnabled") val textTranslationEnabled: Boolean? = null,
    @SerializedName("voiceTranslationEnabled") val voiceTranslationEnabled: Boolean? = null,
    @SerializedName("callsEnabled") val callsEnabled: Boolean? = null,
    @SerializedName("STTDefaultModel") val sTTDefaultModel: String? = null,
    @SerializedName("version") val version: String? = null,
    @SerializedName("TTTDefaultModel") val tTTDefaultModel: String? = null,
    @SerializedName("TTSDefaultModel") val tTSDefaultModel: String? = null,
    @SerializedName("TransliterationDefaultModel") val transliterationDefaultModel: String? = null,
    @SerializedName("STT") val languageCodeBaseSTTEngines: List<LanguageCodeBaseSTTEngine>? = null,
    @SerializedName("TTS") val languageCodeBaseTTSEngines: List<LanguageCodeBaseTTSEngine>? = null,
    @SerializedName("supportedLanguages") val supportedLanguagesInfo: List<SupportedLanguagesInfo>? = null,
    @SerializedName("TTT") val languageCodeBaseTTTEngines: List<LanguageCodeBaseTTTEngine>? = null,
    @SerializedName("os_type") val osType: String? = null,
    @SerializedName("serverTime") val serverTime: String? = null,
    @SerializedName("voiceChatEnabled") val voiceChatEnabled: Boolean,
    @SerializedName("learnEnabled") val learnEnabled: Boolean,
    @SerializedName("minorpatch") val minorpatch: Int? = null,
    @SerializedName("indirectTranslation") val indirectTranslationList: List<InDirectTranslationInfo>? = null,
    @SerializedName("enableNativeContractApis") val enableNativeContractApis: Boolean = false,
    @SerializedName("enableGoogleNativeContractApis") val enableGoogleNativeContractApis: Boolean = false,
    @SerializedName("enableAzureNativeContractApis") val enableAzureNativeContractApis: Boolean = false,
    @SerializedName("enableReverieNativeContractApis") val enableReverieNativeContractApis: Boolean = false,


    @SerializedName("shareInvite") val shareInvite: String? = null,
    @SerializedName("termsAndCondition") val termsAndCondition: String? = null,
    @SerializedName("privacyPolicy") val privacyPolicy: String? = null,

    @SerializedName("liveTranslationEnabledOnSpaces") val liveTranslationEnabledOnSpaces: Boolean = false,
    @SerializedName("liveTranslationEnabledOnTime") val liveTranslationEnabledOnTime: LiveTranslationEnabledOnTime? = null,
    @SerializedName("liveTextTranslation") val liveTextTranslation : Boolean? = false,
    @SerializedName("liveSpeechTranslation") val liveSpeechTranslation : Boolean? = false,
    @SerializedName("liveSpeechTranslation_v1") val liveSpeechTranslationV1 : Boolean? = false,
    @SerializedName("isReportEnabled") val isReportEnabled : Boolean = false,
    @SerializedName("isHistoryEnabled") val isHistoryEnabled : Boolean = false,
    @SerializedName("isFavouriteEnabled") val isFavouriteEnabled : Boolean = false,
    @SerializedName("reportFileSizeThreshold") val reportFileSizeThreshold : Int? = null,
    @SerializedName("supportEmail") val supportEmail : String? = null,
    @SerializedName("supportWhatsappNumber") val supportWhatsappNumber : String? = null,
    @SerializedName("logFilesCleanupThreshold") val logFilesCleanupThreshold : Int? = null,
    @SerializedName("isDeleteEnabled") val isAccountDeleteEnabled : Boolean = false,
    @SerializedName("JioIDLogin") val isJioIDLoginEnabled : Boolean = false,
    @SerializedName("JioIDLoginURL") val jioIDLoginURL : String? = null,
    @SerializedName("JioIDProfileURL") val jioIDProfileURL : String? = null,
    @SerializedName("isTransliterationEnabled") val isTransliterationEnabled : Boolean = false,
    @SerializedName("isLanguageDetectionEnabled") val isLanguageDetectionEnabled : Boolean = false,
    @SerializedName("limit_non_jio") val limitNonJio : Boolean = false,
    @SerializedName("text_limit") val textLimit : Int = 50,
    @SerializedName("voice_limit") val voiceLimit : Int = 5,
    @SerializedName("image_limit") val imageLimit : Int = 5,
    @SerializedName("message_limit") val messageLimit : Int = 5,
    @SerializedName("jio_engage_url") val jioEngageUrl : String? = "",
    @SerializedName("learn_beta") val learnBeta : Boolean = false,
    @SerializedName("forceUpgrade") val forceUpgrade : Boolean? = false,
    @SerializedName("softUpgrade") val softUpgrade: Boolean? = false



)
