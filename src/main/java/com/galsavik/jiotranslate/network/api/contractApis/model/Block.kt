/*
 * Gson model for one detected text block: its bounding box, its paragraphs and a block type
 * string.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class Block(
    @SerializedName("boundingBox") val boundingBox: BoundingBox,
    @SerializedName("paragraphs") val paragraphs: List<Paragraph>,
    @SerializedName("blockType") val blockType: String
)
