/*
 * Gson model for an isottuser error payload, with a helper that checks for one exact message
 * value.
 */
package com.galsavik.translation.network.api.auth.model

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IsOttErrorBody(
    @SerializedName("customCode")
    val customCode: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("errors")
    val errors: String? = null,
) {
    /**
     * A case-sensitive exact match, so a null or differently cased message gives false.
     */
    fun isUserNotFound(): Boolean {
        return this.message == "USERNOTFOUND"
    }
}
