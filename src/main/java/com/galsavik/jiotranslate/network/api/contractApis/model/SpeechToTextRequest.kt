/*
 * Gson request body combining platform, config and audio; duration is optional and defaults to
 * null.
 */
package com.galsavik.jiotranslate.network.api.contractApis.model

import com.google.gson.annotations.SerializedName

data class SpeechToTextRequest(
    @SerializedName("platform")
    val platform: String,
    @SerializedName("config")
    val config: Config,
    @SerializedName("audio")
    val audio: Audio,
    @SerializedName("duration")
    val duration: Int? = null
)
