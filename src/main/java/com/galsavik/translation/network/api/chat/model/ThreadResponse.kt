/*
 * Holds a list of chat threads, a total count and a moreAvailable flag.
 */
package com.galsavik.translation.network.api.chat.model

data class ThreadResponse(
    val totalCount: Int,
    val moreAvailable: Boolean,
    val threads: List<ChatThread>,
)
