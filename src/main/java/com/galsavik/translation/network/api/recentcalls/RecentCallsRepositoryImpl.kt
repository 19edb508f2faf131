/*
 * Implements the recent-calls operations by running each Retrofit call inside
 * networkCall.sendRequest, whose result must be the Flow of Resource the interface declares.
 */
package com.galsavik.translation.network.api.recentcalls

import com.galsavik.translation.network.NetworkCall
import com.galsavik.translation.network.api.recentcalls.model.DeleteCallLogRequest
import com.galsavik.translation.network.api.recentcalls.model.RecentCallHistoryRequest

class RecentCallsRepositoryImpl(
    private val recentCallsService: RecentCallsService,
    private val networkCall: NetworkCall
) : RecentCallsRepository {

    /**
     * Only callHistory is returned, so other fields of RecentCallsResponse are dropped here.
     */
    override suspend fun getRecentCalls(recentCallHistoryRequest : RecentCallHistoryRequest) = networkCall.sendRequest {
        recentCallsService.getRecentCallHistory(
            recentCallHistoryRequest.callCategory,
            recentCallHistoryRequest.offset,
            recentCallHistoryRequest.limit
        ).callHistory
    }

    /**
     * The endpoint takes a list of ids, so the single logId goes in a one-element list.
     */
    override suspend fun deleteCallLog(logId: String) = networkCall.sendRequest {
        recentCallsService.deleteCallLog(DeleteCallLogRequest(listOf(logId)))
    }

}
