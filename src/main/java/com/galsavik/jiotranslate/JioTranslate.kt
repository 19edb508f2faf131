/*
 * Front end of the translation library. Builder.build creates the contract-API manager and a
 * ConfigManager, setConfig loads the per-language engine tables and contract flags, and
 * setTranslationKeys creates the Azure, Google, Google API and Reverie managers from the keys.
 * Each routed operation records the caller's action as the screen name, asks ConfigManager which
 * TranslationEngine serves the language, and sends the call to one of two places. If that engine's
 * contract flag is on, it goes to the contract-API manager tagged with engine.platform. Otherwise
 * it goes to that engine's own manager. Routing therefore needs setConfig and, for native
 * managers, setTranslationKeys to have run first.
 */
package com.galsavik.jiotranslate

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.galsavik.jiotranslate.config.ConfigManager
import com.galsavik.jiotranslate.config.model.ConfigResponse
import com.galsavik.jiotranslate.config.model.TranslateConfigResponse
import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.jiotranslate.translate.speech.AzSpeechTranslateImpl
import com.galsavik.jiotranslate.translate.speech.SpeechTranslateManager
import com.galsavik.jiotranslate.translate.text.TextTranslationManager
import com.galsavik.jiotranslate.translate.text.azure.AzTextTranslationImpl
import com.galsavik.jiotranslate.translate.text.contractApis.JioTranslationApiImpl
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechState
import com.galsavik.jiotranslate.translate.text.event.TextTranslationState
import com.galsavik.jiotranslate.translate.text.google.GoogleTextTranslationImpl
import com.galsavik.jiotranslate.translate.text.googleapi.AudioStreamManager
import com.galsavik.jiotranslate.translate.text.googleapi.GoogleApiTextTranslationImpl
import com.galsavik.jiotranslate.translate.text.model.DetectImageTextState
import com.galsavik.jiotranslate.translate.text.model.DetectLanguageState
import com.galsavik.jiotranslate.translate.text.model.ImageToTextState
import com.galsavik.jiotranslate.translate.text.reverie.ReverieTextTranslationImpl
import kotlinx.coroutines.flow.Flow

/**
 * Picks the engine for one operation type from ConfigManager's tables, keyed by
 * initialLanguageCode rather than languageCode. STT and TTS depend only on the source language.
 */
internal fun ConfigManager.getTranslationEngine(
    selectedLanguage: SupportedLanguage,
    toLanguage: SupportedLanguage? = null,
    type: TranslationType
) = when (type){

    TranslationType.STT -> {
        getSTTModelByLanguageCode(
            selectedLanguage.initialLanguageCode
        )
    }

    TranslationType.TTS-> {
         getTTSModelByLanguageCode(
            selectedLanguage.initialLanguageCode
        )
    }

    TranslationType.TTT-> {
        val fromLanguageCode = selectedLanguage.initialLanguageCode
        // The target code goes first and the source code second. A null toLanguage is passed as an
        // empty string.
        getTTTModelByLanguageCode(
            toLanguage?.initialLanguageCode.orEmpty(),
            fromLanguageCode
        )

    }
}

/**
 * Instances come only from Builder.build, which sets the contract-API manager before construction
 * and configManager right after it.
 */
class JioTranslate private constructor(builder: Builder) {
    /**
     * JSON text of the last Google config given to setTranslationKeys. It is read only when the
     * Google API manager is created there.
     */
    private var googleConfig: String? = null
    private val translationEngine: TranslationEngine
    /**
     * Created by Builder.build, so it is the only manager usable before setTranslationKeys. It
     * always serves transliteration, batch translation, language detection and image text
     * detection.
     */
    private val textTranslationManagerJioTranslateApi: TextTranslationManager
    /**
     * This field, the next three and speechTranslateManager are set only by setTranslationKeys
     * when it receives engine keys. A route that reaches one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var textTranslationManagerGoogleNative: TextTranslationManager
    private lateinit var textTranslationManagerAzure: TextTranslationManager
    private lateinit var textTranslationManagerGoogleApi: TextTranslationManager
    private lateinit var textTranslationManagerReverie: TextTranslationManager

    private lateinit var speechTranslateManager: SpeechTranslateManager

    /**
     * Assigned in Builder.build after construction, so init never reads it.
     */
    private lateinit var configManager: ConfigManager

    /**
     * Process-wide singleton, so each screen name set below overwrites the one from any earlier
     * call, from any JioTranslate instance.
     */
    private val userIdentityManager = UserIdentityManager.getInstance()

