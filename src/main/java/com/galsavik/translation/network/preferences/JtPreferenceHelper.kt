/*
 * Declares the storage contract for app state: server config and profile, chosen languages, tokens
 * and their expiry times, feature toggles, user-guide flags, usage counters and reset dates. Most
 * items come as put/get function pairs, while some are exposed as mutable properties instead.
 * Getters returning plain String, Int or Boolean must always produce a value. Nullable returns
 * such as getConfig, getUserInfo and the per-feature target languages let callers tell absence
 * apart.
 */
package com.galsavik.translation.network.preferences

import com.galsavik.jiotranslate.config.model.ConfigResponse
import com.galsavik.translation.network.api.profile.model.ProfileResponse
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName

interface JtPreferenceHelper {

    fun putConfigJson(configJson: String)
    fun getConfig() : ConfigResponse?
    fun putUserInfo(profileResponse: ProfileResponse)
    fun getUserInfo() : ProfileResponse?
    fun clearAll();
    fun getAppLanguage(): String
    fun putAppLanguage(languageCode: String)
    fun getLanguageCode(): String
    fun getCameraToLanguage():String?
    fun getTextToLanguage():String?
    fun getConverseToLanguage():String?
    fun putCameraToLanguage(toLanguage:String)
    fun putTextToLanguage(toLanguage:String)
    fun putConverseToLanguage(toLanguage:String)
    fun getUserId(): String
    fun putUserId(userId: String)
    fun putLanguageCode(languageCode: String)
    /**
     * The JWT and the refresh token below each have their own getter, putter and clear function,
     * so one can be dropped without touching the other.
     */
    fun putJwtToken(jwt: String)
    fun getJwtToken(): String
    fun clearJwtToken()

    fun putJwtTokenEngage(jwt: String)
    fun getJwtTokenEngage(): String

    fun putFcmToken(token: String)
    fun getFcmToken(): String
    fun putLiveSpeechTranslation(enabled: Boolean)
    fun isLiveSpeechTranslation(): Boolean

    fun getDeviceId(): String
    fun putDeviceId(deviceId: String)

    fun putLoginToken(token: String)
    fun getLoginToken(): String

    fun putJioCloudPublicKey(jioCloudPublicKey:String)
    fun getJioCloudPublicKey(): String

    fun putGoogleCredentials(credentials : String)
    fun getGoogleCredentials() : String

    /**
     * Read back as a list of string-int pairs and written as a whole list through
     * saveMessagePreferences.
     */
    val messagePreferences: List<Pair<String, Int>>
    fun saveMessagePreferences(preferences: List<Pair<String, Int>>)


    fun getRefreshToken(): String
    fun putRefreshToken(token: String)
    fun clearRefreshToken()

    /**
     * Expiry times are kept as strings, the same type RefreshTokenResponse uses for its
     * jwt_expires_on and reftoken_expires_on values.
     */
    fun getJwtExpiresOn(): String
    fun putJwtExpiresOn(expiry: String)
    fun clearJwtExpiresOn()

    fun getJwtRefreshTokenExpiresOn(): String
    fun putJwtRefreshTokenExpiresOn(expiry: String)
    fun clearJwtRefreshTokenExpiresOn()


    fun getMissedCallCount(): Int
    fun putMissedCallCount(count: Int)

    /** Whether the user granted the permissions the home screen asks for (microphone etc.). */
    fun putPermissionAllowed(allowed: Boolean)
    fun hasPermissionAllowed(): Boolean

    var isOnBoardingDone : Boolean

    /** Set once the home screen has sent a signed-in user to the converse screen's first look. */
    fun setIsGeneralHelpShown(shown: Boolean)
    fun getIsGeneralHelpShown(): Boolean
    fun saveIsUserProfileIncomplete(incomplete: Boolean)
    fun isUserProfileIncomplete(): Boolean
    fun putLiveTextToggle(enabled: Boolean)
    fun getLiveTextToggle(): Boolean
    fun putLiveSpeechToggle(enabled: Boolean)
    fun getLiveSpeechToggle(): Boolean

    fun putLiveTextTranslation(enabled: Boolean)
    fun isLiveTextTranslation(): Boolean

    fun setDisplayTextTranslationUserGuide(screenName: UserGuideScreenName, displayUserGuide: Boolean)
    /**
     * Nullable, so a screen with no stored choice can be told apart from one set to false.
     */
    fun displayTextTranslationUserGuide(screenName: UserGuideScreenName): Boolean?


    var textTranslationCount: Int
    var chatMessageCount: Int
    var converseTranslationCount: Int
    var imageTranslationCount: Int

    var gender:String;

    fun putUpdatePopUpLastDate(lastDate: String)
    fun getUpdatePopUpLastDate(): String

    var lastResetDate: String
    var newResetDate: String

}
