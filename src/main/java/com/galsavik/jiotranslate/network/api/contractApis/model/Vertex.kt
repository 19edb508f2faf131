/*
 * Holds one integer point, read from the JSON keys x and y.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class Vertex(
    @SerializedName("x")
    val x: Int,
    @SerializedName("y")
    val y: Int
)
