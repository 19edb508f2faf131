/*
 * User record where Gson maps _id to id; name and lname use their own field names, and only lname
 * is nullable.
 */
package com.galsavik.translation.network.api.contact.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("_id")
    val id: String,
    val name: String,
    val lname: String?,
    @SerializedName("phoneNo")
    val phoneNo: String
)
