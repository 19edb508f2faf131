/*
 * Adapts a single-argument callback to ContactViewModel calls, with the integer mode fixed at
 * construction choosing the branch. Modes 1 to 3 return Unit, while mode 0 and any other mode
 * return a dispose object built around the view model.
 */
package app.contact.ui

import com.galsavik.translation.ui.contact.ChatMainViewOnDispose
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel
import com.galsavik.translation.ui.recentcalls.RecentCallsOnDispose

private class ContactViewModelCallbackLambda(
    private val mode: Int,
    private val viewModel: ContactViewModel,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (mode) {
            0 -> ChatMainViewOnDispose(viewModel)
            1, 3 -> {
                // The cast throws unless value is a non-null String.
                viewModel.searchContact(value as String)
                Unit
            }
            2 -> {
                // Records the voice count with false first, then closes the loading dialog before
                // showing the passed message.
                viewModel.firebaseAnalyticsManager.numberOfVoiceMade(false)
                viewModel.dismissLoadingDialog()
                viewModel.showMessage(value as String)
                Unit
            }
            else -> RecentCallsOnDispose(viewModel)
        }
}
