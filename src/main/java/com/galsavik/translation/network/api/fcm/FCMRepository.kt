/*
 * Abstracts device token registration so callers get its outcome as a Flow of Resource states
 * instead of calling the API directly.
 */
package com.galsavik.translation.network.api.fcm

import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.chat.model.SuccessResponse
import com.galsavik.translation.network.api.fcm.model.FCMRequest
import kotlinx.coroutines.flow.Flow

interface FCMRepository {
    suspend fun registerFCMToken(fcmRequest: FCMRequest): Flow<Resource<SuccessResponse>>
}
