/*
 * Holds the room details parsed from a JSON response with Gson, where each @SerializedName gives
 * the exact JSON key that a property reads from and writes to.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

/**
 * Keys that differ only in case, such as roomID and roomid, are separate JSON keys and fill
 * separate properties, and the key forBetaTesting fills betaTestingFlag. Several parameters have
 * no default, so the class has no no-argument constructor. Gson therefore creates it without
 * running the constructor, and the Kotlin defaults apply only when the class is built in code.
 * After parsing, any key missing from the JSON leaves its property null.
 */
data class GetRoomResponse (
    @SerializedName("_id")
    var id: String?,

    @SerializedName("roomID")
    var roomID: String?,

    @SerializedName("roomKey")
    var roomKey: String?,

    @SerializedName("roomUrl")
    var roomUrl: String?,

    @SerializedName("extension")
    var extension: String?,

    @SerializedName("gatewayip")
    var gatewayip: String?,

    @SerializedName("dial_in_no")
    var dial_in_no: String?,

    @SerializedName("private_ip")
    var private_ip: String?,

    @SerializedName("jiomeetId")
    var jiomeetId: String? = "",

    @SerializedName("vpin")
    var vpin: String? = "",

    @SerializedName("isPinEnabled")
    var isPinEnabled: Boolean?,

    @SerializedName("roomPIN")
    var roomPIN: String?,

    @SerializedName("roomid")
    var roomid: String?,

    @SerializedName("roomkey")
    var roomkey: String?,

    @SerializedName("roomurl")
    var roomurl: String?,

    @SerializedName("roomStatus")
    var roomStatus: String?,

    @SerializedName("mediaEngine")
    var mediaEngine: String? = "",

    @SerializedName("agoraToken")
    var agoraToken: String? = null,

    @SerializedName("agoraUid")
    var agoraUid: Int? = 0,

    @SerializedName("agoraRtmToken")
    var agoraRtmToken: String? = null,

    @SerializedName("speakerCount")
    var speakerCount: Int? = 0,

    @SerializedName("deviceIds")
    var deviceIds: ArrayList<String>? = arrayListOf(),

    @SerializedName("forBetaTesting")
    var betaTestingFlag: Boolean? = false,

    @SerializedName("startTime")
    var startTime: String? = null,

    @SerializedName("endTime")
    var endTime: String? = ""
)
