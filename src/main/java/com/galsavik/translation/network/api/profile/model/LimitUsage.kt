/*
 * Gson model of a limit and its usage count; absent keys yield 0.
 */
package com.galsavik.translation.network.api.profile.model

import com.google.gson.annotations.SerializedName

data class LimitUsage(
    @SerializedName("limit") val limit: Int,
    @SerializedName("usageCount") val usageCount: Int
)
