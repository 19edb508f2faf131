/*
 * Gson maps the JSON "vertices" array into this list of Vertex values.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class BoundingBox(
    @SerializedName("vertices")
    val vertices: List<Vertex>
)
