/*
 * Holds engine routing and API credential settings for speech-to-text, text translation,
 * text-to-speech and transliteration, and turns language metadata into SupportedLanguage values.
 * Callers fill it through the set* methods and the is*Enabled(Boolean) methods, because every
 * public property has a private setter. The get*ModelByLanguageCode lookups then read the
 * per-language lists and fall back to the default engines. The lists start empty, so until their
 * setters run every lookup returns the matching default. No call order is enforced: a lookup made
 * before a setter simply sees the older value.
 */
package com.galsavik.jiotranslate.config

import com.galsavik.jiotranslate.TranslationEngine
import com.galsavik.jiotranslate.config.model.InDirectTranslationInfo
import com.galsavik.jiotranslate.config.model.LanguageCodeBaseSTTEngine
import com.galsavik.jiotranslate.config.model.LanguageCodeBaseTTSEngine
import com.galsavik.jiotranslate.config.model.LanguageCodeBaseTTTEngine
import com.galsavik.jiotranslate.config.model.SupportedLanguagesInfo
import com.galsavik.jiotranslate.config.model.TranslateEngineKeys
import com.galsavik.jiotranslate.translate.SupportedLanguage
import app.ui.lambda.HashCombiner
import java.util.Locale

class ConfigManager {
    /**
     * The lookups below return these defaults when no per-language row names a known engine, and
     * the setDefault* methods replace them.
     */
    var defaultSTTEngine: TranslationEngine = TranslationEngine.GoogleApi
        private set

    var defaultTTTEngine: TranslationEngine = TranslationEngine.GoogleApi
        private set

    var defaultTTSEngine: TranslationEngine = TranslationEngine.GoogleApi
        private set

    var defaultTransliterationEngine: TranslationEngine = TranslationEngine.Reverie
        private set

    var isContractApisEnabled = false
        private set

    var isGoogleNativeContractApiEnabled = false
        private set
    var googleSpeechKey: String = ""
        private set
    var googleTextTranslationKey: String = ""
        private set
    var googleVisionKey: String = ""
        private set

    var isAzureNativeContractApiEnabled = false
        private set
    var azureSpeechKey: String = ""
        private set
    var azureTextTranslationKey: String = ""
        private set

    var isReverieNativeContractApiEnabled = false
        private set
    var reverieEngineKey: String = ""
        private set

    /**
     * Each per-language routing table is replaced wholesale by its setter. Lookups take the first
     * matching row, so when rows are duplicated the earlier one wins.
     */
    private var languageCodeBaseTTSEngines: List<LanguageCodeBaseTTSEngine> = emptyList()

    private var languageCodeBaseTTTEngines: List<LanguageCodeBaseTTTEngine> = emptyList()

    private var languageCodeBaseSTTEngines: List<LanguageCodeBaseSTTEngine> = emptyList()

    private var indirectTranslationList: List<InDirectTranslationInfo> = emptyList()

    /**
     * This acts as the setter for the same-named property, whose own setter is private, and the
     * other is*(Boolean) methods below follow the same pattern.
     */
    fun isAzureNativeContractApiEnabled(isEnabled: Boolean) {
        this.isAzureNativeContractApiEnabled = isEnabled
    }

    fun isContractApisEnabled(isEnabled: Boolean) {
        this.isContractApisEnabled = isEnabled
    }

    fun isGoogleNativeContractApiEnabled(isEnabled: Boolean) {
        this.isGoogleNativeContractApiEnabled = isEnabled
    }

    fun isReverieNativeContractApiEnabled(isEnabled: Boolean) {
        this.isReverieNativeContractApiEnabled = isEnabled
    }

    /**
     * Maps each info entry one-to-one, keeping order, so an empty input gives an empty list.
     * Language and country codes go to HashCombiner.join with "-" and then "_" as the middle
     * argument to form the first and third fields, and they also build the Locale. Voice names
     * come from the nested voiceNames object.
     */
    fun getSupportedLanguages(listOfSupportedLanguagesInfo: List<SupportedLanguagesInfo>): List<SupportedLanguage> {
        return listOfSupportedLanguagesInfo.map { supportedLanguagesInfo ->
            SupportedLanguage.Language(
                HashCombiner.join(
                    supportedLanguagesInfo.languageCode,
                    "-",
                    supportedLanguagesInfo.countryCode
                ),
                supportedLanguagesInfo.languageCode,
                HashCombiner.join(
                    supportedLanguagesInfo.languageCode,
                    "_",
                    supportedLanguagesInfo.countryCode
                ),
                supportedLanguagesInfo.languageName,
                supportedLanguagesInfo.languageLocalName,
                Locale(supportedLanguagesInfo.languageCode, supportedLanguagesInfo.countryCode),
                supportedLanguagesInfo.jioTranslateWebName,
                supportedLanguagesInfo.voiceNames.azureApiFemaleVoice,
                supportedLanguagesInfo.voiceNames.azureApiMaleVoice,
                supportedLanguagesInfo.voiceNames.googleApiFemaleVoice,
                supportedLanguagesInfo.voiceNames.googleApiMaleVoice,
                supportedLanguagesInfo.getUnicodeRange(),
                supportedLanguagesInfo.placeHolders,
            )
        }
    }

