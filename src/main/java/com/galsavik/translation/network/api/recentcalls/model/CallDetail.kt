/*
 * Holds one call entry from a recent-calls response as a plain immutable value, with each property
 * bound to its JSON key through Gson's @SerializedName. Some keys differ from the property names,
 * for example "_id" maps to id and "jiomeetId" to jioMeetId. Time fields such as startMeeting,
 * endMeeting, cOn and mOn stay raw strings, so any parsing or formatting happens outside this
 * class.
 */
package com.galsavik.translation.network.api.recentcalls.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Only title, ownerPhoneNo and ownerEmailId are nullable and default to null, so callers must
 * handle their absence. The other properties are declared non-null, and members is a list that may
 * be empty.
 */
@StabilityInferred(parameters = 0)
data class CallDetail(
    @SerializedName("_id") val id: String,
    @SerializedName("title") val title: String? = null,
    @SerializedName("roomId") val roomId: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("groupId") val groupId: String,
    @SerializedName("isActive") val isActive: Boolean,
    @SerializedName("groupModified") val groupModified: Boolean,
    @SerializedName("startMeeting") val startMeeting: String,
    @SerializedName("manualIps") val manualIps: List<String>,
    @SerializedName("jiomeetId") val jioMeetId: String,
    @SerializedName("isOneToOne") val isOneToOne: Boolean,
    @SerializedName("isCurrentlyRecording") val isCurrentlyRecording: Boolean,
    @SerializedName("isRecordedFlag") val isRecordedFlag: Boolean,
    @SerializedName("endMeeting") val endMeeting: String,
    @SerializedName("cOn") val cOn: String,
    @SerializedName("mOn") val mOn: String,
    @SerializedName("isPersonal") val isPersonal: Boolean,
    @SerializedName("forScheduledMeeting") val forScheduledMeeting: Boolean,
    @SerializedName("isPinEnabled") val isPinEnabled: Boolean,
    @SerializedName("roomPIN") val roomPIN: String,
    @SerializedName("ownerName") val ownerName: String,
    @SerializedName("ownerPhoneNo") val ownerPhoneNo: String? = null,
    @SerializedName("ownerEmailId") val ownerEmailId: String? = null,
    @SerializedName("ownerTenantId") val ownerTenantId: String,
    @SerializedName("isMissedCall") val isMissedCall: Boolean,
    @SerializedName("members") val members: List<Member>,
    @SerializedName("typeOfCall") val typeOfCall: String
)
