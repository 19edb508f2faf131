/*
 * Maps a JSON word object onto Kotlin types, with a nested property, a boundingBox, and a symbols
 * array whose JSON order the list keeps.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class Word(
    @SerializedName("property")
    val property: Property,
    @SerializedName("boundingBox")
    val boundingBox: BoundingBox,
    @SerializedName("symbols")
    val symbols: List<Symbol>
)
