/*
 * Stores app settings as key-value pairs in an encrypted SharedPreferences file, behind the
 * JtPreferences interface. Every read and write goes through getPreferences, which creates the
 * encrypted store on first use and caches it in preference. If creation fails with a
 * GeneralSecurityException, the stored file and the default master key are removed and creation is
 * tried once more. A second failure is not caught. Writes use apply, so the in-memory value
 * changes at once while the disk write happens in the background.
 */
package com.galsavik.translation.network.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.File
import java.security.GeneralSecurityException
import java.security.KeyStore

class JtEncryptedJtPreferences(val applicationContext: Context) : JtPreferences {
    private companion object {
        private const val PREFERENCES_NAME = "jio_meet_preferences"
    }

    var preference: SharedPreferences? = null

    /**
     * Synchronized so two threads on first use cannot both build the store; once preference is
     * set, later calls return it without building again.
     */
    @Synchronized
    fun getPreferences(): SharedPreferences =
            preference ?: run {
                try {
                    preference = createSharedPreferences()
                } catch (e: GeneralSecurityException) {
                    deleteSharedPreferences()
                    preference = createSharedPreferences()
                }
                preference ?: applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            }

    private fun createSharedPreferences(): SharedPreferences =
            EncryptedSharedPreferences.create(
                    applicationContext,
                    PREFERENCES_NAME,
                    MasterKey.Builder(applicationContext)
                            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                            .build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )

    // Removes the unreadable encrypted store and its master key so both can be recreated.
    private fun deleteSharedPreferences() {
        try {
            // Points at the XML file that SharedPreferences keeps under the app data directory's
            // shared_prefs folder, named by PREFERENCES_NAME.
            val sharedPreferencesFile = File("${applicationContext.filesDir.parent}/shared_prefs/$PREFERENCES_NAME.xml")
            clearSharedPreference()
            if (sharedPreferencesFile.exists()) {
                sharedPreferencesFile.delete()
            }

            // AndroidKeyStore must be loaded with a null parameter before entries can be deleted;
            // removing the default alias lets the next MasterKey.Builder call generate a fresh
            // key.
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
        } catch (e: Exception) {
            // Failures are only logged, so getPreferences still goes on to its second creation
            // attempt.
            e.printStackTrace()
        }
    }

    override fun clear() {
        getPreferences().edit().clear().apply()
    }

    override fun clearAllExcept(vararg keys: String) {
        val prefKeys = getPreferences().all.keys
        // Each key not listed in keys is removed with its own apply call; e.g. stored a, b, c with
        // keys ("b") removes a and c and keeps b.
        prefKeys.filterNot { keys.contains(it) }.forEach { delete(it) }
    }

    override fun delete(key: String) {
        getPreferences().edit().remove(key).apply()
    }

    override fun saveBoolean(key: String, value: Boolean) {
        getPreferences().edit().putBoolean(key, value).apply()
    }

    override fun getBoolean(key: String, fallback: Boolean): Boolean = getPreferences().getBoolean(key, fallback)

    override fun saveInt(key: String, value: Int) {
        getPreferences().edit().putInt(key, value).apply()
    }

    override fun getInt(key: String, fallback: Int): Int = getPreferences().getInt(key, fallback)

    override fun saveLong(key: String, value: Long) {
        getPreferences().edit().putLong(key, value).apply()
    }

    override fun getLong(key: String, fallback: Long): Long = getPreferences().getLong(key, fallback)

    /**
     * Android treats a null value here as removing the key, and the same holds for saveStringSet.
     */
    override fun saveString(key: String, value: String?) {
        getPreferences().edit().putString(key, value).apply()
    }

    override fun getString(key: String, fallback: String?): String? = getPreferences().getString(key, fallback)

    override fun saveStringSet(key: String, values: Set<String>?) {
        getPreferences().edit().putStringSet(key, values).apply()
    }

    override fun getStringSet(key: String, fallback: Set<String>?): Set<String>? =
            getPreferences().getStringSet(key, fallback)

    override fun contains(key: String): Boolean = getPreferences().contains(key)

    fun clearSharedPreference() {
        applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
