/*
 * Gson model of a contact list or search response. Every field is nullable, and both lists may
 * also hold null entries, so callers must check before use.
 */
package com.galsavik.translation.network.api.contact.model

import com.google.gson.annotations.SerializedName

data class AllSyncContactResponse(
    @SerializedName("moreAvailable") val moreAvailable: Boolean? = null,
    @SerializedName("total") val total: Int? = null,
    @SerializedName("contacts") val contacts: List<SyncContact?>? = null,
    @SerializedName("users") val users: List<SyncContact?>? = null
)
