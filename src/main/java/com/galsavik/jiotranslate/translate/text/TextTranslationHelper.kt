package com.galsavik.jiotranslate.translate.text

import android.text.Html
import android.text.Spanned

object TextTranslationHelper {
    fun replaceHtmlEntities(inputText: String): String {
        // Legacy mode parses the text as HTML, so entities such as &amp; decode and any tags are
        // dropped from the result.
        val spanned: Spanned = Html.fromHtml(inputText, Html.FROM_HTML_MODE_LEGACY)
        return spanned.toString()
    }
}
