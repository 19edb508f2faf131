/*
 * Checks TranslateHelper.isSilenceDetected on hand-built PCM. A buffer counts as silence when no
 * sample is above 1000: 0, 1000 and -3000 pass, while a single 1001 breaks it.
 */
package com.galsavik.jiotranslate.translate.helper

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The silence rule that decides when a recording has nothing left to translate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TranslateHelperTest {

    /** Little-endian 16-bit PCM, as the recorder delivers it. */
    private fun pcm(vararg samples: Int) = ByteArray(samples.size * 2).also { buf ->
        samples.forEachIndexed { i, s ->
            buf[2 * i] = (s and 0xFF).toByte()
            // shr keeps the sign, so -3000 (0xF448) is stored as the bytes 0x48 and 0xF4.
            buf[2 * i + 1] = (s shr 8).toByte()
        }
    }

    @Test
    fun silenceIsNoSampleAboveTheThreshold() {
        assertTrue(TranslateHelper.isSilenceDetected(pcm(0, 1000, -3000)))
        assertFalse(TranslateHelper.isSilenceDetected(pcm(0, 1001, 0)))
    }
}
