package com.galsavik.jiotranslate.config.model

import com.google.gson.annotations.SerializedName

/**
 * How long typed text must stay unchanged before live translation runs, when live translation is
 * not triggered by spaces. The config gives seconds; callers wait in milliseconds.
 */
data class LiveTranslationEnabledOnTime(
    @SerializedName("threshold")
    val threshold: Double? = null
) {
    /** Null when the config gives no threshold, so callers fall back to their own default. */
    fun getThresholdInMillis(): Long? = threshold?.let { (it * 1000).toLong() }
}
