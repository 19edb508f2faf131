/*
 * Holds one contact's display and identity data; after construction only the name can be
 * reassigned.
 */
package com.galsavik.translation.ui.contact.viewmodel

data class AllContactInfo(
    var name: String,
    val phoneNumber: String?,
    val email: String?,
    val isSyncContact: Boolean,
    val id: String? = null,
    val profilePicUrl: String? = ""
)
