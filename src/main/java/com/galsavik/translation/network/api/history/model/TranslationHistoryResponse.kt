/*
 * Wraps a list of history entries with a total count and a flag saying whether more entries
 * remain.
 */
package com.galsavik.translation.network.api.history.model

import com.google.gson.annotations.SerializedName

data class TranslationHistoryResponse(
    @SerializedName("moreAvailable") val moreAvailable: Boolean,
    @SerializedName("totalCount") val totalCount: Int,
    @SerializedName("data") val data: List<TranslationHistory>
)
