/*
 * Declares the Retrofit endpoints for translation history: two paged GET reads, for history and
 * favourites, that return TranslationHistoryResponse, and three writes with a JSON body that
 * return SuccessMessageResponse. Every path starts with a slash, so Retrofit resolves it against
 * the host root of the base URL and drops any path the base URL carries.
 */
package com.galsavik.translation.network.api.history

import com.galsavik.translation.network.api.history.model.DeleteHistoryRequest
import com.galsavik.translation.network.api.history.model.SaveHistoryRequest
import com.galsavik.translation.network.api.history.model.SuccessMessageResponse
import com.galsavik.translation.network.api.history.model.ToggleFavouriteRequest
import com.galsavik.translation.network.api.history.model.TranslationHistoryResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface HistoryService {

    /**
     * Retrofit leaves from and to out of the query string when they are null, so the default call
     * sends no filter for them.
     */
    @GET("/api/chat/translation/history")
    suspend fun getHistory(
        @Query("offset") offSet: Int,
        @Query("limit") limit: Int,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null
    ): TranslationHistoryResponse

    @GET("/api/chat/translation/favourites")
    suspend fun getFavourite(
        @Query("offset") offSet: Int,
        @Query("limit") limit: Int,
    ): TranslationHistoryResponse


    @POST("/api/chat/translation/history")
    suspend fun saveHistory(@Body saveHistoryRequest: SaveHistoryRequest): SuccessMessageResponse


    @HTTP(method = "DELETE", path = "/api/chat/translation", hasBody = true)
    suspend fun deleteHistory(@Body deleteHistoryRequest: DeleteHistoryRequest): SuccessMessageResponse


    @POST("/api/chat/translation/favourite/toggle")
    suspend fun toggleFavourite(@Body toggleFavouriteRequest: ToggleFavouriteRequest): SuccessMessageResponse
}
