package com.galsavik.translation.localdb.chat.model

import io.realm.kotlin.types.RealmObject

/**
 * The call a system message reports; the mapper stores missing values as "" and 0.
 */
class RealmCallDetails : RealmObject {
    var historyId: String = ""
    var startTime: String = ""
    var endTime: String = ""
    var callDuration: Int = 0
    var callerId: String = ""
}
