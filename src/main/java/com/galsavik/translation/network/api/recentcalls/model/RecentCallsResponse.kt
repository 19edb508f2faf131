/*
 * Wraps one page of call history with its total count and a flag saying whether more entries
 * exist.
 */
package com.galsavik.translation.network.api.recentcalls.model

import com.google.gson.annotations.SerializedName

data class RecentCallsResponse(
    @SerializedName("totalCount")
    val totalCount: Int,
    @SerializedName("moreAvailable")
    val moreAvailable: Boolean,
    @SerializedName("callHistory")
    val callHistory: List<CallDetail>
)
