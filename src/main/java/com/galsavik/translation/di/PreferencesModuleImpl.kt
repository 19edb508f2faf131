package com.galsavik.translation.di

import android.content.Context
import com.galsavik.translation.network.preferences.JtEncryptedJtPreferences
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.network.preferences.JtPreferenceHelperImpl

/**
 * The helper reads and writes JtEncryptedJtPreferences' store, which falls back to plain shared
 * preferences of the same name where the key store cannot be used.
 */
class PreferencesModuleImpl(private val context: Context) : PreferencesModule {
    override val jtPreferenceHelper: JtPreferenceHelper by lazy {
        JtPreferenceHelperImpl(JtEncryptedJtPreferences(context.applicationContext).getPreferences())
    }
}
