package app.chat.store

import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

// Mode 0 deletes the latest copy of the message, mode 1 upserts it, any other mode marks it for deletion.
internal class MessageWriteAction(
    private val message: RealmChatMessage,
    private val mode: Int
) : Function1<MutableRealm, Any?> {
    /**
     * Returns the written or deleted object for modes 0 and 1, or null when the message no longer
     * exists in this realm.
     */
    override fun invoke(realm: MutableRealm): Any? {
        return when (mode) {
            0, 1 -> writeMessage(realm)
            else -> {
                // findLatest resolves the frozen object inside this write; null means it was
                // already removed, so nothing is marked.
                realm.findLatest(message)?.let {
                    it.status = "toBeDeleted"
                }
            }
        }
    }

    private fun writeMessage(realm: MutableRealm): RealmChatMessage? {
        return if (mode == 0) {
            realm.findLatest(message)?.also { realm.delete(it) }
        } else {
            // UpdatePolicy.ALL overwrites an existing row with the same primary key instead of
            // failing.
            realm.copyToRealm(message, updatePolicy = UpdatePolicy.ALL)
        }
    }
}
