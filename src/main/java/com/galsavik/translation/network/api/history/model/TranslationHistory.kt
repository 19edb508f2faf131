/*
 * Holds one translation history entry whose fields Gson maps from the JSON keys in the
 * annotations, such as "cOn" and "mOn", plus two mutable flags, isFavourite and isLoading.
 */
package com.galsavik.translation.network.api.history.model

import com.google.gson.annotations.SerializedName

data class TranslationHistory(
    @SerializedName("_id") val id: String,
    @SerializedName("createdBy") val createdBy: String,
    @SerializedName("creatorsName") val creatorsName: String,
    @SerializedName("tag") val tag: String,
    @SerializedName("threadId") val threadId: String,
    @SerializedName("status") val status: String,
    @SerializedName("unreadCount") val unreadCount: Int,
    @SerializedName("type") val type: String,
    @SerializedName("messageComponent") val messageComponent: MessageComponent,
    @SerializedName("recipients") val recipients: List<Recipient>,
    @SerializedName("cOn") val createdOn: String,
    @SerializedName("mOn") val modifiedOn: String,
    var isFavourite:Boolean = false,
    var isLoading:Boolean = false,
){
    /**
     * Sets isFavourite to true when at least one recipient is marked favourite, and to false for
     * none or an empty list; call it again after recipients change.
     */
    fun updateFavouriteStatus(){
        this.isFavourite = recipients.any { it.favourite }
    }
}
