/*
 * Finds one message by id, runs a write transaction with it, the status and the error code when it
 * is found, and emits Unit in either case.
 */
package app.chat.store

import app.ui.action.LazyGridItemsLambda
import com.galsavik.translation.localdb.chat.ChatDBHelperImpl
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateMessageAction(
    private val chatDBHelper: ChatDBHelperImpl,
    private val messageId: String,
    private val status: String,
    private val errorCode: String
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        val found = chatDBHelper.realm
            .query<RealmChatMessage>("id == $0", messageId)
            .first()
            .find()

        if (found != null) {
            chatDBHelper.realm.write(LazyGridItemsLambda(22, found, status, errorCode))
        }

        collector.emit(Unit)
    }
}
