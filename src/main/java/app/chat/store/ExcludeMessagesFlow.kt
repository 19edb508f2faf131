/*
 * Emits one snapshot of every stored chat message except those whose id appears in the given list.
 */
package app.chat.store

import com.galsavik.translation.localdb.chat.ChatDBHelperImpl
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.FlowCollector

internal class ExcludeMessagesFlow(
    private val chatDBHelper: ChatDBHelperImpl,
    private val excludedMessages: List<RealmChatMessage>,
) {
    suspend operator fun invoke(collector: FlowCollector<List<RealmChatMessage>>) {
        val allMessages = chatDBHelper.realm
            .query<RealmChatMessage>("TRUEPREDICATE")
            .find()

        val excludedIds = excludedMessages
            .map { it.id }
            .toSet()

        // For stored ids a, b and c and an excluded list of [b], the collector receives [a, c]; an
        // empty excluded list lets everything through.
        val filtered = allMessages.filterNot { msg ->
            excludedIds.contains(msg.id)
        }

        collector.emit(filtered)
    }

}