    class Builder {
        // Stays GoogleApi unless setTranslationEngine is called.
        var translationEngine = TranslationEngine.GoogleApi
            private set
        var isIndirectTranslation = false
            private set
        lateinit var textTranslationManagerJioTranslateApi: TextTranslationManager
            private set

        fun setTranslationEngine(translationEngine: TranslationEngine) =
            apply { this.translationEngine = translationEngine }

        fun setIndirectTranslation(isIndirectTranslation: Boolean) =
            apply { this.isIndirectTranslation = isIndirectTranslation }

        fun build(context: Context): JioTranslate {
            // Must be set before JioTranslate(this) runs, because init copies this lateinit field
            // and would throw if it were unset. Each build makes a fresh manager with its own
            // AudioStreamManager.
            textTranslationManagerJioTranslateApi = JioTranslationApiImpl(AudioStreamManager())
            return JioTranslate(this).also {
                // configManager is lateinit and assigned only here, after init, so each built
                // instance gets its own ConfigManager.
                it.configManager = ConfigManager()
            }
        }
    }

    init {
        textTranslationManagerJioTranslateApi =
            builder.textTranslationManagerJioTranslateApi
        translationEngine = builder.translationEngine
    }

    private fun setGoogleConfig(googleConfig: String) {
        this.googleConfig = googleConfig
    }

    fun setUserIdentity(contactNumber: String) {
        userIdentityManager.setContactNumber(contactNumber)
    }

    fun setUserAgent(userAgent: String) {
        userIdentityManager.setUserAgent(userAgent)
    }

    /**
     * Filled only by setConfig. Until then it is empty, so both lookups below find nothing.
     */
    var listOfSupportedLanguage: List<SupportedLanguage> = emptyList()
        private set

    fun getListOfSupportedAppLanguages(): List<SupportedLanguage> {
        // An entry is kept when its languageName exactly equals one of these eight names
        // (case-sensitive), in the order of listOfSupportedLanguage. For example, [Hindi, Urdu,
        // English] yields [Hindi, English].
        val listOfAppLanguages =
            listOf(
                "English",
                "Hindi",
                "Bengali",
                "Gujarati",
                "Kannada",
                "Telugu",
                "Tamil",
                "Marathi"
            )
        val ll = mutableListOf<SupportedLanguage>()
        for (item in listOfSupportedLanguage) {
            if (listOfAppLanguages.contains(item.languageName)) ll.add(item)
        }
        return ll
    }

    /**
     * Linear scan that returns the first entry whose languageCode equals the argument, or null
     * when none does.
     */
    fun getSupportedLanguage(languageCode: String?): SupportedLanguage? {
        Log.e("TAG", "getSupportedLanguage: $languageCode")
        for (i in listOfSupportedLanguage) {
            if (languageCode == i.languageCode) {
                return i
            }
        }
        return null
    }

    /**
     * Each call that carries engine keys replaces all five engine managers with new instances.
     * Without keys, only googleConfig may change.
     */
    fun setTranslationKeys(translateConfigResponse: TranslateConfigResponse) {
        // Serialized before the managers are built, so the Google API manager below receives it as
        // credentials.
        translateConfigResponse.googleConfig?.let {
            setGoogleConfig(
                Gson().toJson(
                    it
                )
            )
        }
        translateConfigResponse.translateEngineKeys?.let { translateEngineKeys ->
            configManager.setAllKey(translateEngineKeys)
            speechTranslateManager =
                AzSpeechTranslateImpl(configManager.azureSpeechKey, "centralindia")
            textTranslationManagerAzure =
                AzTextTranslationImpl(
                    configManager.azureSpeechKey,
                    configManager.azureTextTranslationKey,
                    "centralindia"
                )
            textTranslationManagerGoogleNative =
                GoogleTextTranslationImpl(
                    JioTranslateKit.appContext,
                    configManager.googleTextTranslationKey
                )
            // credentials reuse the previously stored Google config when this call lacks one, and
            // are an empty string when none has ever been set.
            textTranslationManagerGoogleApi =
                GoogleApiTextTranslationImpl(
                    configManager.googleTextTranslationKey,
                    configManager.googleSpeechKey,
                    configManager.googleVisionKey,
                    audioStreamManager = AudioStreamManager(),
                    credentials = googleConfig ?: ""
                )
            textTranslationManagerReverie =
                ReverieTextTranslationImpl(
                    configManager.reverieEngineKey,
                    audioStreamManager = AudioStreamManager()
                )
        }
    }

