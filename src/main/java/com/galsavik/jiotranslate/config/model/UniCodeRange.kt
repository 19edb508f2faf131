/*
 * Holds a start and end bound, both kept as strings, read from JSON.
 */
package com.galsavik.jiotranslate.config.model

import com.google.gson.annotations.SerializedName

data class UniCodeRange(
    @SerializedName("start")
    val start: String,
    @SerializedName("end")
    val end: String
)
