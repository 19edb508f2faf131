/*
 * Common marker type for the success and error outcomes of language detection.
 */
package com.galsavik.jiotranslate.translate.text.model

interface DetectLanguageState
