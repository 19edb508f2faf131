/*
 * Takes the next job scheduler id from the work database and keeps it between minId and maxId
 * inclusive.
 */
package app.tasks

import androidx.work.impl.utils.IdGenerator
import androidx.work.impl.utils.nextId
import androidx.work.impl.utils.updatePreference
import java.util.concurrent.Callable

class NextJobIdCallable(
  private val idGenerator: IdGenerator,
  private val minId: Int,
  private val maxId: Int
) : Callable<Int> {
  override fun call(): Int {
    var nextJobSchedulerId = idGenerator.workDatabase.nextId("next_job_scheduler_id")
    // When the id is out of range, minId is returned and minId + 1 is stored. For example, with
    // range 10..20 a stored 25 yields 10, and the next call reads 11.
    if (minId > nextJobSchedulerId || nextJobSchedulerId > maxId) {
      idGenerator.workDatabase.updatePreference("next_job_scheduler_id", minId + 1)
      nextJobSchedulerId = minId
    }
    return nextJobSchedulerId
  }
}
