/*
 * Gson model grouping four usage records, one per translation feature, each read from the
 * snake_case JSON key in its annotation.
 */
package com.galsavik.translation.network.api.profile.model

import com.google.gson.annotations.SerializedName

data class TranslateFeatureUsage(
    @SerializedName("text_limit") val textLimit: LimitUsage,
    @SerializedName("voice_limit") val voiceLimit: LimitUsage,
    @SerializedName("image_limit") val imageLimit: LimitUsage,
    @SerializedName("message_limit") val messageLimit: LimitUsage
)
