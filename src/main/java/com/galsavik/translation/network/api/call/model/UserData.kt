/*
 * Groups one participant's identifiers and endpoint details as plain strings, with no key
 * annotations.
 */
package com.galsavik.translation.network.api.call.model

data class UserData(
    val userId: String,
    val historyId: String,
    val participantEndPointType: String,
    val participantEndPointName: String,
    val machineIp: String
)
