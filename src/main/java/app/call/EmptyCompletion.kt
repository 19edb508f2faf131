/*
 * A callback that takes no arguments and does nothing, shared through one companion instance.
 */
package app.call

class EmptyCompletion : () -> Unit {

  override fun invoke() {}

  companion object {
    val instance = EmptyCompletion()
  }
}
