/*
 * Gson model holding the list of languages detected for an element.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class Property (
		@SerializedName("detectedLanguages") val detectedLanguages : List<DetectedLanguage>
)
