/*
 * Gson fills both fields from the "fullTextAnnotation" and "textAnnotations" keys, and either is
 * null when its key is absent, so callers must check each one.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class DetectImageTextData(
    @SerializedName("fullTextAnnotation")
    val fullTextAnnotation: FullTextAnnotation?,
    @SerializedName("textAnnotations")
    val textAnnotations: List<TextAnnotation>?
)
