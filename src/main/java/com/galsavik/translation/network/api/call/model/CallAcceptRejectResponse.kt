/*
 * Holds the startTime string that both callAccept and callReject return.
 */
package com.galsavik.translation.network.api.call.model

data class CallAcceptRejectResponse(val startTime: String)
