/*
 * Binds one contact to a selection callback, giving a no-argument handler that forwards that
 * contact.
 */
package app.contact.ui

import com.galsavik.translation.ui.contact.viewmodel.AllContactInfo

internal class ContactInfoCallback(
    private val onSelect: (AllContactInfo) -> Unit,
    private val info: AllContactInfo
) : () -> Unit {
    override fun invoke() {
        onSelect(info)
    }
}
