/*
 * Identifies the user and device being disconnected, plus two behaviour flags.
 */
package com.galsavik.translation.network.api.call.model

data class DisconnectActiveData(
    val userId: String,
    val deviceId: String,
    val isDisconnect: Boolean,
    val showFeedbackPopup: Boolean,
)
