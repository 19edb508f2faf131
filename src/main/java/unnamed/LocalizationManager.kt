/*
 * Holds one process-wide JSON table of localized strings loaded from a raw resource chosen by
 * language code. initialize takes the code either from the stored preference or from the
 * selected-language singleton, then calls load, and setLanguage reloads the table for a new
 * language. A successful load replaces the whole table. Until the first successful load the table
 * is empty, so every lookup returns its default value.
 */
package unnamed

import android.content.Context
import android.util.Log

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.util.JioTranslateUiKitSingleton

import org.json.JSONObject

object LocalizationManager {
    private var localizations: JSONObject = JSONObject()

    private fun rawResourceFor(languageCode: String): Int {
        // Only the part before the first hyphen is used, so "pa-IN" becomes "pa". An empty code
        // gives "" and falls back to English.
        val base = languageCode.split("-")[0]
        return when (base) {
            "en" -> R.raw.en
            "hi" -> R.raw.hi
            "ar" -> R.raw.ar
            "as" -> R.raw.asm
            "bn" -> R.raw.bn
            "de" -> R.raw.de
            "es" -> R.raw.es
            "fr" -> R.raw.fr
            "gu" -> R.raw.gu
            "it" -> R.raw.it
            "ja" -> R.raw.ja
            "kn" -> R.raw.kn
            "ml" -> R.raw.ml
            "mr" -> R.raw.mr
            "or" -> R.raw.or
            "pa" -> R.raw.pa
            "ru" -> R.raw.ru
            "ta" -> R.raw.ta
            "te" -> R.raw.te
            "ur" -> R.raw.ur
            "zh" -> R.raw.zh
            else -> R.raw.en
        }
    }

    fun load(context: Context, languageCode: String) {
        try {
            val rawResId = rawResourceFor(languageCode)
            val json = context.resources.openRawResource(rawResId).bufferedReader().use { it.readText() }
            // The table is assigned only after parsing succeeds, so a bad file keeps the previous
            // table.
            localizations = JSONObject(json)
        } catch (e: Exception) {
            // Failures are logged and not rethrown, so callers never see them.
            Log.e("LocalizationManager", "Failed to load localization for $languageCode", e)
        }
    }

    fun getLocalizedString(key: String, values: Map<String, String> = emptyMap(), defaultValue: String = ""): String {
        var result = localizations.optString(key, defaultValue)
        // Each map key is replaced as a literal substring. For example, {"{n}" to "3"} turns
        // "Delete {n} items" into "Delete 3 items".
        values.forEach { result = result.replace(it.key, it.value) }
        return result
    }

    fun initialize(context: Context, isRemoteNotification: Boolean = false) {
        val languageCode =
            if (isRemoteNotification) JioTranslationUiKit.preferencesModule.jtPreferenceHelper.getAppLanguage()
            else JioTranslateUiKitSingleton.instance.appSelectedLanguage.languageCode
        load(context, languageCode)
    }

    fun setLanguage(context: Context, language: SupportedLanguage) {
        load(context, language.languageCode)
    }
}
