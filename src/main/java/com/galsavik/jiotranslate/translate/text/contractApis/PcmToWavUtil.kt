/*
 * Prefixes raw PCM with a 44-byte little-endian WAV header, written in one ByteBuffer pass.
 */
package com.galsavik.jiotranslate.translate.text.contractApis

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The recorder gives raw PCM, while /translator/stt takes a WAV file, so the captured bytes get the
 * 44-byte RIFF header put in front of them.
 */
internal object PcmToWavUtil {
    /**
     * @param pcm the samples; null gives a header with no data.
     * @param bitrate bits per sample.
     */
    fun pcmToWav(pcm: ByteArray?, channel: Int, sampleRate: Int, bitrate: Int): ByteArray {
        val data = pcm ?: ByteArray(0)
        // Bytes per sample frame: mono 16-bit gives 1 * 16 / 8 = 2, so at 16000 Hz the byte-rate
        // field is 32000.
        val blockAlign = channel * bitrate / 8
        // The RIFF size is the file length minus its first 8 bytes (36 + data); 16 is the PCM fmt
        // chunk size and 1 is the PCM format code.
        return ByteBuffer.allocate(44 + data.size).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(channel.toShort())
            .putInt(sampleRate).putInt(sampleRate * blockAlign).putShort(blockAlign.toShort())
            .putShort(bitrate.toShort())
            .put("data".toByteArray()).putInt(data.size).put(data)
            .array()
    }
}
