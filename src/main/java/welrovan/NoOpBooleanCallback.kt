/*
 * A single shared Boolean callback that ignores its argument entirely.
 */
package welrovan

object NoOpBooleanCallback : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {}
}
