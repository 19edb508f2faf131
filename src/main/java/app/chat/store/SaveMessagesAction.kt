/*
 * Writes a list of chat messages in one Realm write transaction, then emits Unit; if the write
 * throws, nothing is emitted.
 */
package app.chat.store

import app.chat.write.SaveMessagesWrite
import com.galsavik.translation.localdb.chat.ChatDBHelperImpl
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import kotlinx.coroutines.flow.FlowCollector

internal class SaveMessagesAction(
    private val chatDBHelper: ChatDBHelperImpl,
    private val messages: List<RealmChatMessage>
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        chatDBHelper.realm.write(SaveMessagesWrite(messages, 3))
        collector.emit(Unit)
    }
}
