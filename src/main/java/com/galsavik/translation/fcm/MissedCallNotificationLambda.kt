/*
 * Posts a missed-call notification when invoked. It prefers the service's contact name for the
 * call initiator and falls back to the name carried in the call data. That name goes into the
 * localized "missed_call_from" text, and the payload is attached to the tap intent.
 */
package com.galsavik.translation.fcm

import com.galsavik.translation.fcm.helper.Constants
import com.galsavik.translation.fcm.helper.MessageNotificationHelper
import com.galsavik.translation.fcm.model.MissedCallData
import unnamed.LocalizationManager

class MissedCallNotificationLambda(
    private val service: JtFirebaseNotificationService,
    private val callData: MissedCallData,
    private val payload: String
) {

    suspend operator fun invoke() {

        var contactName = service.getContactName(callData.callInitiatorId)
            ?: callData.callInitiatorName?.replace("null","")
        MessageNotificationHelper.showNotification(
            service,
            JtFirebaseNotificationService.NotificationType.MISSED_CALL,
            LocalizationManager.getLocalizedString(
                "missed_call_from",
                mapOf(
                    "{key}" to (contactName
                        ?: "")
                )
            ),
            Constants.ACTION_MISSED_CALL,
            payload
        )
    }
}
