/*
 * Runs a write transaction for the given thread's messages, then signals completion by emitting
 * Unit to the collector.
 */
package app.chat.store

import app.tts.DeleteMessagesWrite
import com.galsavik.translation.localdb.chat.ChatDBHelperImpl
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteThreadMessages(
    private val chatDBHelper: ChatDBHelperImpl,
    private val threadId: String
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        chatDBHelper.realm.write(DeleteMessagesWrite(threadId, 19))
        collector.emit(Unit)
    }
}
