/*
 * Gson model of one page: its Property, integer width and height, and a list of Block items.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class Page(
    @SerializedName("property")
    val property: Property,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("blocks")
    val blocks: List<Block>
)
