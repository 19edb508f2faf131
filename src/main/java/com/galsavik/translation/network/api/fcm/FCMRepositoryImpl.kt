/*
 * Implements token registration by passing the Retrofit call to NetworkCall.sendRequest, which
 * produces the Flow of Resource results that the repository returns.
 */
package com.galsavik.translation.network.api.fcm

import com.galsavik.translation.network.NetworkCall
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.chat.model.SuccessResponse
import com.galsavik.translation.network.api.fcm.model.FCMRequest
import kotlinx.coroutines.flow.Flow

class FCMRepositoryImpl(
    private val fcmApiService: FCMApiService,
    private val networkCall: NetworkCall
) : FCMRepository {
    override suspend fun registerFCMToken(fcmRequest: FCMRequest): Flow<Resource<SuccessResponse>> {
        // The request is handed over as a lambda, so sendRequest decides when and how the PUT
        // runs.
        return networkCall.sendRequest {
            fcmApiService.registerFCMToken(fcmRequest)
        }
    }
}
