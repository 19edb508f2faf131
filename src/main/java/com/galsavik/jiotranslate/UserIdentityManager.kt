/*
 * Process-wide holder of the contact number, user agent and current screen name. JioTranslate
 * writes them, each stays null until its setter runs, and later calls overwrite it.
 */
package com.galsavik.jiotranslate

class UserIdentityManager private constructor() {
    private var contactNumber: String? = null
    private var screenName: String? = null
    private var userAgent: String? = null

    fun getContactNumber(): String? = contactNumber

    fun getScreenName(): String? = screenName

    fun getUserAgent(): String? = userAgent

    fun setContactNumber(contactNumber: String) {
        this.contactNumber = contactNumber
    }

    fun setScreenName(screenName: String) {
        this.screenName = screenName
    }

    fun setUserAgent(userAgent: String) {
        this.userAgent = userAgent
    }

    companion object {
        @Volatile
        private var INSTANCE: UserIdentityManager? = null
        fun getInstance(): UserIdentityManager {
            // Returns the existing instance when one is set. Otherwise it creates one inside a
            // lock on the companion and publishes it through the volatile field.
            return INSTANCE ?: synchronized(this) {
                val instance = UserIdentityManager()
                INSTANCE = instance
                instance
            }
        }
    }
}
