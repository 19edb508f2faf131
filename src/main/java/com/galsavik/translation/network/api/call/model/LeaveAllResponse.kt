/*
 * Wraps one status string; with no annotation, Gson uses the key "status".
 */
package com.galsavik.translation.network.api.call.model

data class LeaveAllResponse (
    val status: String,
)
