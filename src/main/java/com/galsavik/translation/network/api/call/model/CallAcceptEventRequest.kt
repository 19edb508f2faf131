/*
 * Pairs an event name with CallAcceptData to form the body that CallService.callAccept posts.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

data class CallAcceptEventRequest(@SerializedName("event") val event: String, @SerializedName("data") val data: CallAcceptData)
