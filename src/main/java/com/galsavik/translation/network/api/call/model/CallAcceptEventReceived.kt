/*
 * Wraps an incoming call-accept message as an event name plus its data.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

data class CallAcceptEventReceived(@SerializedName("event") val event: String, @SerializedName("data") val data: CallAcceptReceivedData)
