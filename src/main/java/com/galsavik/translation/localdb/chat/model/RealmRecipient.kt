package com.galsavik.translation.localdb.chat.model

import io.realm.kotlin.types.RealmObject

/**
 * One recipient's delivery state of a stored message.
 */
class RealmRecipient : RealmObject {
    var messageId: String? = null
    var userId: String? = null
    var status: String? = null
    var unread: Boolean = false
    var deleted: Boolean = false
}
