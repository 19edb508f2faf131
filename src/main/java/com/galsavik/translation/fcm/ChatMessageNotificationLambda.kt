/*
 * Posts a chat notification when invoked. The sender's name comes from the service's contact
 * lookup or, failing that, from the message creator's first and last name. It fills the {key}
 * placeholder of the localized "chat_message_from" text, which is shown under the CHAT type title.
 */
package com.galsavik.translation.fcm

import com.galsavik.translation.fcm.helper.Constants
import com.galsavik.translation.fcm.helper.MessageNotificationHelper
import com.galsavik.translation.network.api.chat.model.ChatMessage
import com.galsavik.translation.util.HelperClass
import unnamed.LocalizationManager

class ChatMessageNotificationLambda(
    private val service: JtFirebaseNotificationService,
    private val message: ChatMessage,
    private val payload: String
) {
    suspend operator fun invoke() {

        var contactName = service.getContactName(message.senderId)
            ?: HelperClass.getFullName(message.creatorsName,message.creatorsLName)

        MessageNotificationHelper.showNotification(
            service,
            JtFirebaseNotificationService.NotificationType.CHAT,
            LocalizationManager.getLocalizedString(
                "chat_message_from",
                mapOf(
                    "{key}" to (contactName
                        ?: "")
                )
            ),
            Constants.ACTION_CHAT_MESSAGE,
            payload
        )

    }
}
