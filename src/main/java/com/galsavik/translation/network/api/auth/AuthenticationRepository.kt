/*
 * Declares the sign-in and session operations that callers use. Each is a suspend function
 * returning a Flow, so callers collect results instead of receiving one value. Every method except
 * getConfigResponse wraps its response in Resource.
 */
package com.galsavik.translation.network.api.auth

import com.galsavik.jiotranslate.config.model.ConfigResponse
import com.galsavik.translation.network.HeaderResource
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.auth.model.EngageJWTResponse
import com.galsavik.translation.network.api.auth.model.IsOttUserResponse
import com.galsavik.translation.network.api.auth.model.JioIdLoginRequestBody
import com.galsavik.translation.network.api.auth.model.LoginSuccessResponse
import com.galsavik.translation.network.api.auth.model.LogoutRequestBody
import com.galsavik.translation.network.api.auth.model.OtpResponse
import com.galsavik.translation.network.api.auth.model.PhoneNumberRequest
import com.galsavik.translation.network.api.auth.model.VerifyOtpRequest
import com.galsavik.translation.network.api.chat.model.SuccessResponse
import kotlinx.coroutines.flow.Flow

interface AuthenticationRepository {
    /**
     * Typed with HeaderResource rather than Resource, so callers cannot handle it with the same
     * Resource branches.
     */
    suspend fun getConfigResponse(): Flow<HeaderResource<ConfigResponse>>
    suspend fun getEngageJwtToken(): Flow<Resource<EngageJWTResponse>>
    /**
     * Takes the same PhoneNumberRequest type as sendOtp, so one request object can serve both
     * calls.
     */
    suspend fun isOttUser(phoneNumberRequest: PhoneNumberRequest): Flow<Resource<IsOttUserResponse>>
    suspend fun jioIdLogin(jioIdLoginRequestBody: JioIdLoginRequestBody): Flow<Resource<LoginSuccessResponse>>
    suspend fun logout(logoutRequestBody: LogoutRequestBody): Flow<Resource<SuccessResponse>>
    suspend fun sendOtp(phoneNumberRequest: PhoneNumberRequest): Flow<Resource<OtpResponse>>
    /**
     * Yields LoginSuccessResponse, as jioIdLogin does, so both login routes end in one result
     * type.
     */
    suspend fun verifyOTP(verifyOtpRequest: VerifyOtpRequest): Flow<Resource<LoginSuccessResponse>>
}
