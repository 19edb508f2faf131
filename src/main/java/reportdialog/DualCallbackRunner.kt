/*
 * Joins two optional callbacks into one action that calls them in order. Modes 0 and 1 require
 * both to be non-null, and any other mode skips a null one.
 */
package reportdialog

object DualCallbackRunner {
    operator fun invoke(first: (() -> Unit)?, second: (() -> Unit)?, mode: Int): () -> Unit = {
        when (mode) {
            // A null callback throws NullPointerException only when the returned lambda runs. If
            // only second is null, first has already run by then.
            0, 1 -> {
                first!!.invoke()
                second!!.invoke()
            }
            else -> {
                first?.invoke()
                second?.invoke()
            }
        }
    }
}
