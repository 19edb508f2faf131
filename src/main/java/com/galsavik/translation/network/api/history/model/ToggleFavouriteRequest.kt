/*
 * Request body that sets one message's favourite flag, chosen by messageId, to the given value.
 */
package com.galsavik.translation.network.api.history.model

import com.google.gson.annotations.SerializedName

data class ToggleFavouriteRequest(
	@SerializedName("messageId") val messageId: String,
	@SerializedName("favourite") val favourite: Boolean
)
