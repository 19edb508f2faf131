/*
 * A stateless no-argument callback that does nothing, kept as one shared instance.
 */
package app.contact.ui

internal class UnitNoopLambda : () -> Unit {
    override fun invoke() = Unit

    private companion object {
        val instance = UnitNoopLambda()
    }
}
