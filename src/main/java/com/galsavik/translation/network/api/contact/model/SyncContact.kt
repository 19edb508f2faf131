/*
 * Maps one synced contact for both Gson and Realm. Gson reads it through the SerializedName keys
 * of the server's JSON, and Realm stores it under the _id primary key; every field is mutable and
 * has a default, as Realm objects need.
 */
package com.galsavik.translation.network.api.contact.model

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A contact who uses the app, as the contact sync returns it and as it is kept in Realm.
 */
class SyncContact : RealmObject {
    @PrimaryKey
    @SerializedName("_id")
    var _id: String = ""
    @SerializedName("name")
    var name: String? = null
    @SerializedName("lname")
    var lname: String? = null
    @SerializedName("phoneNo")
    var phoneNo: String? = null
    @SerializedName("email")
    var email: String? = null
    @SerializedName("profilePic")
    var profilePic: String? = null
}
