/*
 * Request body for saving one translation to history, with both texts and both languages under the
 * annotated JSON keys.
 */
package com.galsavik.translation.network.api.history.model

import com.google.gson.annotations.SerializedName

data class SaveHistoryRequest(
	@SerializedName("sourceText") val sourceText: String,
	@SerializedName("translatedText") val translatedText: String,
	@SerializedName("sourceLanguage") val sourceLanguage: String,
	@SerializedName("targetLanguage") val targetLanguage: String,
)
