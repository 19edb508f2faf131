/*
 * Inserts one chat message, then emits Unit once the write has returned.
 */
package app.chat.store

import com.galsavik.translation.localdb.chat.ChatDBHelperImpl
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import kotlinx.coroutines.flow.FlowCollector

internal class InsertMessageAction(
    private val chatDBHelper: ChatDBHelperImpl,
    private val message: RealmChatMessage
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        // Mode 1 uses UpdatePolicy.ALL, so a stored message with the same primary key is
        // overwritten.
        chatDBHelper.realm.write(
            MessageWriteAction(message, 1)
        )
        collector.emit(Unit)
    }
}
