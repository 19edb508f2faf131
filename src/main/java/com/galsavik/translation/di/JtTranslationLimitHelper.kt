package com.galsavik.translation.di

import com.galsavik.translation.util.TranslationLimitHelper

/**
 * Hands out the one helper that counts and checks the non-Jio usage limits.
 */
interface JtTranslationLimitHelper {
    val translationLimitHelper: TranslationLimitHelper
}
