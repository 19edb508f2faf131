/*
 * Holds a chat user's name, last name and id, which Gson reads from the name, lname and userId
 * keys.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName

data class UserAddedOrRemoved(
    @SerializedName("name")
    val name: String = "",

    @SerializedName("lname")
    val lastName: String = "",

    @SerializedName("userId")
    val userId: String = ""
)
