package com.galsavik.jiotranslate.translate.helper

/**
 * An object that provides helper methods for audio translation.
 */
object TranslateHelper {

    /**
     * Checks whether the given audio buffer is silent, i.e. no 16-bit sample
     * exceeds the threshold value of 1000.
     *
     * @param buf A ByteArray representing the audio buffer.
     * @return `true` if there is a significant silence in the audio buffer, `false` otherwise.
     */
    fun isSilenceDetected(buf: ByteArray): Boolean {
        // Reads little-endian pairs: low byte masked, high byte signed. An odd-length buffer
        // throws on its last index, and an empty buffer counts as silent.
        return (0 until buf.size step 2).all {
            (buf[it + 1].toInt() shl 8) or (buf[it].toInt() and 0xFF) <= 1000
        }
    }
}
