/*
 * Keeps one shared JDSTypography chosen by language code, so every caller of get() receives the
 * same instance until the locale changes. When nothing is cached, get() builds one from the
 * current Compose locale. setLocale rebuilds and replaces the cached instance at any time.
 */
package com.galsavik.ds.compose.typography

import android.annotation.SuppressLint
import androidx.compose.ui.text.intl.Locale
import com.galsavik.ds.compose.typography.locales.AsTypography
import com.galsavik.ds.compose.typography.locales.BnTypography
import com.galsavik.ds.compose.typography.locales.EnTypography
import com.galsavik.ds.compose.typography.locales.GuTypography
import com.galsavik.ds.compose.typography.locales.HiTypography
import com.galsavik.ds.compose.typography.locales.KnTypography
import com.galsavik.ds.compose.typography.locales.MlTypography
import com.galsavik.ds.compose.typography.locales.MrTypography
import com.galsavik.ds.compose.typography.locales.OrTypography
import com.galsavik.ds.compose.typography.locales.PaTypography
import com.galsavik.ds.compose.typography.locales.TaTypography
import com.galsavik.ds.compose.typography.locales.TeTypography

object TypographyManager {
    /**
     * Public and nullable: assigning any JDSTypography overrides the locale choice, and setting it
     * to null makes the next get() rebuild from the current locale.
     */
    @SuppressLint("StaticFieldLeak")
    var mJDSTypography : JDSTypography ?= null

    fun get() : JDSTypography = mJDSTypography ?: run {
        get(Locale.current)
    }

    // Picks the typography by language code and caches it
    private fun get(locale: Locale) : JDSTypography {
        // Only the language part is matched, so en-IN and en-US both give EnTypography, and any
        // unlisted code such as fr falls back to EnTypography.
        return when (locale.language) {
            "bn" -> BnTypography()
            "en" -> EnTypography()
            "hi" -> HiTypography()
            "kn" -> KnTypography()
            "ml" -> MlTypography()
            "te" -> TeTypography()
            "ta" -> TaTypography()
            "gu" -> GuTypography()
            "as" -> AsTypography()
            "mr" -> MrTypography()
            "or" -> OrTypography()
            "pa" -> PaTypography()
            else -> EnTypography()
        }.also {
            mJDSTypography = it
        }
    }

    public fun setLocale(locale: Locale) {
        mJDSTypography = get(locale)
    }
}
