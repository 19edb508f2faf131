/*
 * Holds the payload of a received call event, with Gson mapping snake_case keys such as
 * owner_lname onto camelCase properties; only ownerPhoneNo and owner are typed nullable.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

data class CallEventData(
    @SerializedName("jiomeetId")
    val jiomeetId: String,
    @SerializedName("owner_name")
    val ownerName: String,
    @SerializedName("owner_lname")
    val ownerLastName: String,
    @SerializedName("owner_id")
    val ownerId: String,
    @SerializedName("historyId")
    val historyId: String,
    @SerializedName("owner_phoneNo")
    val ownerPhoneNo: String?,
    @SerializedName("owner")
    val owner: String?
)