    /**
     * Loads what getTranslationEngine and the routing methods read. Each null list in the response
     * is replaced by an empty one before it is passed on.
     */
    fun setConfig(configResponse: ConfigResponse) {
        listOfSupportedLanguage =
            configManager.getSupportedLanguages(configResponse.supportedLanguagesInfo ?: listOf())
        configManager.setDefaultSTTEngine(configResponse.sTTDefaultModel)
        configManager.setDefaultTTSEngine(configResponse.tTSDefaultModel)
        configManager.setDefaultTTTEngine(configResponse.tTTDefaultModel)
        configManager.setDefaultTransliterationEngine(configResponse.transliterationDefaultModel)
        configManager.setLanguageCodeBaseSTTEngines(configResponse.languageCodeBaseSTTEngines ?: listOf())
        configManager.setIndirectTranslationList(configResponse.indirectTranslationList ?: listOf())
        configManager.setLanguageCodeBaseTTTEngines(configResponse.languageCodeBaseTTTEngines ?: listOf())
        configManager.setLanguageCodeBaseTTSEngines(configResponse.languageCodeBaseTTSEngines ?: listOf())
        // These four flags decide contract-API versus native routing below. GoogleApi reads the
        // Google native flag, and imageToText reads only the general flag.
        configManager.isContractApisEnabled(configResponse.enableNativeContractApis)
        configManager.isGoogleNativeContractApiEnabled(configResponse.enableGoogleNativeContractApis)
        configManager.isAzureNativeContractApiEnabled(configResponse.enableAzureNativeContractApis)
        configManager.isReverieNativeContractApiEnabled(configResponse.enableReverieNativeContractApis)
    }


    /**
     * Always goes through the contract-API manager, whatever the flags, using the name of the
     * default transliteration engine.
     */
    suspend fun transliterateText(
        text: String,
        inputLanguage: String,
        translationLanguage: String,
        onTransliteratedText: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        textTranslationManagerJioTranslateApi.transliterateText(
            configManager.defaultTransliterationEngine.translationEnginName,
            text,
            inputLanguage,
            translationLanguage,
            onTransliteratedText,
            onError
        )
    }

    /**
     * Routes by the language's TTS engine. With that engine's contract flag on, the contract-API
     * manager gets the call plus engine.platform; otherwise the engine's own manager does. The
     * returned Flow and the callback come from whichever manager was chosen.
     */
    suspend fun textToSpeech(
        textSupportedLanguage: SupportedLanguage,
        text: String,
        isFemale: Boolean,
        action: String,
        onTextToSpeechState: (TextToSpeechState) -> Unit
    ): Flow<TextToSpeechState> {
        userIdentityManager.setScreenName(action)
        val engine = configManager.getTranslationEngine(
            selectedLanguage = textSupportedLanguage,
            type = TranslationType.TTS
        )
        when (engine) {
            TranslationEngine.Google -> {
                return if (configManager.isGoogleNativeContractApiEnabled) {
                    textTranslationManagerJioTranslateApi.textToSpeech(
                        textSupportedLanguage,
                        text,
                        isFemale,
                        onTextToSpeechState,
                        engine.platform
                    )
                } else {
                    textTranslationManagerGoogleNative.textToSpeech(
                        textSupportedLanguage,
                        text,
                        isFemale,
                        onTextToSpeechState
                    )
                }
            }

            TranslationEngine.Azure -> {
                return if (configManager.isAzureNativeContractApiEnabled) {
                    textTranslationManagerJioTranslateApi.textToSpeech(
                        textSupportedLanguage,
                        text,
                        isFemale,
                        onTextToSpeechState,
                        engine.platform
                    )
                } else {
                    textTranslationManagerAzure.textToSpeech(
                        textSupportedLanguage,
                        text,
                        isFemale,
                        onTextToSpeechState
                    )
                }
            }

            TranslationEngine.GoogleApi -> {
                // Because of the shared flag, turning on the Google contract flag moves both
                // Google engines to the contract API.
                return if (configManager.isGoogleNativeContractApiEnabled) {
                    textTranslationManagerJioTranslateApi.textToSpeech(
                        textSupportedLanguage,
                        text,
                        isFemale,
                        onTextToSpeechState,
                        engine.platform
                    )
                } else {
                    textTranslationManagerGoogleApi.textToSpeech(
                        textSupportedLanguage,
                        text,
                        isFemale,
                        onTextToSpeechState
                    )
                }
            }

            TranslationEngine.Reverie -> {
                return if (configManager.isReverieNativeContractApiEnabled) {
                    textTranslationManagerJioTranslateApi.textToSpeech(
                        textSupportedLanguage,
                        text,
                        isFemale,
                        onTextToSpeechState,
                        engine.platform
                    )
                } else {
                    textTranslationManagerReverie.textToSpeech(
                        textSupportedLanguage,
                        text,
                        isFemale,
                        onTextToSpeechState
                    )
                }
            }
        }
    }

