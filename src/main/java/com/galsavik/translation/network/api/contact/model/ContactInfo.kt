/*
 * A name and phone number pair, serialized under the phoneNo key; both may be null.
 */
package com.galsavik.translation.network.api.contact.model

import com.google.gson.annotations.SerializedName

data class ContactInfo(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("phoneNo")
    val phoneNo: String? = null
)
