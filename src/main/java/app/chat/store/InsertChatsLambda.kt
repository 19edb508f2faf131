/*
 * Turns API messages for chatId into database records, prunes stored messages absent from the
 * helper's accumulated API list, then inserts the new records and emits Unit to the caller for
 * each insert result.
 */
package app.chat.store

import collectors.AbsentMessageCollector
import com.galsavik.translation.localdb.chat.ChatDBHelperImpl
import com.galsavik.translation.localdb.chat.helper.toRealmChatMessages
import kotlinx.coroutines.flow.FlowCollector

class InsertChatsLambda(
    private val apiMessages: List<Any?>?,
    private val chatId: String,
    private val dbHelper: ChatDBHelperImpl,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // A null list or a null conversion result ends the call with nothing written or emitted.
        val source = apiMessages ?: return
        val realmMessages =
            source.toRealmChatMessages(chatId)
                ?: return
        dbHelper.apiChatMessages.addAll(realmMessages)
        dbHelper
            .deleteAbsentMessages(dbHelper.apiChatMessages)
            .collect(AbsentMessageCollector(dbHelper, 8))
        dbHelper
            .insertChats(realmMessages)
            .collect(DelegatingCollector(collector, 0))
    }
}
