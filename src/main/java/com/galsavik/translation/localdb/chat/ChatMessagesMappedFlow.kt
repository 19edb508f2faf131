/*
 * Adapts a Realm change flow into a Flow<Unit>. Collecting it subscribes through a
 * ChatMessagesMappedCollector, so lists go to the target and only Unit reaches the collector.
 */
package com.galsavik.translation.localdb.chat

import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import io.realm.kotlin.notifications.ResultsChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatMessagesMappedFlow(
    private val source: Flow<ResultsChange<RealmChatMessage>>,
    private val target: FlowCollector<List<RealmChatMessage>>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        val downstream = ChatMessagesMappedCollector(collector, target)
        source.collect(downstream)
    }
}
