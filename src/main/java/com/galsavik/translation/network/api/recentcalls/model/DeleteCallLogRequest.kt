/*
 * Request body listing the call-history ids whose logs should be deleted.
 */
package com.galsavik.translation.network.api.recentcalls.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class DeleteCallLogRequest(
    val historyIds: List<String>
)
