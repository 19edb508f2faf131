package com.galsavik.jiotranslate.translate.text.event

import com.galsavik.jiotranslate.translate.SupportedLanguage
import java.math.BigInteger

/**
 * Speech recognised so far in the language the user speaks. Engines replace it through copy as
 * phrases arrive, so every snapshot handed to a caller keeps its own text.
 *
 * @param speakingDuration summed duration of the recognised phrases, as the engine reports it.
 * @param speakingText the recognised text.
 * @param inputLanguage the language recognition ran in.
 * @param isLiveTranslation true while a live session sends interim text.
 * @param isTranslating true when the text is being translated next.
 * @param isFinalText true for the last text of a session.
 */
data class SpeakingInputLanguage(
    val speakingDuration: BigInteger? = BigInteger.ZERO,
    val speakingText: String = "",
    val inputLanguage: SupportedLanguage? = null,
    val isLiveTranslation: Boolean = false,
    val isTranslating: Boolean = false,
    val isFinalText: Boolean = false
) : TextTranslationState
