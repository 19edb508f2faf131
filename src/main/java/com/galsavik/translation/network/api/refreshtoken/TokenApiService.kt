/*
 * Retrofit form of the refresh call: headers and body are passed per call, and a non-2xx status
 * comes back inside Response instead of being thrown.
 */
package com.galsavik.translation.network.api.refreshtoken

import com.galsavik.jiotranslate.refreshtoken.model.RefreshTokenResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface TokenApiService {
    @POST("/api/refreshtoken")
    suspend fun refreshToken(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody
    ): Response<RefreshTokenResponse>
}
