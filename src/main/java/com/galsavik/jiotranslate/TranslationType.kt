/*
 * Selects which ConfigManager engine table getTranslationEngine consults.
 */
package com.galsavik.jiotranslate

enum class TranslationType {
    STT, TTS, TTT
}
