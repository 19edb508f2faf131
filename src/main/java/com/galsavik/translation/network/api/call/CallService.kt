/*
 * Declares the call-signalling endpoints as a Retrofit interface, where each suspend method posts
 * its request object as the body and returns the parsed reply. Callers must run these inside a
 * coroutine, and a non-2xx status comes back as a thrown exception, not a null result.
 */
package com.galsavik.translation.network.api.call

import com.galsavik.translation.network.api.call.model.CallAcceptEventRequest
import com.galsavik.translation.network.api.call.model.CallAcceptRejectResponse
import com.galsavik.translation.network.api.call.model.CallCutNotificationEvent
import com.galsavik.translation.network.api.call.model.CallEventRequest
import com.galsavik.translation.network.api.call.model.CallResponse
import com.galsavik.translation.network.api.call.model.DisconnectActiveCallEvent
import com.galsavik.translation.network.api.call.model.DynamicRoomDetailsRequest
import com.galsavik.translation.network.api.call.model.GenericEvent
import com.galsavik.translation.network.api.call.model.GenericEventResponse
import com.galsavik.translation.network.api.call.model.GetRoomResponse
import com.galsavik.translation.network.api.call.model.LeaveAllRequest
import com.galsavik.translation.network.api.call.model.LeaveAllResponse
import com.galsavik.translation.network.api.call.model.UserEngagedInCallEvent
import com.galsavik.translation.network.api.chat.model.SuccessResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface CallService {
    /**
     * Each path starts with a slash, so Retrofit resolves it against the host root of the base URL
     * and drops any path segment the base URL has.
     */
    @POST("/api/call")
    suspend fun callUser(@Body callEventRequest: CallEventRequest): CallResponse

    @POST("/api/callAccept")
    suspend fun callAccept(@Body callAcceptReq: CallAcceptEventRequest): CallAcceptRejectResponse

    /**
     * Posts to the same /api/generic path as callGenericEvent, but sends a
     * CallCutNotificationEvent and reads the reply as CallAcceptRejectResponse instead of
     * GenericEventResponse.
     */
    @POST("/api/generic")
    suspend fun callReject(@Body rejectEvent: CallCutNotificationEvent): CallAcceptRejectResponse

    @POST("/api/generic")
    suspend fun callGenericEvent(@Body request: GenericEvent): GenericEventResponse

    /**
     * Takes the same GenericEvent body as callGenericEvent but posts it to /api/callNotification.
     */
    @POST("/api/callNotification")
    suspend fun callDropNotificationEvent(@Body request: GenericEvent): GenericEventResponse

    @POST("/api/disconnectActiveCall")
    suspend fun disconnectActiveCall(@Body request: DisconnectActiveCallEvent): GenericEventResponse

    @POST("/api/leaveall")
    suspend fun leaveAll(@Body request: LeaveAllRequest): LeaveAllResponse

    @POST("/api/getroom")
    suspend fun getRoom(@Body request: DynamicRoomDetailsRequest): GetRoomResponse

    @POST("/api/userEngagedInCall")
    suspend fun userEngagedInCall(@Body request: UserEngagedInCallEvent): SuccessResponse
}
