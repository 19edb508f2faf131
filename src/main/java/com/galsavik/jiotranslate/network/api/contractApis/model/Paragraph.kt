/*
 * Gson model for a block of text: its bounding box and the words it contains.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class Paragraph (
		@SerializedName("boundingBox") val boundingBox : BoundingBox,
		@SerializedName("words") val words : List<Word>
)
