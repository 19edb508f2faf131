/*
 * Streams one thread's draft messages: a query on thread id and the draft flag becomes a live
 * flow, which DraftChatMessageMapFlow forwards to the caller's collector.
 */
package app.chat.store

import com.galsavik.translation.localdb.chat.ChatDBHelperImpl
import com.galsavik.translation.localdb.chat.DraftChatMessageMapFlow
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

internal class DraftMessagesFlow(
    private val chatDBHelper: ChatDBHelperImpl,
    private val threadId: String
) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        val realm = chatDBHelper.realm
        val flow = realm.query<RealmChatMessage>("threadId == $0", threadId)
            .query("isDraftMessage == true")
            .asFlow()
        // collect() keeps this call suspended for as long as the mapped flow runs.
        DraftChatMessageMapFlow(flow, collector)
            .collect()
    }
}
