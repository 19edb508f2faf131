/*
 * Wraps the single "type" string that Gson reads from a break object.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class DetectedBreak(
    @SerializedName("type")
    val type: String
)
