/*
 * Holds the intent action strings shared by the notification builders, the main activity intents
 * and the broadcast receiver, plus the call channel id and a few other shared values.
 */
package com.galsavik.translation.fcm.helper

object Constants {

    const val MAX_SEARCH_LENGTH = 10

    const val ACTION_CALL_ACCEPT = "ACCEPT_CALL"
    const val ACTION_CALL_REJECT = "REJECT_CALL"

    const val ACTION_CALL_TAP = "CALL_TAP"
    const val ACTION_MISSED_CALL = "MISSED_CALL"
    const val ACTION_CHAT_MESSAGE = "CHAT_MESSAGE"

    const val NO_PAYLOAD= "NO_PAYLOAD"


/** ID of the notification channel */
 const val CALL_NOTIFICATION_CHANNEL_ID: String = "JioTranslationChannel"
 const val NO_ACTION: String = "NO_ACTION"


}
