/*
 * Wraps the Retrofit history service for callers in two ways. The two paged reads run the service
 * call directly and return its response, or any exception it throws, as a Kotlin Result. The save,
 * delete and favourite-toggle writes pass their service call as a lambda to the injected
 * NetworkCall and return the Flow of Resource it produces. No state is kept between calls beyond
 * the two injected collaborators.
 */
package com.galsavik.translation.network.api.history

import com.galsavik.translation.network.NetworkCall
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.history.model.DeleteHistoryRequest
import com.galsavik.translation.network.api.history.model.SaveHistoryRequest
import com.galsavik.translation.network.api.history.model.SuccessMessageResponse
import com.galsavik.translation.network.api.history.model.ToggleFavouriteRequest
import com.galsavik.translation.network.api.history.model.TranslationHistoryResponse
import kotlinx.coroutines.flow.Flow

class HistoryRepositoryImpl(private val historyService: HistoryService, private val networkCall: NetworkCall) :
    HistoryRepository {
    override suspend fun getHistory(
        offSet: Int,
        limit: Int?,
        from: String?,
        to: String?
    ): Result<TranslationHistoryResponse> {
        // Any Exception from the suspended call, such as an HTTP error status or a parse failure,
        // becomes Result.failure, so callers inspect the Result instead of catching.
        return try {
            val response = historyService.getHistory(
                offSet = offSet,
                limit = 20,
                from = from,
                to = to
            )
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getFavourite(
        offSet: Int,
        limit: Int?
    ): Result<TranslationHistoryResponse> {
        return try {
            val response = historyService.getFavourite(offSet, limit = 20)
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    override suspend fun saveHistory(saveHistoryRequest: SaveHistoryRequest): Flow<Resource<SuccessMessageResponse>> {
        // The service call is passed in without being run; sendRequest decides when it runs and
        // how its outcome becomes Resource values.
        return networkCall.sendRequest {
            historyService.saveHistory(saveHistoryRequest)
        }
    }

    override suspend fun deleteHistory(deleteHistoryRequest: DeleteHistoryRequest): Flow<Resource<SuccessMessageResponse>> {
        return networkCall.sendRequest {
            historyService.deleteHistory(deleteHistoryRequest)
        }
    }


    override suspend fun toggleFavourite(toggleFavouriteRequest: ToggleFavouriteRequest): Flow<Resource<SuccessMessageResponse>> {
        return networkCall.sendRequest {
            historyService.toggleFavourite(toggleFavouriteRequest)
        }
    }


}
