/*
 * Implements AuthenticationRepository by wrapping each AuthenticationService call in a lambda and
 * handing it to a request helper, which returns the Flow the caller collects. Most methods go
 * through networkCall and yield Resource values, while getConfigResponse alone goes through
 * headerNetworkCall and yields HeaderResource. The class keeps no state of its own beyond its
 * three injected dependencies. Because the service call is passed as a lambda rather than invoked,
 * sendRequest decides when it runs.
 */
package com.galsavik.translation.network.api.auth

import com.galsavik.jiotranslate.config.model.ConfigResponse
import com.galsavik.translation.network.HeaderNetworkCall
import com.galsavik.translation.network.HeaderResource
import com.galsavik.translation.network.NetworkCall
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

/**
 * All three dependencies are supplied by the caller, and swapping either helper changes how every
 * method's response is wrapped.
 */
class AuthenticationRepositoryImpl(
    private val authenticationService: AuthenticationService,
    private val networkCall: NetworkCall,
    private val headerNetworkCall: HeaderNetworkCall,
) : AuthenticationRepository {
    /**
     * The only method that uses headerNetworkCall, which is why its Flow carries HeaderResource
     * instead of Resource.
     */
    override suspend fun getConfigResponse(): Flow<HeaderResource<ConfigResponse>> = headerNetworkCall.sendRequest(
        call = { authenticationService.getConfiguration() },
    )

    /**
     * The platform argument is hard-coded, so every caller requests the token for the same
     * platform value.
     */
    override suspend fun getEngageJwtToken(): Flow<Resource<EngageJWTResponse>> = networkCall.sendRequest(
        call = {
            authenticationService.getEngageJwtToken(
                platform = "jioengage",
            )
        },
    )

    /**
     * The request object is captured by the lambda and passed to the service as is.
     */
    override suspend fun isOttUser(phoneNumberRequest: PhoneNumberRequest): Flow<Resource<IsOttUserResponse>> = networkCall.sendRequest(
        call = {
            authenticationService.isOttUser(
                phoneNumberRequest = phoneNumberRequest,
            )
        },
    )

    override suspend fun jioIdLogin(jioIdLoginRequestBody: JioIdLoginRequestBody): Flow<Resource<LoginSuccessResponse>> = networkCall.sendRequest(
        call = {
            authenticationService.jioIdLogin(
                jioIdLoginRequestBody = jioIdLoginRequestBody,
            )
        },
    )

    /**
     * Logout returns a SuccessResponse from the chat model package, not an auth-specific type.
     */
    override suspend fun logout(logoutRequestBody: LogoutRequestBody): Flow<Resource<SuccessResponse>> = networkCall.sendRequest(
        call = {
            authenticationService.logout(
                logoutRequestBody = logoutRequestBody,
            )
        },
    )

    override suspend fun sendOtp(phoneNumberRequest: PhoneNumberRequest): Flow<Resource<OtpResponse>> = networkCall.sendRequest(
        call = {
            authenticationService.sendOtp(
                phoneNumberRequest = phoneNumberRequest,
            )
        },
    )

    /**
     * Returns the same LoginSuccessResponse as jioIdLogin, so both login routes end in one result
     * type.
     */
    override suspend fun verifyOTP(verifyOtpRequest: VerifyOtpRequest): Flow<Resource<LoginSuccessResponse>> = networkCall.sendRequest(
        call = {
            authenticationService.verifyOTP(
                verifyOtpRequest = verifyOtpRequest,
            )
        },
    )
}
