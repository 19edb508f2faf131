/*
 * Retrofit service for the calls endpoints: a paged GET for history and a DELETE that carries the
 * ids in its request body.
 */
package com.galsavik.translation.network.api.recentcalls

import com.galsavik.translation.network.api.chat.model.SuccessResponse
import com.galsavik.translation.network.api.recentcalls.model.DeleteCallLogRequest
import com.galsavik.translation.network.api.recentcalls.model.RecentCallsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Query

interface RecentCallsService {

    /**
     * The leading slash resolves against the host root and not the base URL's path. For example,
     * offset 0 and limit 20 request /api/calls?callCategory=…&offset=0&limit=20.
     */
    @GET("/api/calls")
    suspend fun getRecentCallHistory(
        @Query("callCategory") callCategory: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): RecentCallsResponse

    @HTTP(method = "DELETE", path = "/api/calls/deleteLog", hasBody = true)
    suspend fun deleteCallLog(
        @Body deleteCallLogRequest: DeleteCallLogRequest
    ): SuccessResponse

}