    /**
     * Re-resolves the engine from the language instead of remembering the one used to speak. It
     * must get the same language, under the same config and flags, to reach the manager that is
     * actually speaking.
     */
    fun stopTextToSpeech(textSupportedLanguage: SupportedLanguage) {
        val engine = configManager.getTranslationEngine(
            selectedLanguage = textSupportedLanguage,
            type = TranslationType.TTS
        )

        when (engine) {
            TranslationEngine.Google -> {
                if (configManager.isGoogleNativeContractApiEnabled) {
                    textTranslationManagerJioTranslateApi.stopTextToSpeech()
                } else {
                    textTranslationManagerGoogleNative.stopTextToSpeech()
                }
            }

            TranslationEngine.Azure -> {

                if (configManager.isAzureNativeContractApiEnabled) {
                    textTranslationManagerJioTranslateApi.stopTextToSpeech()
                } else {
                    textTranslationManagerAzure.stopTextToSpeech()
                }
            }

            TranslationEngine.GoogleApi -> {
                if (configManager.isGoogleNativeContractApiEnabled) {
                    textTranslationManagerJioTranslateApi.stopTextToSpeech()
                } else {
                    textTranslationManagerGoogleApi.stopTextToSpeech()
                }
            }

            TranslationEngine.Reverie -> {
                if (configManager.isReverieNativeContractApiEnabled) {
                    textTranslationManagerJioTranslateApi.stopTextToSpeech()
                } else {
                    textTranslationManagerReverie.stopTextToSpeech()
                }
            }

        }
    }

    /**
     * Live sessions always use the engine's own manager. The contract-API manager is chosen only
     * when the engine's flag is on and isLiveTranslation is false, which is why those calls pass
     * false.
     */
    fun startTextTranslationRecording(
        inputLanguage: SupportedLanguage,
        onTextTranslationState: ((TextTranslationState) -> Unit),
        isLiveTranslation: Boolean = false,
        action: String
    ) {
        userIdentityManager.setScreenName(action)
        val engine = configManager.getTranslationEngine(
            selectedLanguage = inputLanguage,
            type = TranslationType.STT
        )
        when (engine) {
            TranslationEngine.Google -> {
                if (configManager.isGoogleNativeContractApiEnabled && !isLiveTranslation) {
                    textTranslationManagerJioTranslateApi.startRecording(
                        inputLanguage,
                        onTextTranslationState,
                        false,
                        platform = engine.platform
                    )
                } else {
                    textTranslationManagerGoogleNative.startRecording(
                        inputLanguage,
                        onTextTranslationState,
                        isLiveTranslation,
                        engine.platform
                    )
                }
            }

            TranslationEngine.Azure -> {

                if (configManager.isAzureNativeContractApiEnabled && !isLiveTranslation) {
                    textTranslationManagerJioTranslateApi.startRecording(
                        inputLanguage,
                        onTextTranslationState,
                        false,
                        platform = engine.platform
                    )
                } else {
                    textTranslationManagerAzure.startRecording(
                        inputLanguage,
                        onTextTranslationState,
                        isLiveTranslation,
                        engine.platform
                    )
                }

            }

            TranslationEngine.GoogleApi -> {
                if (configManager.isGoogleNativeContractApiEnabled && !isLiveTranslation) {
                    textTranslationManagerJioTranslateApi.startRecording(
                        inputLanguage,
                        onTextTranslationState,
                        false,
                        platform = engine.platform
                    )
                } else {
                    textTranslationManagerGoogleApi.startRecording(
                        inputLanguage,
                        onTextTranslationState,
                        isLiveTranslation,
                        engine.platform
                    )
                }
            }

            TranslationEngine.Reverie -> {
                if (configManager.isReverieNativeContractApiEnabled && !isLiveTranslation) {
                    textTranslationManagerJioTranslateApi.startRecording(
                        inputLanguage,
                        onTextTranslationState,
                        false,
                        platform = engine.platform
                    )
                } else {
                    textTranslationManagerReverie.startRecording(
                        inputLanguage,
                        onTextTranslationState,
                        isLiveTranslation,
                        engine.platform
                    )
                }
            }

            // With no engine, no manager is called and onTextTranslationState receives nothing
            // from here.
            null -> {
                // Do nothing
            }
        }
    }

