/*
 * Implements the helper over one injected SharedPreferences, mapping each method to a fixed key
 * string from the companion object. Writes go through put, which picks the typed setter from the
 * value's runtime type and commits with apply. Reads go through getString and getBoolean, which
 * default to an empty string and false, so getters never return null. The config is kept as JSON
 * text and parsed with Gson on each getConfig call. The JWT token methods and the login token
 * methods share one key.
 */
package com.galsavik.jiotranslate.network.preferences

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsavik.jiotranslate.config.model.ConfigResponse

class JtPreferenceHelperImpl( private val sharedPreferences: SharedPreferences ) : JtPreferenceHelper {

    /**
     * These are the key names as written to storage; renaming one leaves values saved under the
     * old name unread.
     */
    companion object {
        private const val REFRESH_TOKEN = "refToken"
        private const val JWT_TOKEN = "jwtToken"
        private const val JWT_EXPIRES_ON = "jwt_expires_on"
        private const val REFRESH_TOKEN_EXPIRES_ON = "refresh_token_expires_on"
        private const val USER_NAME = "username"
        private const val CONTACT_NUMBER = "contactNumber"
        private const val USER_LAST_NAME = "userLastName"
        private const val USER_ID = "userId"
        private const val GENDER = "gender"
        private const val CONFIG_JSON = "config_json"

        private const val JIO_CLOUD_PUBLIC_KEY = "jioCloudPublicKey"
        private const val IS_ONBOARDING = "is_onboarding"
        private const val LANGUAGE_CODE = "language_code"
        private const val FCM_TOKEN = "fcmToken"
        private const val BP_USER_ID = "bpUserID"
    }
    /**
     * Defaults to false, so isOnBoardingDone reports false until setOnBoardingDone has been
     * called.
     */
    private fun getBoolean(key: String, defaultValue: Boolean = false) =
        sharedPreferences.getBoolean(key, defaultValue)

    /**
     * The elvis covers a null from the platform, so an absent key and a stored empty string both
     * read as empty.
     */
    private fun getString(key: String, defaultValue: String = "") =
        sharedPreferences.getString(key, defaultValue) ?: defaultValue

    /**
     * Only String and Boolean values reach this from the methods below. Any type outside the five
     * listed throws IllegalArgumentException before anything is committed.
     */
    private fun put(key: String, value: Any) {
        // apply updates the in-memory values at once and writes to disk in the background, so no
        // result or error comes back.
        sharedPreferences.edit().apply {
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                is String -> putString(key, value)
                else -> throw IllegalArgumentException("Invalid data type")
            }
        }.apply()
    }

    private fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    override fun putRefreshToken(token: String) {
        put(REFRESH_TOKEN, token)
    }

    override fun getRefreshToken(): String = getString(REFRESH_TOKEN)

    override fun clearRefreshToken() = remove(REFRESH_TOKEN)

    override fun putJwtToken( jwt: String) {
        put(JWT_TOKEN, jwt)
    }

    override fun getJwtToken(): String= getString(JWT_TOKEN)

    override fun clearJwtToken() = remove(JWT_TOKEN)

    override fun putJwtExpiresOn( expiry: String) {
        put(JWT_EXPIRES_ON, expiry)
    }

    override fun getJwtExpiresOn(): String = getString(JWT_EXPIRES_ON)

    override fun clearJwtExpiresOn() = remove(JWT_EXPIRES_ON)

    override fun putJwtRefreshTokenExpiresOn( expiry: String) {
        put(REFRESH_TOKEN_EXPIRES_ON, expiry)
    }

    override fun getJwtRefreshTokenExpiresOn(): String = getString(REFRESH_TOKEN_EXPIRES_ON)

    override fun clearJwtRefreshTokenExpiresOn() = remove(
        REFRESH_TOKEN_EXPIRES_ON
    )
    override fun putConfigJson(configJson: String) {
        put(CONFIG_JSON, configJson)
    }

    /**
     * Reads JWT_TOKEN, the same key as getJwtToken, so putLoginToken and putJwtToken overwrite
     * each other.
     */
    override fun getLoginToken(): String = getString(JWT_TOKEN)

    override fun putLoginToken(token: String) {
        put(JWT_TOKEN, token)
    }

    override fun putJioCloudPublicKey(jioCloudPublicKey: String) {
        put(JIO_CLOUD_PUBLIC_KEY, jioCloudPublicKey)
    }

    override fun getJioCloudPublicKey(): String {
        return getString(JIO_CLOUD_PUBLIC_KEY)
    }


    override fun isOnBoardingDone(): Boolean { return getBoolean(IS_ONBOARDING) }

    override fun setOnBoardingDone(isOnBoardingDone: Boolean) {
        put(IS_ONBOARDING, isOnBoardingDone)
    }

    override fun putLanguageCode(languageCode: String) {
        put(LANGUAGE_CODE, languageCode)
    }

    override fun getLanguageCode(): String {
        return getString(LANGUAGE_CODE)
    }

    /**
     * A missing key yields an empty string, for which Gson returns null. Malformed JSON throws and
     * is caught here, so both cases give null. A new Gson parses the string on every call.
     */
    override fun getConfig(): ConfigResponse? {
        return try {
            val json = getString(CONFIG_JSON)
             Gson().fromJson(json, object : TypeToken<ConfigResponse>() {}.type)
        } catch (e: Exception) { null }
    }

    /**
     * Removes every entry in this preferences file, tokens and the onboarding flag included, not
     * only the keys named above.
     */
    override fun clearAll() {
        sharedPreferences.edit().clear().apply()
    }

    /**
     * The first name is stored under the key "username".
     */
    override fun putUserFirstName(name: String) {
        put(USER_NAME, name)
    }

    override fun getUserFirstName(): String {
       return getString(USER_NAME)
    }
    override fun putContactNumber(contact: String) {
        put(CONTACT_NUMBER, contact)
    }

    override fun getContactNumber(): String {
        return getString(CONTACT_NUMBER)
    }

    override fun putUserLastName(lname: String) {
     put(USER_LAST_NAME, lname)
    }

    override fun getUserLastName(): String {
        return getString(USER_LAST_NAME)
    }

    override fun putUserId(userId: String) {
        put(USER_ID, userId)
    }

    override fun getUserId(): String {
        return getString(USER_ID)
    }

    override fun setGender(gender: String) {
        put(GENDER, gender)
    }

    override fun getGender(): String {
        return getString(GENDER)
    }

    override fun getFcmToken(): String = getString(FCM_TOKEN)

    override fun putFcmToken(token: String) {
        put(FCM_TOKEN, token)
    }

    override fun putBPUserID(bpUserID: String) {
       put(BP_USER_ID,bpUserID)
    }

    override fun getBPUserID(): String {
       return getString(BP_USER_ID)
    }

}
