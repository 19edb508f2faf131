package com.galsavik.translation.di

import com.galsavik.translation.network.preferences.JtPreferenceHelper

/**
 * Supplies the app's one preference helper, over the encrypted store.
 */
interface PreferencesModule {
    val jtPreferenceHelper: JtPreferenceHelper
}
