/*
 * Exposes the preference helper shared by the header interceptor and the token module.
 */
package com.galsavik.jiotranslate.di

import com.galsavik.jiotranslate.network.preferences.JtPreferenceHelper

interface JtPreferencesModule {
    val jtPreferenceHelper: JtPreferenceHelper
}
