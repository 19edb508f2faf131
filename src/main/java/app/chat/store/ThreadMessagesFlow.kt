/*
 * Streams one thread's non-draft messages as a live query flow, which ChatMessagesMapFlow maps and
 * forwards to the caller's collector.
 */
package app.chat.store

import com.galsavik.translation.localdb.chat.ChatDBHelperImpl
import com.galsavik.translation.localdb.chat.ChatMessagesMapFlow
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

internal class ThreadMessagesFlow(
    private val chatDBHelper: ChatDBHelperImpl,
    private val threadId: String
) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        val realm = chatDBHelper.realm
        val flow = realm.query<RealmChatMessage>("threadId == $0", threadId)
            .query("isDraftMessage == false")
            .asFlow()
        ChatMessagesMapFlow(flow, collector)
            .collect()
    }
}
