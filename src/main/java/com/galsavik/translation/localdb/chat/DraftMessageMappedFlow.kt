/*
 * Adapts a Realm change flow of drafts into a Flow<Unit>. Each change is routed through a
 * DraftMessageMappedCollector, so the draft reaches the target and only Unit reaches the
 * collector.
 */
package com.galsavik.translation.localdb.chat

import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import io.realm.kotlin.notifications.ResultsChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DraftMessageMappedFlow(
    private val source: Flow<ResultsChange<RealmChatMessage>>,
    private val target: FlowCollector<RealmChatMessage?>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        val downstream = DraftMessageMappedCollector(collector, target)
        source.collect(downstream)
    }
}
