/*
 * Runs one of five tasks on the target, chosen by kind, as a Callable. Kind 0 takes the next alarm
 * manager id and kind 1 returns the target itself. Kinds 2 and 3 write a user id or keys only when
 * they are marked as changed, clearing the mark first. Any other kind resets a Firebase
 * installation entry. Every kind except 0 and 1 returns null.
 */
package app.tasks

import androidx.work.impl.utils.IdGenerator
import androidx.work.impl.utils.nextId
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.installations.FirebaseInstallations
import keystore.ConfigSnapshot
import keysync.UpdateState
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Callable

class TaskRunner(
  private val target: Any,
  private val kind: Int,
) : Callable<Any?> {

  override fun call(): Any? =
    when (kind) {
      0 -> (target as IdGenerator).let { it.workDatabase.nextId("next_alarm_manager_id") }
      1 -> target
      2 -> {
        val metadata = target as UserMetadata
        var changed = false
        // The mark is checked and cleared under the lock, while the write runs outside it; the
        // changed flag means a write happens only when the mark was set.
        val userId = synchronized(metadata.g) {
          if (metadata.g.isMarked) {
            val current = metadata.userId
            metadata.g.set(current, false)
            changed = true
            current
          } else null
        }
        if (changed) metadata.a.writeUserId(metadata.c, userId)
        null
      }
      3 -> {
        val state = target as UpdateState
        state.pending.set(null)
        val keys = synchronized(state) {
          if (state.configRef.isMarked) {
            val snapshot = state.configRef.reference as ConfigSnapshot
            // The values are copied under the snapshot's own lock, so the write below gets an
            // unmodifiable map that later changes cannot alter.
            val copy = synchronized(snapshot) {
              Collections.unmodifiableMap(HashMap(snapshot.values))
            }
            state.configRef.set(state.configRef.reference, false)
            copy
          } else null
        }
        if (keys != null) {
          val metadata = state.metadata as UserMetadata
          metadata.a.writeKeys(keys, state.userId, metadata.c)
        }
        null
      }
      else -> {
        val installations = target as FirebaseInstallations
        synchronized(installations) { installations.j = null }
        var entry = installations.c()
        // A registered entry is removed through deleteFirebaseInstallation before a copy of it
        // without a generated id is passed on.
        if (entry.isRegistered) {
          installations.b.deleteFirebaseInstallation(
            installations.a.options.apiKey,
            entry.firebaseInstallationId,
            installations.a.options.projectId,
            entry.refreshToken,
          )
        }
        entry = entry.withNoGeneratedFid()
        installations.d(entry)
        null
      }
    }
}
