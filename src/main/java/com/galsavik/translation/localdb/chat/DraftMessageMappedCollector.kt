/*
 * Reduces each change of the draft query to its last row, or to null when no draft remains. It
 * sends that to the target, then signals Unit downstream.
 */
package com.galsavik.translation.localdb.chat

import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import io.realm.kotlin.notifications.ResultsChange
import kotlinx.coroutines.flow.FlowCollector

class DraftMessageMappedCollector(
    private val downstream: FlowCollector<Unit>,
    private val target: FlowCollector<RealmChatMessage?>
) : FlowCollector<ResultsChange<RealmChatMessage>> {
    override suspend fun emit(value: ResultsChange<RealmChatMessage>) {
        val temp = value.list.toList().lastOrNull()
        target.emit(temp)
        downstream.emit(Unit)
    }
}
