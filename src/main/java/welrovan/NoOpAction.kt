/*
 * Provides two shared no-argument callbacks whose invoke does nothing.
 */
package welrovan

val NO_OP_ACTION_FIRST: Function0<Unit> = NoOpAction()
val NO_OP_ACTION_SECOND: Function0<Unit> = NoOpAction()

class NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
