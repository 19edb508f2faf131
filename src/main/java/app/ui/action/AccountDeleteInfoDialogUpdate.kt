/*
 * Wraps one of several composable screens as a restartable (Composer, Int) function. screenIndex
 * picks the screen, and content is cast to the callback or predicate that screen takes. invoke
 * runs the screen with the given composer and with changed flags derived from the stored ones.
 * Indices 0 and 1 both go to ReportDrawnWhen, and any index outside 0 to 5 falls back to
 * ProgressDialog.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.action

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.galsavik.translation.ui.chat.PlayButton
import com.galsavik.translation.ui.managehistory.ActivityDeleteDeleteInfoDialog
import com.galsavik.translation.ui.otp.ResendOTP
import com.galsavik.translation.ui.profile.helper.AccountDeleteInfoDialog
import com.galsavik.translation.util.ProgressDialog

class AccountDeleteInfoDialogUpdate(private val changedFlags: Int, private val screenIndex: Int, content: () -> Any?): Function2<Composer, Int, Unit> {
    private val content = content

    // Composable body for the selected screen; run below with the restart composer
    private val screen: @Composable () -> Unit = {
        when (screenIndex) {
            5 -> AccountDeleteInfoDialog (
                content as () -> Unit
            )
            4 -> ResendOTP (
                content as () -> Unit
            )
            3 -> ActivityDeleteDeleteInfoDialog (
                content as () -> Unit
            )
            2 -> PlayButton (
                content as () -> Unit
            )
            1 -> {
                androidx.activity.compose.ReportDrawnWhen (
                    predicate = content as () -> Boolean,
                )
            }
            0 -> {
                androidx.activity.compose.ReportDrawnWhen (
                    predicate = content as () -> Boolean,
                )
            }
            else -> ProgressDialog (
                content as () -> Unit
            )
        }
    }

    override fun invoke(composer: Composer, arg: Int) {
        // ReportDrawnWhen gets the raw forced flags, the app screens get them updated
        val flags = when (screenIndex) {
            // OR-ing in bit 0 sets the forced flag: stored flags of 6 become 7, and indices 0 and
            // 1 pass that value on unchanged.
            0, 1 -> changedFlags or 1
            else -> updateChangedFlags(changedFlags or 1)
        }
        (screen as (Composer, Int) -> Unit)(composer, flags)
    }
}
