/*
 * Carries a received call-accept event's data: the fields of CallAcceptData plus journalId,
 * declared in a different order, which does not affect mapping by key.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

data class CallAcceptReceivedData(@SerializedName("historyId") val historyId: String,
                                  @SerializedName("status") val status: String,
                                  @SerializedName("userId") val userId: String,
                                  @SerializedName("userIds") val userIds: List<String>,
                                  @SerializedName("journalId") val journalId: String)
