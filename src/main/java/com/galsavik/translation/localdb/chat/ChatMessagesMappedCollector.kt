/*
 * Turns each Realm result change into a snapshot list sorted newest first and hands it to the
 * target. Only then does it signal Unit downstream, so data arrives before the wrapping flow
 * advances.
 */
package com.galsavik.translation.localdb.chat

import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import io.realm.kotlin.notifications.ResultsChange
import kotlinx.coroutines.flow.FlowCollector

class ChatMessagesMappedCollector(
    private val downstream: FlowCollector<Unit>,
    private val target: FlowCollector<List<RealmChatMessage>>
) : FlowCollector<ResultsChange<RealmChatMessage>> {
    override suspend fun emit(value: ResultsChange<RealmChatMessage>) {
        val temp = value.list.toList().sortedWith(CreatedOnDescendingComparator())
        target.emit(temp)
        downstream.emit(Unit)
    }
}
