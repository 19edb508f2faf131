/*
 * Routes a recent-calls callback by an integer action code. Code 0 hides the card and opens the
 * delete bottom sheet for the entry's history id. Any other code resets the call-in-progress
 * state, closes the loading dialog and shows the message.
 */
package app.ui.recentcalls

import com.galsavik.translation.ui.recentcalls.viewmodel.RecentCallInfo
import com.galsavik.translation.ui.recentcalls.viewmodel.RecentCallsViewModel

class RecentCallActionHandler(
    private val actionType: Int,
    private val viewModel: RecentCallsViewModel,
) : Function1<Any?, Unit> {
    override fun invoke(param: Any?) {
        when (actionType) {
            // The argument must be a RecentCallInfo for code 0 and a String otherwise; a
            // mismatched argument fails the cast with ClassCastException.
            0 -> {
                val storyObj = param as RecentCallInfo
                viewModel.onHideCard()
                viewModel.showDeleteCallLogBottomSheet(storyObj.historyId)

            }

            else -> {
                val storyObj = param as String

                viewModel.callStats.numberOfVoiceMade(false)
                viewModel.isCallInProgress = false
                viewModel.dismissLoadingDialog()
                viewModel.showErrorMessage(storyObj)
            }
        }
    }
}
