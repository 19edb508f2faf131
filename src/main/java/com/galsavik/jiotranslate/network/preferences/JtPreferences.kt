/*
 * Contract for a string-keyed preference store with typed getters and setters, plus single-key and
 * bulk removal.
 */
package com.galsavik.jiotranslate.network.preferences

/**
 * Key-value store the SDK's preference classes write through, so the encrypted store can be
 * swapped without touching its users. Getters return the fallback when the key is absent.
 */
interface JtPreferences {
    /**
     * With a nullable fallback, a caller can pass null and read an absent key as null.
     */
    fun getString(key: String, fallback: String?): String?
    fun saveString(key: String, value: String?)
    fun getStringSet(key: String, fallback: Set<String>?): Set<String>?
    fun saveStringSet(key: String, values: Set<String>?)
    fun getInt(key: String, fallback: Int): Int
    fun saveInt(key: String, value: Int)
    fun getLong(key: String, fallback: Long): Long
    fun saveLong(key: String, value: Long)
    fun getBoolean(key: String, fallback: Boolean): Boolean
    fun saveBoolean(key: String, value: Boolean)
    fun delete(key: String)
    fun clear()
    /**
     * Removes every stored key except the ones listed.
     */
    fun clearAllExcept(vararg keys: String)
    fun contains(key: String): Boolean
}
