/*
 * Carries a single startTime value, kept as an unparsed string.
 */
package com.galsavik.translation.network.api.call.model

data class GenericEventResponse(
    val startTime: String
)
