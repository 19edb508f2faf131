/*
 * A stateless singleton function that does nothing, usable as an empty callback.
 */
package app.ui.compose

internal object NoOpAction : (() -> Unit) {
    override fun invoke() { }
}
