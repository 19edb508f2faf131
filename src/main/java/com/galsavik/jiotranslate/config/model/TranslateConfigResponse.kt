/*
 * Top-level config response parsed by Gson; either nullable section may be null after parsing.
 */
package com.galsavik.jiotranslate.config.model

import com.google.gson.annotations.SerializedName

data class TranslateConfigResponse(
    @SerializedName("translateEngineKeys")
    val translateEngineKeys: TranslateEngineKeys? = null,
    @SerializedName("googleConfig")
    val googleConfig: GoogleConfig? = null,
)
