/*
 * Declares the session and profile data the app stores. Auth tokens and their expiry strings each
 * get put, get and clear. Config, the onboarding flag, language, user details and push token get
 * only put and get, and clearAll wipes everything.
 */
package com.galsavik.jiotranslate.network.preferences

import com.galsavik.jiotranslate.config.model.ConfigResponse

/**
 * Jio-Translate
 *
 *
 * Helper class to get & set values in shared preferences
 **/

interface JtPreferenceHelper {
    fun putRefreshToken(token: String)
    fun getRefreshToken():String
    fun clearRefreshToken()

    fun putJwtToken( jwt: String)
    fun getJwtToken():String
    fun clearJwtToken()

    fun putJwtExpiresOn( expiry: String)
    fun getJwtExpiresOn():String
    fun clearJwtExpiresOn()

    fun putJwtRefreshTokenExpiresOn( expiry: String)
    fun getJwtRefreshTokenExpiresOn():String
    fun clearJwtRefreshTokenExpiresOn()
    /**
     * Config is written as a raw JSON string but is read back only as a parsed object, through
     * getConfig.
     */
    fun putConfigJson(configJson: String)

    fun getLoginToken(): String
    fun putLoginToken(token: String)
    fun putJioCloudPublicKey(jioCloudPublicKey: String)
    fun getJioCloudPublicKey(): String
    fun setOnBoardingDone(isOnBoardingDone: Boolean)
    fun isOnBoardingDone(): Boolean
    fun putLanguageCode(languageCode: String)
    fun getLanguageCode(): String
    /**
     * This is the only nullable getter here; every other read returns a non-null value.
     */
    fun getConfig(): ConfigResponse?
    fun clearAll()
    fun putUserFirstName(name:String)
    fun getUserFirstName(): String
    fun putContactNumber(contact:String)
    fun getContactNumber(): String
    fun putUserLastName(lname:String)
    fun getUserLastName(): String
    fun putUserId(userId:String)
    fun getUserId(): String
    fun setGender(gender: String)
    fun getGender(): String

    fun getFcmToken(): String
    fun putFcmToken(token: String)
    fun putBPUserID(bpUserID: String)
    fun getBPUserID(): String
}
