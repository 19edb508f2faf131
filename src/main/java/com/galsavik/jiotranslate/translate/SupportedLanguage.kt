/*
 * Describes each language the app can work in as one value that bundles its language codes, Java
 * locale, voice names for two speech services, a Unicode code-point range and the on-screen
 * placeholder texts shown in that language. Hindi and English are fixed singletons, and Language
 * holds any other combination of the same thirteen properties.
 */
package com.galsavik.jiotranslate.translate

import com.galsavik.jiotranslate.config.model.Placeholders
import java.util.Locale
import kotlin.ranges.IntRange

/**
 * Because the class is sealed, a when over SupportedLanguage is exhaustive once it covers
 * Language, Hindi and English. The properties are open so that Language can redeclare them as
 * data-class constructor properties.
 */
sealed class SupportedLanguage(
    open val languageCode: String,
    open val initialLanguageCode: String,
    open val googleLanguageCode: String,
    open val languageName: String,
    open val languageLocalName: String,
    open val locale: Locale,
    open val jioTranslateWebName: String,
    open val speechToTextFemaleVoiceName: String,
    open val speechToTextMaleVoiceName: String,
    open val googleApiFemaleVoiceName: String,
    open val googleApiMaleVoiceName: String,
    open val uniCodeRange: IntRange,
    open val placeholders: Placeholders
) {
    /**
     * Its generated equals, hashCode, copy and toString use all thirteen properties. Two instances
     * with equal fields are therefore equal, while Hindi and English each equal only themselves.
     */
    data class Language(
        override val languageCode: String,
        override val initialLanguageCode: String,
        override val googleLanguageCode: String,
        override val languageName: String,
        override val languageLocalName: String,
        override val locale: Locale,
        override val jioTranslateWebName: String,
        override val speechToTextFemaleVoiceName: String,
        override val speechToTextMaleVoiceName: String,
        override val googleApiFemaleVoiceName: String,
        override val googleApiMaleVoiceName: String,
        override val uniCodeRange: IntRange,
        override val placeholders: Placeholders
    ) : SupportedLanguage(
        languageCode,
        initialLanguageCode,
        googleLanguageCode,
        languageName,
        languageLocalName,
        locale,
        jioTranslateWebName,
        speechToTextFemaleVoiceName,
        speechToTextMaleVoiceName,
        googleApiFemaleVoiceName,
        googleApiMaleVoiceName,
        uniCodeRange,
        placeholders
    )

    /**
     * The inclusive range 0x0900..0x097F is the Devanagari block, which holds 0x97F - 0x900 + 1 =
     * 128 code points. A character c lies inside it when 0x0900 <= c.code <= 0x097F.
     */
    data object Hindi : SupportedLanguage(
        languageCode = "hi-IN",
        initialLanguageCode = "hi",
        googleLanguageCode = "hi_IN",
        languageName = "Hindi",
        languageLocalName = "हिंदी",
        locale = Locale("hi", "IN"),
        jioTranslateWebName = "Hindi",
        speechToTextFemaleVoiceName = "hi-IN-SwaraNeural",
        speechToTextMaleVoiceName = "hi-IN-MadhurNeural",
        googleApiFemaleVoiceName = "hi-IN-Neural2-A",
        googleApiMaleVoiceName = "hi-IN-Neural2-B",
        uniCodeRange = 0x0900..0x097F,
        placeholders =  Placeholders(
            textTranslation = "पाठ दर्ज करें",
            translatedText = "अनुवादित पाठ",
            pleaseWait = "कृपया प्रतीक्षा करें...",
            press_mic = "बातचीत शुरू करने के लिए माइक दबाएं",
            speaking = "बोला जा रहा है"
        )
    )
    /**
     * The range 0x0020..0x007E is printable ASCII, from space to tilde, which holds 0x7E - 0x20 +
     * 1 = 95 code points.
     */
    data object English : SupportedLanguage(
        locale = Locale.US,
        languageCode = "en-US",
        initialLanguageCode = "en",
        googleLanguageCode = "en-US",
        languageName = "English",
        languageLocalName= "English",
        jioTranslateWebName = "English",
        speechToTextFemaleVoiceName = "en-US-AvaNeural",
        speechToTextMaleVoiceName = "en-US-AndrewNeural",
        googleApiFemaleVoiceName = "en-US-Standard-F",
        googleApiMaleVoiceName = "en-US-Standard-A",
        uniCodeRange = 0x0020..0x007E,
        placeholders =  Placeholders(
            textTranslation = "Enter text",
            translatedText = "Translated text",
            pleaseWait = "Please Wait...",
            press_mic="Press mic to begin conversation",
            speaking = "Speaking"
        )
    )
}
