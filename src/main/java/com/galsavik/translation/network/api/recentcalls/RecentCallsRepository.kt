/*
 * Declares the operations for loading a page of recent calls and deleting one call log, each
 * answered as a Flow of Resource-wrapped results.
 */
package com.galsavik.translation.network.api.recentcalls

import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.chat.model.SuccessResponse
import com.galsavik.translation.network.api.recentcalls.model.CallDetail
import com.galsavik.translation.network.api.recentcalls.model.RecentCallHistoryRequest
import kotlinx.coroutines.flow.Flow

interface RecentCallsRepository {

    /**
     * The request bundles category, offset and limit, which the implementation passes on as query
     * parameters.
     */
    suspend fun getRecentCalls(recentCallHistoryRequest : RecentCallHistoryRequest): Flow<Resource<List<CallDetail>>>

    suspend fun deleteCallLog(logId: String): Flow<Resource<SuccessResponse>>

}
