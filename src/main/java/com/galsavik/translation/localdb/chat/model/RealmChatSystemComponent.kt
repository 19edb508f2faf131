package com.galsavik.translation.localdb.chat.model

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * The system part of a stored message (members added or removed), kept in two lists of one type.
 */
class RealmChatSystemComponent : RealmObject {
    var systemComponentMessage: String? = null
    var userAdded: RealmList<RealmUserAddedOrRemoved> = realmListOf()
    var userRemoved: RealmList<RealmUserAddedOrRemoved> = realmListOf()
}
