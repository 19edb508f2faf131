/*
 * Provides a key-value store backed by Android encrypted shared preferences, which is built on
 * first use and then cached. Every read and write goes through getPreferences, which creates the
 * encrypted instance once under a lock and reuses it afterwards. If creation fails with a security
 * error, the file on disk and the keystore master key are wiped and creation is tried again.
 * Writes use apply, so they change memory at once and reach disk later.
 */
package com.galsavik.jiotranslate.network.preferences

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import androidx.security.crypto.MasterKey
import androidx.security.crypto.MasterKey.KeyScheme
import java.io.File
import java.security.GeneralSecurityException
import java.security.KeyStore

class JtEncryptedJtPreferences(val applicationContext: Context) : JtPreferences {

    /**
     * Cached instance, null until getPreferences first succeeds and then reused by every later
     * call.
     */
    var preference: SharedPreferences? = null

    private fun createSharedPreferences(): SharedPreferences {
        // Keys use AES256_SIV, which is deterministic, so a key name always encrypts to the same
        // stored name and lookups work. Values use AES256_GCM.
        return EncryptedSharedPreferences.create(
            applicationContext,
            PREFERENCES_NAME,
            MasterKey.Builder(applicationContext).setKeyScheme(KeyScheme.AES256_GCM).build(),
            PrefKeyEncryptionScheme.AES256_SIV,
            PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Synchronized so that two threads making the first call cannot both build the instance.
     */
    @Synchronized
    fun getPreferences(): SharedPreferences {
        preference?.let { return it }
        try {
            preference = createSharedPreferences()
        } catch (e: GeneralSecurityException) {
            // Wipes the stored file and master key so the retry starts from an empty store, which
            // means earlier values are lost.
            deleteSharedPreferences()
            // try one more time before defaulting to normal shared preferences;
            preference = createSharedPreferences()
        }
        return preference ?: applicationContext.getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE)
    }

    private fun deleteSharedPreferences() {
        try {
            // SharedPreferences files live in shared_prefs under the app data directory, which is
            // the parent of filesDir.
            val filePath = File(applicationContext.filesDir.parent + "/shared_prefs/${PREFERENCES_NAME}.xml")
            clearSharedPreference()
            if (filePath.exists()) filePath.delete()
            // remove the stored master key
            KeyStore.getInstance("AndroidKeyStore").apply {
                // The AndroidKeyStore has to be loaded before any entry can be deleted.
                load(null)
                deleteEntry("_androidx_security_master_key_")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearSharedPreference() {
        applicationContext.getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE).edit().clear()
            .apply()
    }

    override fun getString(key: String, fallback: String?): String? {
        return getPreferences().getString(key, fallback)
    }

    override fun saveString(key: String, value: String?) = getPreferences().edit().putString(
        key, value
    ).apply()

    override fun getStringSet(key: String, fallback: Set<String>?): Set<String>? {
        return getPreferences().getStringSet(key, fallback)
    }

    override fun saveStringSet(key: String, values: Set<String>?) = getPreferences().edit().putStringSet(
        key, values
    ).apply()

    override fun getInt(key: String, fallback: Int): Int {
        return getPreferences().getInt(key, fallback)
    }

    override fun saveInt(key: String, value: Int) = getPreferences().edit().putInt(key, value).apply()

    override fun getLong(key: String, fallback: Long): Long {
        return getPreferences().getLong(key, fallback)
    }

    override fun saveLong(key: String, value: Long) = getPreferences().edit().putLong(key, value).apply()

    override fun getBoolean(key: String, fallback: Boolean): Boolean {
        return getPreferences().getBoolean(key, fallback)
    }

    override fun saveBoolean(key: String, value: Boolean) =
        getPreferences().edit().putBoolean(key, value).apply()

    override fun delete(key: String) = getPreferences().edit().remove(key).apply()
    override fun clear() = getPreferences().edit().clear().apply()

    /**
     * Takes all current keys, then removes each one not passed in. For example, stored keys a, b
     * and c with clearAllExcept("b") leave only b. Each removal is applied separately.
     */
    override fun clearAllExcept(vararg keys: String) = getPreferences().all.keys.filterNot {
        keys.contains(
            it
        )
    }.forEach {
        delete(it)
    }

    override fun contains(key: String): Boolean {
        return getPreferences().contains(key)
    }

    private companion object {
        /**
         * The encrypted store, its file on disk and the plain handle in clearSharedPreference all
         * use this one name.
         */
        private const val PREFERENCES_NAME = "jio_meet_preferences"
    }
}
