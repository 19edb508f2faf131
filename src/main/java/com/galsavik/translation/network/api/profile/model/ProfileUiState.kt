/*
 * Holds profile values for display; every property has a default, so an empty state needs no
 * constructor arguments.
 */
package com.galsavik.translation.network.api.profile.model

data class ProfileUiState(
    val name: String? = null,
    val lName: String? = null,
    val phoneNo: String? = null,
    val imageUrl: String? = null, // Remote image URL
    val localImagePath: String? = null, // Local image path
    val isLiveTextTranslation: Boolean =  false,
    val isLiveSpeechTranslation: Boolean=false,
    val uid: String = ""
)
