/*
 * Gson reply with a success flag, plus an optional message and optional data holding a message id.
 */
package com.galsavik.translation.network.api.history.model

import com.google.gson.annotations.SerializedName

data class SuccessMessageResponse(
	@SerializedName("success") val success: Boolean,
	@SerializedName("message") val message: String? = null,
	@SerializedName("data") val data: MessageData? = null
)