    /**
     * Repeats the routing test of startTextTranslationRecording, so it needs the same
     * inputLanguage and isLiveTranslation as the start. For example, a Google session started live
     * ran on the native Google manager. Stopping it with isLiveTranslation false while the Google
     * flag is on would reach the contract-API manager instead.
     */
    fun stopTextTranslationRecording(
        inputLanguage: SupportedLanguage,
        onTextTranslationState: ((TextTranslationState) -> Unit),
        isLiveTranslation: Boolean = false
    ) {
        val engine = configManager.getTranslationEngine(
            selectedLanguage = inputLanguage,
            type = TranslationType.STT
        )
        when (engine) {
            TranslationEngine.Google -> {
                if (configManager.isGoogleNativeContractApiEnabled && !isLiveTranslation) {
                    textTranslationManagerJioTranslateApi.stopRecording(
                        onTextTranslationState,
                        platform = engine.platform
                    )
                } else {
                    textTranslationManagerGoogleNative.stopRecording(
                        onTextTranslationState,
                        isLiveTranslation,
                        engine.platform
                    )
                }
            }

            TranslationEngine.Azure -> {
                if (configManager.isAzureNativeContractApiEnabled && !isLiveTranslation) {
                    textTranslationManagerJioTranslateApi.stopRecording(
                        onTextTranslationState,
                        platform = engine.platform
                    )
                } else {
                    textTranslationManagerAzure.stopRecording(
                        onTextTranslationState,
                        isLiveTranslation,
                        engine.platform
                    )
                }
            }

            TranslationEngine.GoogleApi -> {
                if (configManager.isGoogleNativeContractApiEnabled && !isLiveTranslation) {
                    textTranslationManagerJioTranslateApi.stopRecording(
                        onTextTranslationState,
                        platform = engine.platform
                    )
                } else {
                    textTranslationManagerGoogleApi.stopRecording(
                        onTextTranslationState,
                        isLiveTranslation,
                        engine.platform
                    )
                }
            }

            TranslationEngine.Reverie -> {
                if (configManager.isReverieNativeContractApiEnabled && !isLiveTranslation) {
                    textTranslationManagerJioTranslateApi.stopRecording(
                        onTextTranslationState,
                        platform = engine.platform
                    )
                } else {
                    textTranslationManagerReverie.stopRecording(
                        onTextTranslationState,
                        isLiveTranslation,
                        engine.platform
                    )
                }
            }

            null -> {
                // Do nothing
            }
        }
    }


