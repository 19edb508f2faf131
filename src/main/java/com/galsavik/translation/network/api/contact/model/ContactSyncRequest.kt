/*
 * Request body whose list is sent under the JSON key contacts.
 */
package com.galsavik.translation.network.api.contact.model

import com.google.gson.annotations.SerializedName

data class ContactSyncRequest(
    @SerializedName("contacts")
    val contact: List<ContactInfo>? = null
)
