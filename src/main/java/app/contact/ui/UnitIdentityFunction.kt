/*
 * Function object that takes Unit and returns it unchanged.
 */
package app.contact.ui

internal object UnitIdentityFunction : (Unit) -> Unit {
    override fun invoke(it: Unit) = it
}
