package com.galsavik.jiotranslate

import com.galsavik.jiotranslate.config.ConfigManager
import com.galsavik.jiotranslate.translate.SupportedLanguage

internal fun getTranslationEngine(
    configManager: ConfigManager,
    fromLanguage: SupportedLanguage,
    toLanguage: SupportedLanguage? = null,
    translationType: TranslationType
) = when (translationType){

    // STT and TTS pick a model from the source language alone; toLanguage is ignored.
    TranslationType.STT -> {
        configManager.getSTTModelByLanguageCode(
            fromLanguage.getInitialLanguageCode()
        )
    }

    TranslationType.TTS-> {
         configManager.getTTSModelByLanguageCode(
            fromLanguage.getInitialLanguageCode()
        )
    }

    TranslationType.TTT-> {
        val fromLanguageCode = fromLanguage.getInitialLanguageCode()
        // Target code comes first, source second; a null toLanguage is passed as an empty string.
        configManager.getTTTModelByLanguageCode(
            toLanguage?.getInitialLanguageCode().orEmpty(),
            fromLanguageCode
        )

    }
}
