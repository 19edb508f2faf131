/*
 * Gson model carrying one string under the JSON key text.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class Input(
    @SerializedName("text")
    val text: String
)
