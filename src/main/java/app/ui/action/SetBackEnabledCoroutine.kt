/*
 * Sets the owner's enabled state, cancelling its back-press controller when an enabled owner is
 * disabled.
 */
package app.ui.action

internal class SetBackEnabledCoroutine(private val owner: DropdownToggleHandler, private val enabledValue: Boolean) {
    suspend operator fun invoke() {
        if (!enabledValue && owner.isEnabled) owner.backPressController?.cancel()
        owner.isEnabled = enabledValue
    }
}
