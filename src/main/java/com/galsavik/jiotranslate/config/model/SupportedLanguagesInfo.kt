/*
 * Describes one supported language as Gson parses it from JSON, grouping its codes, names, voice
 * and placeholder settings with an optional Unicode range that getUnicodeRange turns into integer
 * bounds.
 */
package com.galsavik.jiotranslate.config.model

import com.google.gson.annotations.SerializedName

data class SupportedLanguagesInfo(
    @SerializedName("languageLocalName")
    val languageLocalName: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("jioTranslateWebName")
    val jioTranslateWebName: String,
    @SerializedName("voiceNames")
    val voiceNames: VoiceNames,
    @SerializedName("placeHolders")
    val placeHolders: Placeholders,
    @SerializedName("languageCode")
    val languageCode: String,
    @SerializedName("languageName")
    val languageName: String,
    @SerializedName("unicode")
    val uniCodeRange: UniCodeRange? = null
) {
    fun getUnicodeRange(): IntRange {
        // With no unicode entry, the whole 0x0000..0xFFFF range is used.
        if (uniCodeRange == null) return IntRange(0x0000, 0xFFFF)
        // Bounds are hex strings with a two-character prefix before the digits
        val lRange = uniCodeRange.start.substring(2).toInt(16)
        // For example, a start of "0x0900" parses to 2304; a bound that is not valid hex after the
        // prefix throws NumberFormatException.
        val rRange = uniCodeRange.end.substring(2).toInt(16)
        return IntRange(lRange, rRange)
    }
}
