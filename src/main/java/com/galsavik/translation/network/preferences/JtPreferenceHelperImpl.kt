/*
 * Stores app settings, tokens and usage counters in a SharedPreferences store, with typed getters
 * and setters that each map to one fixed key. Global values go under their plain key through
 * getString, getBoolean, getInt and put. Per-user values (translation counts, reset dates, the
 * chat message list and the engage token) go through getIntPref, getStringPref and putPref, which
 * prefix the key with the stored user id. Because of that prefix, per-user reads and writes reach
 * different entries whenever the user id changes, so putLoginToken or putUserId should run before
 * them. clearAll wipes the store but carries the user-guide flags and the current user's counters
 * across the wipe, and objects such as the config, profile and chat list are kept as JSON strings
 * via Gson.
 */
package com.galsavik.translation.network.preferences

import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsavik.jiotranslate.config.model.ConfigResponse
import com.galsavik.translation.network.api.profile.model.ProfileResponse
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import com.galsavik.translation.util.JWTUtils
import org.json.JSONObject

/**
 *
 * @see JtPreferenceHelper.
 * */
class JtPreferenceHelperImpl(private val sharedPreferences: SharedPreferences) : JtPreferenceHelper {

    /**
     * Shared Gson instance used for the chat message list; getConfig, getUserInfo and putUserInfo
     * create their own instance instead.
     */
    private val gson = Gson()

    /**
     * Builds the per-user key as "<userId>-<key>" and reads the user id on every call. For user id
     * "42" and key "text_translation_count", the result is "42-text_translation_count". With no
     * user id stored, the prefix is empty and the key becomes "-text_translation_count".
     */
    private fun getPrefKey(key: String): String {
        val uid = getUserId()
        return "$uid-$key"
    }

    /**
     * Plain-key readers return the default when the key is absent; getString also maps a null
     * stored string back to the default.
     */
    private fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    private fun getInt(key: String, defaultValue: Int = 0): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    /**
     * Per-user counterpart of getInt: the key is prefixed by getPrefKey before the lookup, so the
     * result depends on the user id stored at the time of the call.
     */
    private fun getIntPref(key: String, defaultValue: Int = 0): Int {
        return sharedPreferences.getInt(getPrefKey(key), defaultValue)
    }

    private fun getLong(key: String, defaultValue: Long = 0): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    private fun getString(key: String, defaultValue: String = ""): String {
        return sharedPreferences.getString(key, defaultValue) ?: defaultValue
    }

    private fun getStringPref(key: String, defaultValue: String = ""): String {
        return sharedPreferences.getString(getPrefKey(key), defaultValue) ?: defaultValue
    }