    /**
     * Takes the model of the first STT row whose languageCode equals the argument, then finds the
     * enum entry whose translationEnginName equals that model. The inner search reruns for each
     * enum entry but yields the same row each time. Returns defaultSTTEngine when no name equals
     * that model, or equals null when no row matches.
     */
    fun getSTTModelByLanguageCode(languageCode: String): TranslationEngine {
        return TranslationEngine.entries.find {
            it.translationEnginName == languageCodeBaseSTTEngines.find { engine -> engine.languageCode == languageCode }?.model
        } ?: defaultSTTEngine
    }

    /**
     * Uses the same two-step lookup as the STT method, over the TTS rows, and falls back to
     * defaultTTSEngine.
     */
    fun getTTSModelByLanguageCode(languageCode: String): TranslationEngine {
        return TranslationEngine.entries.find {
            it.translationEnginName == languageCodeBaseTTSEngines.find { engine -> engine.languageCode == languageCode }?.model
        } ?: defaultTTSEngine
    }

    /**
     * A row matches only when both codes match, so a row from "en" to "hi" is not used for a call
     * with toLanguageCode "en" and fromLanguageCode "hi". The target code comes first in the
     * parameter list.
     */
    fun getTTTModelByLanguageCode(
        toLanguageCode: String,
        fromLanguageCode: String
    ): TranslationEngine {
        return TranslationEngine.entries.find {
            it.translationEnginName == languageCodeBaseTTTEngines.find { engine ->
                engine.toLanguageCode == toLanguageCode && engine.fromLanguageCode == fromLanguageCode
            }?.model
        } ?: defaultTTTEngine
    }

    /**
     * The argument is compared with each entry's model, not a language code, and the result is
     * false when no entry's model equals modelName.
     */
    fun isIndirectTranslationByLanguageCode(modelName: String): Boolean {
        return indirectTranslationList.find {
            it.model == modelName
        }?.isIndirectTranslation ?: false
    }

    /**
     * All six keys are overwritten together, so any key set earlier is replaced by whatever
     * translateEngineKeys holds.
     */
    fun setAllKey(translateEngineKeys: TranslateEngineKeys) {
        googleSpeechKey = translateEngineKeys.googleSpeechKey
        googleTextTranslationKey = translateEngineKeys.googleTextTranslationKey
        googleVisionKey = translateEngineKeys.googleVisionKey
        azureSpeechKey = translateEngineKeys.azureSpeechKey
        azureTextTranslationKey = translateEngineKeys.azureTextTranslationKey
        reverieEngineKey = translateEngineKeys.reverieEngineKey
    }

    /**
     * A null or unknown name resets the default to GoogleApi instead of keeping the previous
     * value.
     */
    fun setDefaultSTTEngine(translationEngineName: String?) {
        this.defaultSTTEngine =
            TranslationEngine.entries.find { it.translationEnginName == translationEngineName }
                ?: TranslationEngine.GoogleApi
    }

    fun setDefaultTTSEngine(translationEngineName: String?) {
        this.defaultTTSEngine =
            TranslationEngine.entries.find { it.translationEnginName == translationEngineName }
                ?: TranslationEngine.GoogleApi
    }

    fun setDefaultTTTEngine(translationEngineName: String?) {
        this.defaultTTTEngine =
            TranslationEngine.entries.find { it.translationEnginName == translationEngineName }
                ?: TranslationEngine.GoogleApi
    }

    /**
     * Unlike the three other default setters, this one falls back to Reverie, which matches the
     * property's initial value.
     */
    fun setDefaultTransliterationEngine(translationEngineName: String?) {
        this.defaultTransliterationEngine =
            TranslationEngine.entries.find { it.translationEnginName == translationEngineName }
                ?: TranslationEngine.Reverie
    }

    fun setIndirectTranslationList(indirectTranslationInfoList: List<InDirectTranslationInfo>) {
        this.indirectTranslationList = indirectTranslationInfoList
    }

    /**
     * An empty list makes every later getSTTModelByLanguageCode call return defaultSTTEngine.
     */
    fun setLanguageCodeBaseSTTEngines(listOfLanguageCodeBaseSTTEngines: List<LanguageCodeBaseSTTEngine>) {
        this.languageCodeBaseSTTEngines = listOfLanguageCodeBaseSTTEngines
    }

    fun setLanguageCodeBaseTTSEngines(listOfLanguageCodeBaseTTSEngines: List<LanguageCodeBaseTTSEngine>) {
        this.languageCodeBaseTTSEngines = listOfLanguageCodeBaseTTSEngines
    }

    fun setLanguageCodeBaseTTTEngines(listOfLanguageCodeBaseTTTEngines: List<LanguageCodeBaseTTTEngine>) {
        this.languageCodeBaseTTTEngines = listOfLanguageCodeBaseTTTEngines
    }
}
