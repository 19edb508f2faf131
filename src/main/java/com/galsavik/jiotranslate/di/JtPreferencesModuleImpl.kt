/*
 * Backs the preference helper with EncryptedSharedPreferences, which encrypts both keys and values
 * under an Android Keystore master key. The store and the helper are both lazy, so no key work
 * happens until the helper is first read. After that, every read returns the same instance.
 */
package com.galsavik.jiotranslate.di

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.galsavik.jiotranslate.network.preferences.JtPreferenceHelper
import com.galsavik.jiotranslate.network.preferences.JtPreferenceHelperImpl

class JtPreferencesModuleImpl(private val context: Context) : JtPreferencesModule {

    /**
     * Creating the store can throw GeneralSecurityException or IOException. Because this runs
     * inside a lazy block, such a failure surfaces on the first access of jtPreferenceHelper, and
     * the next access tries again.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        createEncryptedSharedPreferences()
    }

    override val jtPreferenceHelper: JtPreferenceHelper by lazy {
        JtPreferenceHelperImpl(sharedPreferences)
    }

    /**
     * Creates or retrieves EncryptedSharedPreferences
     */
    private fun createEncryptedSharedPreferences(): SharedPreferences {
        // Create or retrieve master key for encryption
        val masterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        
        // Create encrypted shared preferences
        return EncryptedSharedPreferences.create(
            context,
            SHARED_PREFERENCE_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

}
