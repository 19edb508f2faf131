/*
 * Retrofit form of the same refresh endpoint: a suspend POST whose headers and body the caller
 * builds, returning the raw Retrofit Response.
 */
package com.galsavik.jiotranslate.refreshtoken

import com.galsavik.jiotranslate.refreshtoken.model.RefreshTokenResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface JtTokenApiService {

    @POST("/api/refreshtoken")
    suspend fun refreshToken(
        @HeaderMap headers: Map<String, String>,
        @Body params: RequestBody
    ): Response<RefreshTokenResponse>
}
