/*
 * Describes a call as Gson reads it from JSON: its users, owner, title, room and meeting
 * identifiers, and endpoint details.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

/**
 * Keys mix camelCase and snake_case, so each property names its JSON key explicitly. isDisconnect
 * is typed as a String, not a Boolean, so any check on it must compare text.
 */
data class CallData(

    @SerializedName("users")
    val users: List<User>,

    @SerializedName("owner")
    val owner: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("isOneToOneCall")
    val isOneToOneCall: Boolean,

    @SerializedName("is_disconnect")
    val isDisconnect: String,

    @SerializedName("group_id")
    val groupId: String,

    @SerializedName("time")
    val time: Long,

    @SerializedName("participantEndPointType")
    val participantEndPointType: String,

    @SerializedName("participantEndPointName")
    val participantEndPointName: String,

    @SerializedName("machineIp")
    val machineIp: String,

    @SerializedName("room_pin")
    val roomPin: String,

    @SerializedName("meetingId")
    val meetingId: String,

    @SerializedName("jiomeetId")
    val jiomeetId: String,

    @SerializedName("owner_phoneNo")
    val ownerPhoneNo: String,

)
