package com.galsavik.translation.di

import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.util.TranslationLimitHelper

class JtTranslationLimitHelperImpl(
    private val jtPreferenceHelper: JtPreferenceHelper,
    private val profileRepository: ProfileRepository
) : JtTranslationLimitHelper {
    override val translationLimitHelper: TranslationLimitHelper by lazy {
        TranslationLimitHelper(jtPreferenceHelper, profileRepository)
    }
}
