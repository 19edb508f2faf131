/*
 * Deletes the stored chat message with the given id, and does nothing when no message matches.
 */
package app.chat.store

import com.galsavik.translation.localdb.chat.ChatDBHelperImpl
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import io.realm.kotlin.ext.query
import kotlin.collections.firstOrNull

internal class DeleteMessageById(
    private val chatDBHelper: ChatDBHelperImpl,
    private val messageId: String
) {
    suspend operator fun invoke() {
        val found = chatDBHelper.realm
            .query<RealmChatMessage>("id == $0", messageId)
            .find()
            .firstOrNull()

        if (found != null) {
            // Mode 0 makes the write action find this object again inside the transaction and
            // delete it.
            chatDBHelper.realm.write(MessageWriteAction(found, 0))
        }
    }
}
