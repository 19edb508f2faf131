/*
 * Request body for deleting history; each field is optional and defaults to null.
 */
package com.galsavik.translation.network.api.history.model

data class DeleteHistoryRequest(
	val from: String? = null,
	val to: String? = null,
	val messageIds: List<String>? = null,
	val deleteAll: Boolean? = null
)
