/*
 * Realm-stored record holding a user's name, last name and id.
 */
package com.galsavik.translation.localdb.chat.model

/**
 * Realm needs this no-argument constructor to create instances.
 */
public class RealmUserAddedOrRemoved() : io.realm.kotlin.types.RealmObject {
    public var name: kotlin.String = ""

    public var lastName: kotlin.String = ""

    public var userId: kotlin.String = ""
}
