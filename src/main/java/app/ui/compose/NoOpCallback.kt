/*
 * Another stateless singleton function whose invoke has an empty body.
 */
package app.ui.compose

internal object NoOpCallback : (() -> Unit) {
    override fun invoke() {
    }
}
