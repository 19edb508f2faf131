/*
 * Retrofit endpoint that sends a device's push-token registration to the server as a JSON body
 * with an HTTP PUT.
 */
package com.galsavik.translation.network.api.fcm

import com.galsavik.translation.network.api.chat.model.SuccessResponse
import com.galsavik.translation.network.api.fcm.model.FCMRequest
import retrofit2.http.Body
import retrofit2.http.PUT

interface FCMApiService {
    @PUT("/api/registerdevice")
    suspend fun registerFCMToken(@Body fcmRequest: FCMRequest):SuccessResponse
}
