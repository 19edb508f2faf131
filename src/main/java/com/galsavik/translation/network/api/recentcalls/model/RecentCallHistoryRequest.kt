/*
 * Carries a call category plus an offset and limit for paging.
 */
package com.galsavik.translation.network.api.recentcalls.model

data class RecentCallHistoryRequest(
    val callCategory: String,
    val offset: Int,
    val limit: Int
)
