/*
 * Text annotation with an optional locale and description, both nullable strings.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class TextAnnotation (
		@SerializedName("locale") val locale : String? = null,
		@SerializedName("description") val description : String? = null
)
