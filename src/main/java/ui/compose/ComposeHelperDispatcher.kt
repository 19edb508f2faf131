/*
 * Composable callable that renders one of ten UI helpers chosen by screenIndex, handing each the
 * same three actions in the same order. Any index outside 0 to 9, negative ones included, falls
 * through to AppLifecycleAware with those actions.
 */
package ui.compose

import androidx.compose.runtime.Composable
import com.galsavik.translation.ui.call.helper.CallEndDialog
import com.galsavik.translation.ui.velvavio.uihelper.SelectImageSourceBottomSheet
import com.galsavik.translation.ui.velvavio.uihelper.SelectImageSourceContent
import com.galsavik.translation.ui.managehistory.DeleteHistoryDialog
import com.galsavik.translation.ui.profile.helper.DeleteAccountBottomSheet
import com.galsavik.translation.ui.profile.helper.DeleteAccountBottomSheetContent
import com.galsavik.translation.ui.profile.helper.LogoutBottomSheet
import com.galsavik.translation.ui.profile.helper.LogoutBottomSheetContent
import com.galsavik.translation.ui.profile.helper.ProfileAlertBottomSheetContent
import com.galsavik.translation.ui.profile.helper.ProfileBottomSheetDialog
import com.galsavik.translation.util.AppLifecycleAware

class ComposeHelperDispatcher(
    val screenIndex: Int,
    val firstAction: () -> Unit,
    val secondAction: () -> Unit,
    val thirdAction: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // screenIndex is fixed at construction, so a given instance always renders the same
        // target; changing the target needs a new instance.
        when (screenIndex) {

            // Actions go through positionally, so what firstAction, secondAction and thirdAction
            // mean depends on each target's parameter order; swapping them here changes which
            // callback fires.
            0 -> CallEndDialog(firstAction, secondAction, thirdAction)
            1 -> SelectImageSourceBottomSheet(firstAction, secondAction, thirdAction)
            2 -> SelectImageSourceContent(firstAction, secondAction, thirdAction)
            3 -> DeleteHistoryDialog(firstAction, secondAction, thirdAction)
            4 -> DeleteAccountBottomSheet(firstAction, secondAction, thirdAction)
            5 -> DeleteAccountBottomSheetContent(firstAction, secondAction, thirdAction)
            6 -> LogoutBottomSheet(firstAction, secondAction, thirdAction)
            7 -> LogoutBottomSheetContent(firstAction, secondAction, thirdAction)
            8 -> ProfileAlertBottomSheetContent(firstAction, secondAction, thirdAction)
            9 -> ProfileBottomSheetDialog(firstAction, secondAction, thirdAction)


            else -> AppLifecycleAware(firstAction, secondAction, thirdAction)
        }
    }
}
