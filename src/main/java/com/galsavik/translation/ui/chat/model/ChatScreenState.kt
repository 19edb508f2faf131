/*
 * Holds the chat screen's paging state: the loading and error flags, offset, end-of-list flag, and
 * messages grouped by string key.
 */
package com.galsavik.translation.ui.chat.model

import com.galsavik.translation.localdb.chat.model.RealmChatMessage

data class ChatScreenState(
    val isLoading: Boolean = false,
    val error : String? = null,
    val endReached: Boolean = false,
    val offset: Int = 0,
    val mainMessageMap: Map<String, List<RealmChatMessage>> = mapOf(),
    val count: Int = 0
) {
    /**
     * Adds up the list sizes across all groups, so an empty map gives zero.
     */
    fun mainMessageSize(): Int {
        var sum = 0
        mainMessageMap.forEach {
            sum = sum + it.value.size
        }
        return sum
    }
}
