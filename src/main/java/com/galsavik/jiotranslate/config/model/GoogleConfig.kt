package com.galsavik.jiotranslate.config.model

import com.google.gson.annotations.SerializedName

/**
 * The Google service-account JSON that /api/translate/config hands out. JioTranslate writes it back
 * to JSON for the GoogleApi engine, which builds its speech credentials from it, so the keys keep
 * the service-account file's names.
 */
data class GoogleConfig(
    @SerializedName("type") val type: String? = null,
    @SerializedName("project_id") val projectId: String? = null,
    @SerializedName("private_key_id") val privateKeyId: String? = null,
    @SerializedName("private_key") val privateKey: String? = null,
    @SerializedName("client_email") val clientEmail: String? = null,
    @SerializedName("client_id") val clientId: String? = null,
    @SerializedName("token_uri") val tokenUri: String? = null
)
