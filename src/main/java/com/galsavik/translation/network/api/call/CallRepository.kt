/*
 * Declares the backend operations for a call's lifecycle: placing a call, sending generic events,
 * accepting, rejecting, reporting that a user is engaged, disconnecting, reporting a drop,
 * fetching room details and leaving all. Each operation takes one request model and suspends to
 * return a Flow of Resource wrapping the matching response model, so callers collect the flow to
 * see the outcome instead of getting the response directly.
 */
package com.galsavik.translation.network.api.call

import com.galsavik.translation.network.Resource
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

import kotlinx.coroutines.flow.Flow

/**
 * Every function here suspends, so callers must invoke them from a coroutine and then collect the
 * returned Flow to receive anything.
 */
interface CallRepository {

    suspend fun callUser(callEventRequest: CallEventRequest): Flow<Resource<CallResponse>>

    /**
     * callGenericEvent and callDropNotificationEvent take the same GenericEvent model and yield
     * the same GenericEventResponse, so only the chosen function decides which backend operation
     * receives the event.
     */
    suspend fun callGenericEvent(genericEvent: GenericEvent): Flow<Resource<GenericEventResponse>>

    /**
     * Accept and reject share one response type, CallAcceptRejectResponse, so handling code for
     * both outcomes can be written once.
     */
    suspend fun callAccept(callAcceptEventRequest: CallAcceptEventRequest): Flow<Resource<CallAcceptRejectResponse>>

    suspend fun callReject(callCutNotificationEvent: CallCutNotificationEvent): Flow<Resource<CallAcceptRejectResponse>>

    /**
     * Unlike the other operations, this one answers with SuccessResponse from the chat model
     * package.
     */
    suspend fun userEngagedInCall(userEngagedInCallEvent: UserEngagedInCallEvent): Flow<Resource<SuccessResponse>>

    suspend fun disconnectActiveCall(disconnectActiveCallEvent: DisconnectActiveCallEvent): Flow<Resource<GenericEventResponse>>

    suspend fun callDropNotificationEvent(genericEvent: GenericEvent): Flow<Resource<GenericEventResponse>>

    suspend fun getRoom(dynamicRoomDetailsRequest: DynamicRoomDetailsRequest): Flow<Resource<GetRoomResponse>>

    suspend fun leaveAll(leaveAllRequest: LeaveAllRequest): Flow<Resource<LeaveAllResponse>>
}
