/*
 * Body of the account-deletion call; its JSON keys follow the property names.
 */
package com.galsavik.translation.network.api.profile.model

data class DeleteAccountRequest(
    val acknowledged: Boolean, val yourFeedback: String
)
