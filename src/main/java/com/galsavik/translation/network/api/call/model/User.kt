/*
 * Binds a single user identifier to the JSON key "userId".
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("userId")val userId:String,
)