    /**
     * Text-to-text routing keyed by the language pair. isImageTranslation skips the lookup and
     * forces GoogleApi, so image text goes to the Google API manager or, with the Google flag on,
     * to the contract API with platform "google".
     */
    suspend fun translateText(
        inputText: String,
        inputLanguage: SupportedLanguage,
        translationLanguage: SupportedLanguage,
        screenName: String,
        action: String,
        isImageTranslation: Boolean = false,
        onError: (String) -> Unit
    ): Flow<String> {
        userIdentityManager.setScreenName(action)
        val engine =
            if (isImageTranslation) TranslationEngine.GoogleApi else configManager.getTranslationEngine(
                inputLanguage,
                translationLanguage,
                TranslationType.TTT
            )
        when (engine) {
            TranslationEngine.Google -> {
                return if (configManager.isGoogleNativeContractApiEnabled) {
                    // The indirect flag is looked up by engine name, for example "googleNative"
                    // here. Contract calls pass engine.platform, while the native managers below
                    // get null as platform.
                    textTranslationManagerJioTranslateApi.translateText(
                        inputText,
                        inputLanguage,
                        translationLanguage,
                        configManager.isIndirectTranslationByLanguageCode(engine.translationEnginName),
                        engine.platform,
                        screenName,
                        onError
                    )
                } else {
                    textTranslationManagerGoogleNative.translateText(
                        inputText,
                        inputLanguage,
                        translationLanguage,
                        configManager.isIndirectTranslationByLanguageCode(TranslationEngine.Google.translationEnginName),
                        null,
                        screenName,
                        onError
                    )
                }
            }

            TranslationEngine.Azure -> {
                return if (configManager.isAzureNativeContractApiEnabled) {
                    textTranslationManagerJioTranslateApi.translateText(
                        inputText,
                        inputLanguage,
                        translationLanguage,
                        configManager.isIndirectTranslationByLanguageCode(engine.translationEnginName),
                        engine.platform,
                        screenName,
                        onError
                    )
                } else {
                    textTranslationManagerAzure.translateText(
                        inputText,
                        inputLanguage,
                        translationLanguage,
                        configManager.isIndirectTranslationByLanguageCode(TranslationEngine.Azure.translationEnginName),
                        null,
                        screenName,
                        onError
                    )
                }
            }

            TranslationEngine.GoogleApi -> {
                return if (configManager.isGoogleNativeContractApiEnabled) {
                    textTranslationManagerJioTranslateApi.translateText(
                        inputText,
                        inputLanguage,
                        translationLanguage,
                        configManager.isIndirectTranslationByLanguageCode(engine.translationEnginName),
                        engine.platform,
                        screenName,
                        onError
                    )
                } else {
                    textTranslationManagerGoogleApi.translateText(
                        inputText,
                        inputLanguage,
                        translationLanguage,
                        configManager.isIndirectTranslationByLanguageCode(TranslationEngine.GoogleApi.translationEnginName),
                        null,
                        screenName,
                        onError
                    )
                }
            }

            TranslationEngine.Reverie -> {
                return if (configManager.isReverieNativeContractApiEnabled) {
                    textTranslationManagerJioTranslateApi.translateText(
                        inputText,
                        inputLanguage,
                        translationLanguage,
                        configManager.isIndirectTranslationByLanguageCode(engine.translationEnginName),
                        engine.platform,
                        screenName,
                        onError
                    )
                } else {
                    textTranslationManagerReverie.translateText(
                        inputText,
                        inputLanguage,
                        translationLanguage,
                        configManager.isIndirectTranslationByLanguageCode(TranslationEngine.Reverie.translationEnginName),
                        null,
                        screenName,
                        onError
                    )
                }
            }
        }
    }

    /**
     * Always uses the contract-API manager with indirect translation off and no platform, and
     * leaves the screen name unchanged.
     */
    suspend fun translateBatchText(
        inputText: List<String>,
        inputLanguage: SupportedLanguage,
        translationLanguage: SupportedLanguage,
        onError: (String) -> Unit,
        onTranslatedText: (List<String>) -> Unit
    ) {
        textTranslationManagerJioTranslateApi.translateBatchText(
            inputText,
            inputLanguage,
            translationLanguage,
            false,
            null,
            onError,
            onTranslatedText
        )
    }

    /**
     * The screen name is fixed to "Text". platform is passed through as given, and the
     * contract-API manager is always used.
     */
    suspend fun detectLanguage(
        platform: String,
        text: String,
        detectLanguageState: ((DetectLanguageState) -> Unit)
    ) {
        userIdentityManager.setScreenName("Text")
        textTranslationManagerJioTranslateApi.detectLanguage(
            platform,
            text,
            detectLanguageState
        )
    }


    /**
     * Always uses the contract-API manager, regardless of any flag.
     */
    suspend fun detectImageText(
        imageByteArray: ByteArray,
        inputLanguage: SupportedLanguage,
        action: String,
        detectImageTextState: ((DetectImageTextState) -> Unit)
    ) {
        userIdentityManager.setScreenName(action)
        textTranslationManagerJioTranslateApi.detectImageText(
            imageByteArray,
            inputLanguage,
            detectImageTextState
        )
    }

    /**
     * Chooses by the general isContractApisEnabled flag rather than a per-engine one. When it is
     * off, the Google API manager is used, which exists only after setTranslationKeys received
     * keys.
     */
    suspend fun imageToText(
        imageByteArray: ByteArray,
        inputLanguage: SupportedLanguage,
        action: String,
        imageToTextState: ((ImageToTextState) -> Unit)
    ) {
        userIdentityManager.setScreenName(action)
        if (configManager.isContractApisEnabled) {
            textTranslationManagerJioTranslateApi.imageToText(
                imageByteArray,
                inputLanguage,
                imageToTextState
            )
        } else {
            textTranslationManagerGoogleApi.imageToText(
                imageByteArray,
                inputLanguage,
                imageToTextState
            )
        }

    }
}
