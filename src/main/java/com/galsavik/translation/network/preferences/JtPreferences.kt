/*
 * Declares the key-value operations the app uses for its settings: a save and a get for each type,
 * with every get taking a fallback argument of its type. It also declares delete, contains and
 * clearing either all keys or all but the named ones; strings and string sets may be null on both
 * sides.
 */
package com.galsavik.translation.network.preferences

/**
 * A typed key-value store; JtEncryptedJtPreferences keeps it in encrypted shared preferences.
 */
interface JtPreferences {
    fun clear()
    fun clearAllExcept(vararg keys: String)
    fun delete(key: String)
    fun saveBoolean(key: String, value: Boolean)
    fun getBoolean(key: String, fallback: Boolean): Boolean
    fun saveInt(key: String, value: Int)
    fun getInt(key: String, fallback: Int): Int
    fun saveLong(key: String, value: Long)
    fun getLong(key: String, fallback: Long): Long
    fun saveString(key: String, value: String?)
    fun getString(key: String, fallback: String?): String?
    fun saveStringSet(key: String, values: Set<String>?)
    fun getStringSet(key: String, fallback: Set<String>?): Set<String>?
    fun contains(key: String): Boolean
}
