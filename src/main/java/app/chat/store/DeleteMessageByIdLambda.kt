/*
 * Deletes the stored chat message whose id equals messageId; if no such message exists, the
 * database is left untouched.
 */
package app.chat.store

import com.galsavik.translation.localdb.chat.ChatDBHelperImpl
import com.galsavik.translation.localdb.chat.model.RealmChatMessage

class DeleteMessageByIdLambda(
    val dbHelper: ChatDBHelperImpl,
    val messageId: String,
) {
    suspend operator fun invoke() {
        val message =
            dbHelper.realm
                .query(RealmChatMessage::class, "id == $0", messageId)
                .find()
                .firstOrNull()
        if (message != null) {
            dbHelper.realm.write {
                // findLatest resolves the queried message inside the write transaction; a null
                // result, such as a message deleted in the meantime, is skipped.
                findLatest(message)?.let { msg -> delete(msg) }
            }
        }
    }

}
