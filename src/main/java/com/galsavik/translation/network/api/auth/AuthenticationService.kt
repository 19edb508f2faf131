/*
 * Retrofit endpoints for sign-in: loading Android configuration, requesting and verifying a
 * one-time code, the isottuser phone check, an alternative login, logout and fetching a JWT.
 * Retrofit builds the implementation and each method suspends. Only getConfiguration returns a
 * Response wrapper; the others return the parsed body directly, so a non-2xx status surfaces as an
 * HttpException.
 */
package com.galsavik.translation.network.api.auth

import com.galsavik.jiotranslate.config.model.ConfigResponse
import com.galsavik.translation.network.api.auth.model.EngageJWTResponse
import com.galsavik.translation.network.api.auth.model.IsOttUserResponse
import com.galsavik.translation.network.api.auth.model.JioIdLoginRequestBody
import com.galsavik.translation.network.api.auth.model.LoginSuccessResponse
import com.galsavik.translation.network.api.auth.model.LogoutRequestBody
import com.galsavik.translation.network.api.auth.model.OtpResponse
import com.galsavik.translation.network.api.auth.model.PhoneNumberRequest
import com.galsavik.translation.network.api.auth.model.VerifyOtpRequest
import com.galsavik.translation.network.api.chat.model.SuccessResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthenticationService {

    /**
     * The query string is fixed in the path, so every call asks for Android config; the Response
     * wrapper lets callers inspect the status and error body without catching.
     */
    @GET("/api/config?os_type=android")
    suspend fun getConfiguration(): Response<ConfigResponse>

    @POST("/api/getotp")
    suspend fun sendOtp(@Body phoneNumberRequest: PhoneNumberRequest): OtpResponse

    @POST("api/verifyotp")
    suspend fun verifyOTP(@Body verifyOtpRequest: VerifyOtpRequest): LoginSuccessResponse

    @POST("/api/isottuser")
    suspend fun isOttUser(@Body phoneNumberRequest: PhoneNumberRequest): IsOttUserResponse

    @POST("/api/jioid/sso")
    suspend fun jioIdLogin(@Body jioIdLoginRequestBody: JioIdLoginRequestBody): LoginSuccessResponse

    @POST("/api/logout")
    suspend fun logout(@Body logoutRequestBody: LogoutRequestBody): SuccessResponse

    /**
     * The argument becomes the clientPlatform query parameter, e.g. "android" gives
     * ?clientPlatform=android.
     */
    @GET("/api/translate/reencodetoken")
    suspend fun getEngageJwtToken(@Query("clientPlatform") platform: String): EngageJWTResponse


}
