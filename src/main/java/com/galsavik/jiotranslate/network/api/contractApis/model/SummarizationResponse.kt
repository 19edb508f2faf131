/*
 * Summary text plus a request id; without @SerializedName, JSON keys come from the field names.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

data class SummarizationResponse(
    val response: String,
    val api_request_id: String
)