    /**
     * Writes one value under the plain key and picks the typed editor call from the runtime type.
     * Only Int, Long, Float, Boolean and String are accepted. apply() updates the in-memory map at
     * once and writes to disk later.
     */
    private fun put(key: String, value: Any) {
        with(sharedPreferences.edit()) {
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                is String -> putString(key, value)
                else -> {
                    // Thrown before apply() is reached, so an unsupported type such as a Double or
                    // a list leaves the store untouched.
                    throw IllegalArgumentException("Invalid data type")
                }
            }.apply()
        }
    }

    /**
     * Uses the same type dispatch as put, but stores the value under the user-prefixed key from
     * getPrefKey.
     */
    private fun putPref(key: String, value: Any) {
        with(sharedPreferences.edit()) {
            when (value) {
                is Int -> putInt(getPrefKey(key), value)
                is Long -> putLong(getPrefKey(key), value)
                is Float -> putFloat(getPrefKey(key), value)
                is Boolean -> putBoolean(getPrefKey(key), value)
                is String -> putString(getPrefKey(key), value)
                else -> {
                    throw IllegalArgumentException("Invalid data type")
                }
            }.apply()
        }
    }

    private fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    /**
     * Clears the store while keeping the six user-guide flags and the current user's counters,
     * reset dates and chat message list. The per-user keys are resolved with the user id stored
     * now, so entries for other users are removed unless their key starts with "u-".
     */
    override fun clearAll() {
        val keys = arrayOf(
            TEXT_TRANSLATION_USER_GUIDE,
            CONVERSE_TRANSLATION_USER_GUIDE,
            CHAT_TRANSLATION_USER_GUIDE,
            CALL_TRANSLATION_USER_GUIDE,
            IMAGE_TO_TEXT_TRANSLATION_USER_GUIDE,
            CHAT_LIST_TRANSLATION_USER_GUIDE,
            getPrefKey(TEXT_TRANSLATION_COUNT),
            getPrefKey(CONVERSE_TRANSLATION_COUNT),
            getPrefKey(IMAGE_TRANSLATION_COUNT),
            getPrefKey(CHAT_MESSAGE_COUNT),
            getPrefKey(LAST_RESET_DATE),
            getPrefKey(NEW_RESET_DATE),
            getPrefKey(CHAT_MESSAGE)
        )

        // The keys are split by suffix so that each value is read with the getter matching its
        // stored type. The guide flags are the only keys matching none of the suffixes, so they
        // land here and are read as booleans, defaulting to false when absent.
        val booleanData = keys
            .filter {
                !it.endsWith(TEXT_TRANSLATION_COUNT) &&
                        !it.endsWith(CONVERSE_TRANSLATION_COUNT) &&
                        !it.endsWith(IMAGE_TRANSLATION_COUNT) &&
                        !it.endsWith(CHAT_MESSAGE_COUNT) &&
                        !it.endsWith(LAST_RESET_DATE) &&
                        !it.endsWith(NEW_RESET_DATE) &&
                        !it.endsWith(CHAT_MESSAGE)
            }
            .associateWith { getBoolean(key = it) }

        // The four counters are read as Int and default to 0 when missing, so a counter that was
        // never set is written back as 0 after the wipe.
        val intData = keys
            .filter {
                it.endsWith(TEXT_TRANSLATION_COUNT) ||
                        it.endsWith(CONVERSE_TRANSLATION_COUNT) ||
                        it.endsWith(IMAGE_TRANSLATION_COUNT) ||
                        it.endsWith(CHAT_MESSAGE_COUNT)
            }
            .associateWith { getInt(key = it) }

        // Reset dates and the chat JSON are read as strings; a missing value comes back as "" and
        // is restored as an empty string.
        val stringData = keys
            .filter {
                it.endsWith(LAST_RESET_DATE) ||
                        it.endsWith(NEW_RESET_DATE) ||
                        it.endsWith(CHAT_MESSAGE)
            }
            .associateWith { getString(key = it) }

        // Removes every key except those starting with "u-", in one editor. The values above must
        // be read first, because after this apply() the in-memory map already lacks them. The
        // stored user id is removed too, so later per-user lookups use an empty prefix until a new
        // id is stored.
        val editor = sharedPreferences.edit()
        val allEntries = sharedPreferences.all
        allEntries.keys.forEach { key ->
            if (!key.startsWith("u-")) { // Keys prefixed with "u-" are kept
                editor.remove(key)
            }
        }
        editor.apply()

        // Restores each value under the full key it was read from. These keys already carry the
        // user prefix, so put is used rather than putPref, which would prefix them a second time.
        booleanData.forEach { put(it.key, it.value) }
        intData.forEach { put(it.key, it.value) }
        stringData.forEach { put(it.key, it.value) }
    }

    /**
     * Each of the four clear methods removes a single plain key and leaves the rest of the store
     * untouched.
     */
    override fun clearJwtExpiresOn() {
        sharedPreferences.edit().remove(JWT_EXPIRES_ON).apply()
    }

    override fun clearJwtRefreshTokenExpiresOn() {
        sharedPreferences.edit().remove(REFRESH_TOKEN_EXPIRES_ON).apply()
    }

    override fun clearJwtToken() {
        sharedPreferences.edit().remove(JWT_TOKEN).apply()
    }

    override fun clearRefreshToken() {
        sharedPreferences.edit().remove(REFRESH_TOKEN).apply()
    }

    /**
     * Maps the screen to its guide flag and reads it under the plain key, so the flag is shared
     * across users. An unset flag reads as false, and the result is never null despite the
     * nullable return type.
     */
    override fun displayTextTranslationUserGuide(screenName: UserGuideScreenName): Boolean? {
        val prefKey = when (screenName) {
            UserGuideScreenName.TEXT_TRANSLATION_SCREEN -> TEXT_TRANSLATION_USER_GUIDE
            UserGuideScreenName.CONVERSE_SCREEN -> CONVERSE_TRANSLATION_USER_GUIDE
            UserGuideScreenName.CHAT -> CHAT_TRANSLATION_USER_GUIDE
            UserGuideScreenName.CALL -> CALL_TRANSLATION_USER_GUIDE
            UserGuideScreenName.IMAGE_TO_TEXT_SCREEN -> IMAGE_TO_TEXT_TRANSLATION_USER_GUIDE
            UserGuideScreenName.CHAT_LIST_SCREEN -> CHAT_LIST_TRANSLATION_USER_GUIDE
        }
        return getBoolean(prefKey)
    }

    /**
     * Falls back to "en" when no app language has been stored; the other language getters default
     * to "".
     */
    override fun getAppLanguage(): String {
        return getString(APP_LANGUAGE_CODE, "en")
    }

    override fun getCameraToLanguage(): String {
        return getString(CAMERA_TO_LANGUAGE)
    }

    /**
     * Per-user counter whose getter and setter both use the user-prefixed key, so its value
     * follows the stored user id; the other three counters below work the same way.
     */
    override var chatMessageCount: Int
        get() = getIntPref(key = CHAT_MESSAGE_COUNT)
        set(count) = putPref(CHAT_MESSAGE_COUNT, count)

    /**
     * Deserializes the stored config JSON. A malformed string throws; the stack trace is logged
     * under the "Config" tag and the method returns null.
     */
    override fun getConfig(): ConfigResponse? {
        return try {
            val gson = Gson()
            val listType = object : TypeToken<ConfigResponse>() {}.type
            gson.fromJson<ConfigResponse>(getString(CONFIG_JSON), listType)
        } catch (e: Exception) {
            Log.e("Config", e.stackTraceToString())

            null
        }
    }

    override fun getConverseToLanguage(): String {
        return getString(CONVERSE_TO_LANGUAGE)
    }

    override var converseTranslationCount: Int
        get() = getIntPref(key = CONVERSE_TRANSLATION_COUNT)
        set(count) = putPref(CONVERSE_TRANSLATION_COUNT, count)

    override fun getDeviceId(): String {
        return getString(DEVICE_ID)
    }

    override fun getFcmToken(): String {
        return getString(FCM_TOKEN)
    }

    /**
     * Gender uses the plain key, unlike the counters, so it is not scoped to a user.
     */
    override var gender: String
        get() = getString(GENDER)
        set(gender) = put(GENDER, gender)

    override fun getGoogleCredentials(): String {
        return getString(GOOGLE_CREDENTIALS)
    }

    override var imageTranslationCount: Int
        get() = getIntPref(key = IMAGE_TRANSLATION_COUNT)
        set(count) = putPref(IMAGE_TRANSLATION_COUNT, count)

    override fun getJioCloudPublicKey(): String {
        return getString(JIO_CLOUD_PUBLIC_KEY)
    }

    override fun getJwtExpiresOn(): String {
        return getString(JWT_EXPIRES_ON)
    }

    override fun getJwtRefreshTokenExpiresOn(): String {
        return getString(REFRESH_TOKEN_EXPIRES_ON)
    }

    override fun getJwtToken(): String {
        return getString(JWT_TOKEN)
    }

    /**
     * Per-user value, read from the user-prefixed key that putJwtTokenEngage writes.
     */
    override fun getJwtTokenEngage(): String {
        return getStringPref(key = JWT_TOKEN_ENGAGE, defaultValue = "")
    }

    override fun getLanguageCode(): String {
        return getString(LANGUAGE_CODE)
    }

    /**
     * Per-user reset date, read and written under the user-prefixed key and "" when never set;
     * newResetDate follows the same pattern.
     */
    override var lastResetDate: String
        get() = getStringPref(key = LAST_RESET_DATE, defaultValue = "")
        set(date) = putPref(LAST_RESET_DATE, date)

    override fun getLiveSpeechToggle(): Boolean {
        return getBoolean(LIVE_SPEECH_TOGGLE)
    }

    override fun getLiveTextToggle(): Boolean {
        return getBoolean(LIVE_TEXT_TOGGLE)
    }

    /**
     * Reads the same key as getJwtToken. The two differ only on the write side, where
     * putLoginToken also stores the user id.
     */
    override fun getLoginToken(): String {
        return getString(JWT_TOKEN)
    }

    /**
     * Reads the current user's chat list JSON. When nothing is stored the JSON is "", Gson returns
     * null for empty input, and the elvis operator turns that into an empty list.
     */
    override val messagePreferences: List<Pair<String, Int>> get() {
        val json = getStringPref(CHAT_MESSAGE, "")
        return gson.fromJson(json, object : TypeToken<List<Pair<String, Int>>>() {}.type)
            ?: emptyList()
    }

    override fun getMissedCallCount(): Int {
        return getInt(key = MISSED_CALL_COUNT)
    }

    override var newResetDate: String
        get() = getStringPref(key = NEW_RESET_DATE, defaultValue = "")
        set(date) = putPref(NEW_RESET_DATE, date)

    override fun getRefreshToken(): String {
        return getString(REFRESH_TOKEN)
    }

    override fun getTextToLanguage(): String {
        return getString(TEXT_TO_LANGUAGE)
    }

    override var textTranslationCount: Int
        get() = getIntPref(key = TEXT_TRANSLATION_COUNT)
        set(count) = putPref(TEXT_TRANSLATION_COUNT, count)

    override fun getUpdatePopUpLastDate(): String {
        return getString(UPDATE_LAST_DATE)
    }

    override fun getUserId(): String {
        return getString(USER_ID)
    }

    /**
     * Parses the stored profile and returns null on any parse error. A missing value reads as "",
     * which Gson also turns into null.
     */
    override fun getUserInfo(): ProfileResponse? {
        return try {
            Gson().fromJson(getString(USER_INFO), ProfileResponse::class.java)
                ?.let {
                    // Normalizes an empty last name to null so callers need only a null check;
                    // copy keeps every other field as parsed.
                    if (it.lname.isNullOrEmpty()) it.copy(lname = null) else it
                }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The live translation flags default to true when never set, while the live toggles default to
     * false.
     */
    override fun isLiveSpeechTranslation(): Boolean {
        return getBoolean(key = LIVE_SPEECH_TRANSLATION, defaultValue = true)
    }

    override fun isLiveTextTranslation(): Boolean {
        return getBoolean(key = LIVE_TEXT_TRANSLATION, defaultValue = true)
    }

    override var isOnBoardingDone: Boolean
        get() = getBoolean(IS_ONBOARDING)
        set(isOnBoardingDone) = put(IS_ONBOARDING, isOnBoardingDone)

    override fun setIsGeneralHelpShown(shown: Boolean) = put(IS_GENERAL_HELP_SHOWN, shown)

    override fun getIsGeneralHelpShown(): Boolean = getBoolean(IS_GENERAL_HELP_SHOWN)

    override fun saveIsUserProfileIncomplete(incomplete: Boolean) = put(IS_USER_PROFILE_INCOMPLETE, incomplete)

    override fun isUserProfileIncomplete(): Boolean = getBoolean(IS_USER_PROFILE_INCOMPLETE)

    override fun putAppLanguage(languageCode: String) {
        put(APP_LANGUAGE_CODE, languageCode)
    }

    override fun putCameraToLanguage(toLanguage: String) {
        put(CAMERA_TO_LANGUAGE, toLanguage)
    }

    override fun putConfigJson(configJson: String) {
        put(CONFIG_JSON, configJson)
    }

    override fun putConverseToLanguage(toLanguage: String) {
        put(CONVERSE_TO_LANGUAGE, toLanguage)
    }

    override fun putDeviceId(deviceId: String) {
        put(DEVICE_ID, deviceId)
    }

    override fun putFcmToken(token: String) {
        put(FCM_TOKEN, token)
    }

    override fun putGoogleCredentials(credentials: String) {
        put(GOOGLE_CREDENTIALS, credentials)
    }

    override fun putJioCloudPublicKey(jioCloudPublicKey: String) {
        put(JIO_CLOUD_PUBLIC_KEY, jioCloudPublicKey)
    }

    override fun putJwtExpiresOn(expiry: String) {
        put(JWT_EXPIRES_ON, expiry)
    }

    override fun putJwtRefreshTokenExpiresOn(expiry: String) {
        put(REFRESH_TOKEN_EXPIRES_ON, expiry)
    }

    override fun putJwtToken(jwt: String) {
        put(JWT_TOKEN, jwt)
    }

    override fun putJwtTokenEngage(jwt: String) {
        putPref(JWT_TOKEN_ENGAGE, jwt)
    }

    override fun putLanguageCode(languageCode: String) {
        put(LANGUAGE_CODE, languageCode)
    }

    override fun putLiveSpeechToggle(enabled: Boolean) {
        put(LIVE_SPEECH_TOGGLE, enabled)
    }

    override fun putLiveSpeechTranslation(enabled: Boolean) {
        put(LIVE_SPEECH_TRANSLATION, enabled)
    }

    override fun putLiveTextToggle(enabled: Boolean) {
        put(LIVE_TEXT_TOGGLE, enabled)
    }

    override fun putLiveTextTranslation(enabled: Boolean) {
        put(LIVE_TEXT_TRANSLATION, enabled)
    }

    /**
     * Stores the token under the same key as putJwtToken, then decodes it and stores its userId
     * field as the current user id. That changes the prefix used by every per-user accessor from
     * this point on.
     */
    override fun putLoginToken(token: String) {
        put(JWT_TOKEN, token)
        val decoded = JWTUtils.decoded(token)
        // optString returns "" when the decoded JSON has no userId field, so such a token sets an
        // empty user id. A decoded string that is not a JSON object makes the JSONObject
        // constructor throw after the token itself is already stored.
        val userId = JSONObject(decoded).optString(USER_ID)
        putUserId(userId)
    }

    override fun putMissedCallCount(count: Int) {
        put(MISSED_CALL_COUNT, count)
    }

    override fun putPermissionAllowed(allowed: Boolean) {
        put(PERMISSION_ALLOWED, allowed)
    }

    override fun hasPermissionAllowed(): Boolean = getBoolean(PERMISSION_ALLOWED)

    override fun putRefreshToken(token: String) {
        put(REFRESH_TOKEN, token)
    }

    override fun putTextToLanguage(toLanguage: String) {
        put(TEXT_TO_LANGUAGE, toLanguage)
    }

    override fun putUpdatePopUpLastDate(lastDate: String) {
        put(UPDATE_LAST_DATE, lastDate)
    }

    override fun putUserId(userId: String) {
        put(USER_ID, userId)
    }

    /**
     * Serializes the profile to JSON under the plain key. Any exception is caught, and the
     * previously stored profile stays in place.
     */
    override fun putUserInfo(profileResponse: ProfileResponse) {
        try {
            val json = Gson().toJson(profileResponse)
            put(USER_INFO, json)
        } catch (e: Exception) {
        }
    }

    /**
     * Stores the list as JSON under the user-prefixed key, which messagePreferences reads back for
     * the same user id.
     */
    override fun saveMessagePreferences(preferences: List<Pair<String, Int>>) {
        val json = gson.toJson(preferences)
        putPref(CHAT_MESSAGE, json)
    }

    /**
     * Writes a screen's guide flag under the same plain key that displayTextTranslationUserGuide
     * reads; a screen name that matches no branch returns without writing.
     */
    override fun setDisplayTextTranslationUserGuide(
        screenName: UserGuideScreenName,
        displayUserGuide: Boolean
    ) {
        val prefKey = when (screenName) {
            UserGuideScreenName.TEXT_TRANSLATION_SCREEN -> TEXT_TRANSLATION_USER_GUIDE
            UserGuideScreenName.CONVERSE_SCREEN -> CONVERSE_TRANSLATION_USER_GUIDE
            UserGuideScreenName.CHAT -> CHAT_TRANSLATION_USER_GUIDE
            UserGuideScreenName.CALL -> CALL_TRANSLATION_USER_GUIDE
            UserGuideScreenName.IMAGE_TO_TEXT_SCREEN -> IMAGE_TO_TEXT_TRANSLATION_USER_GUIDE
            UserGuideScreenName.CHAT_LIST_SCREEN -> CHAT_LIST_TRANSLATION_USER_GUIDE
            else -> return
        }

        put(prefKey, displayUserGuide)
    }

    /**
     * Key names for the store. Global keys are used as they are, while keys passed through
     * getPrefKey become "<userId>-<name>"; clearAll relies on these name suffixes to sort saved
     * values by type.
     */
    companion object {
        private const val APP_LANGUAGE_CODE: String = "app_language_code"
        private const val CALL_TRANSLATION_USER_GUIDE: String = "call_translation_user_guide"
        private const val CAMERA_TO_LANGUAGE: String = "camera_to_language"
        private const val CHAT_LIST_TRANSLATION_USER_GUIDE: String =
            "chat_list_translation_user_guide"
        private const val CHAT_MESSAGE_COUNT: String = "chat_message_count"
        private const val CHAT_MESSAGE: String = "chat_message"
        private const val CHAT_TRANSLATION_USER_GUIDE: String = "chat_translation_user_guide"
        private const val CONFIG_JSON: String = "config_json"
        private const val CONVERSE_TO_LANGUAGE: String = "converse_to_language"
        private const val CONVERSE_TRANSLATION_USER_GUIDE: String =
            "converse_translation_user_guide"
        private const val CONVERSE_TRANSLATION_COUNT: String = "converse_translation_count"
        private const val DEVICE_ID: String = "device_id"
        private const val FCM_TOKEN: String = "fcmToken"
        private const val GENDER: String = "gender"
        private const val GOOGLE_CREDENTIALS = "google_credentials"
        private const val IMAGE_TO_TEXT_TRANSLATION_USER_GUIDE: String =
            "image_to_text_translation_user_guide"
        private const val IMAGE_TRANSLATION_COUNT: String = "image_translation_count"
        private const val IS_ONBOARDING: String = "is_onboarding"
        private const val IS_GENERAL_HELP_SHOWN: String = "is_general_help_shown"
        private const val IS_USER_PROFILE_INCOMPLETE: String = "is_user_profile_incomplete"
        private const val JIO_CLOUD_PUBLIC_KEY: String = "jioCloudPublicKey"
        private const val JWT_EXPIRES_ON: String = "jwt_expires_on"
        private const val REFRESH_TOKEN_EXPIRES_ON: String = "refresh_token_expires_on"
        private const val JWT_TOKEN: String = "jwtToken"
        private const val JWT_TOKEN_ENGAGE: String = "jwt_token_engage"
        private const val LANGUAGE_CODE: String = "language_code"
        private const val LAST_RESET_DATE: String = "last_reset_date"
        private const val LIVE_SPEECH_TOGGLE = "live_speech_toggle"
        private const val LIVE_SPEECH_TRANSLATION = "live_speech_translation"
        private const val LIVE_TEXT_TOGGLE = "live_text_toggle"
        private const val LIVE_TEXT_TRANSLATION = "live_text_translation"
        private const val MISSED_CALL_COUNT: String = "missed_call_count"
        private const val NEW_RESET_DATE: String = "new_reset_date"
        private const val PERMISSION_ALLOWED: String = "permission_allowed"
        private const val REFRESH_TOKEN: String = "refToken"
        private const val TEXT_TO_LANGUAGE: String = "text_to_language"
        private const val TEXT_TRANSLATION_USER_GUIDE: String = "text_translation_user_guide"
        private const val TEXT_TRANSLATION_COUNT: String = "text_translation_count"
        private const val UPDATE_LAST_DATE: String = "update_last_date"
        /**
         * Also the JSON field name read from the decoded token in putLoginToken, so the stored key
         * and the field name share this value.
         */
        private const val USER_ID: String = "userId"
        private const val USER_INFO: String = "user_info"
    }
}
