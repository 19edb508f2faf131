/*
 * Implements CallRepository by forwarding each request to a matching CallService method and
 * handing that call to NetworkCall.sendRequest, whose Flow of Resource goes straight back to the
 * caller. Every method has the same shape: the service call sits inside a lambda, so NetworkCall
 * controls when that call runs and how its result is wrapped. The class holds no mutable state,
 * and all nine methods share the two constructor dependencies read-only. No method changes the
 * request or the response, so any change to wrapping belongs in NetworkCall rather than here.
 */
package com.galsavik.translation.network.api.call

import com.galsavik.translation.network.NetworkCall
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
 * Both dependencies come in through the constructor, and the field named recentCallsService, typed
 * CallService, backs every operation in the class.
 */
class CallRepositoryImpl(
    private val recentCallsService: CallService,
    private val networkCall: NetworkCall
) : CallRepository {

    override suspend fun callUser(callEventRequest: CallEventRequest): Flow<Resource<CallResponse>> {
        // The service call is passed as a block rather than made here, so sendRequest receives the
        // work itself, and the block's return type fixes the T in the Resource<T> that comes back.
        return networkCall.sendRequest {
            recentCallsService.callUser(callEventRequest)
        }
    }

    override suspend fun callGenericEvent(genericEvent: GenericEvent): Flow<Resource<GenericEventResponse>> {
        return networkCall.sendRequest {
            recentCallsService.callGenericEvent(genericEvent)
        }
    }

    override suspend fun callAccept(callAcceptEventRequest: CallAcceptEventRequest): Flow<Resource<CallAcceptRejectResponse>> {
        // Accept and reject reach separate service methods but share the CallAcceptRejectResponse
        // type, so their two call sites must not be swapped.
        return networkCall.sendRequest {
            recentCallsService.callAccept(callAcceptEventRequest)
        }
    }

    override suspend fun callReject(callCutNotificationEvent: CallCutNotificationEvent): Flow<Resource<CallAcceptRejectResponse>> {
        return networkCall.sendRequest {
            recentCallsService.callReject(callCutNotificationEvent)
        }
    }

    override suspend fun userEngagedInCall(userEngagedInCallEvent: UserEngagedInCallEvent): Flow<Resource<SuccessResponse>> {
        return networkCall.sendRequest {
            // The event goes to the service unchanged, and the SuccessResponse it yields is what
            // the Flow carries.
            recentCallsService.userEngagedInCall(userEngagedInCallEvent)
        }
    }

    override suspend fun disconnectActiveCall(disconnectActiveCallEvent: DisconnectActiveCallEvent): Flow<Resource<GenericEventResponse>> {
        return networkCall.sendRequest {
            recentCallsService.disconnectActiveCall(disconnectActiveCallEvent)
        }
    }

    override suspend fun callDropNotificationEvent(genericEvent: GenericEvent): Flow<Resource<GenericEventResponse>> {
        // This takes the same GenericEvent as callGenericEvent but calls a different service
        // method, so swapping the two would send the event to the wrong operation.
        return networkCall.sendRequest {
            recentCallsService.callDropNotificationEvent(genericEvent)
        }
    }

    override suspend fun getRoom(dynamicRoomDetailsRequest: DynamicRoomDetailsRequest): Flow<Resource<GetRoomResponse>> {
        return networkCall.sendRequest {
            // The room request passes through untouched, and the GetRoomResponse arrives only once
            // the caller collects the returned Flow.
            recentCallsService.getRoom(dynamicRoomDetailsRequest)
        }
    }

    override suspend fun leaveAll(leaveAllRequest: LeaveAllRequest): Flow<Resource<LeaveAllResponse>> {
        // As with the other methods, the request object passes through unchanged, and no
        // validation of LeaveAllRequest happens in this class.
        return networkCall.sendRequest {
            recentCallsService.leaveAll(leaveAllRequest)
        }
    }

}
