package com.galsavik.jiotranslate.translate.extension

import com.galsavik.translation.logger.Logger
import kotlin.math.roundToLong

/**
 * Extension function to get the audio duration in seconds from a ByteArray.
 *
 * @receiver The ByteArray for which the duration is calculated.
 * @return The audio duration in seconds.
 */
internal fun ByteArray.getAudioDurationInSeconds(): Int {
    // Each 16-bit sample is two bytes, so size/2 is the sample count; 64000 bytes gives 32000
    // samples, which is 2.0 seconds at 16000 Hz.
    return try {
        // 16-bit samples at 16000 Hz
        val duration = (this.size / 2).toDouble() / 16000
        // Rounds to the nearest second, so 0.4 s becomes 0 and 1.5 s becomes 2.
        duration.roundToLong().toInt()
    } catch (e: Exception) {
        Logger.error("JioTranslationApiImpl", "Fail to get audio duration", e)
        0
    }
}
