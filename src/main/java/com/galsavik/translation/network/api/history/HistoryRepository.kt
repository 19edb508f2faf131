/*
 * Defines translation history operations in two styles: paged reads return a single Result, while
 * save, delete and favourite toggles return a Flow of Resource states.
 */
package com.galsavik.translation.network.api.history

import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.history.model.DeleteHistoryRequest
import com.galsavik.translation.network.api.history.model.SaveHistoryRequest
import com.galsavik.translation.network.api.history.model.SuccessMessageResponse
import com.galsavik.translation.network.api.history.model.ToggleFavouriteRequest
import com.galsavik.translation.network.api.history.model.TranslationHistoryResponse
import kotlinx.coroutines.flow.Flow

interface HistoryRepository {
    /**
     * offSet sets where paging starts; limit defaults to 20 and from and to default to null, so
     * callers may leave them out.
     */
    suspend fun getHistory(
        offSet: Int,
        limit: Int? = 20,
        from: String? = null,
        to: String? = null
    ): Result<TranslationHistoryResponse>

    /**
     * Uses the same paging defaults as getHistory but has no from or to parameters.
     */
    suspend fun getFavourite(offSet: Int, limit: Int? = 20): Result<TranslationHistoryResponse>
    suspend fun saveHistory(saveHistoryRequest: SaveHistoryRequest): Flow<Resource<SuccessMessageResponse>>
    suspend fun deleteHistory(deleteHistoryRequest: DeleteHistoryRequest): Flow<Resource<SuccessMessageResponse>>
    suspend fun toggleFavourite(toggleFavouriteRequest: ToggleFavouriteRequest): Flow<Resource<SuccessMessageResponse>>
}
