/*
 * One text symbol with its bounding box; property is nullable, so its break information may be
 * absent.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class Symbol (
		@SerializedName("boundingBox") val boundingBox : BoundingBox,
		@SerializedName("text") val text : String,
		@SerializedName("property") val property : SymbolProperty? = null
)
