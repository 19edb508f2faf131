/*
 * Maps an integer kind to one composable call, so that a single class can serve as many
 * parameterless composable lambdas. Kind 0 calls ReportDrawn, and kinds 1 to 25 call screen and
 * component previews.
 */
package app.ui.action

import androidx.activity.compose.ReportDrawn
import androidx.compose.runtime.Composable
import com.galsavik.jiowebviewsdk.ui.DotProgressBar
import com.galsavik.jiowebviewsdk.ui.LoaderPreview
import com.galsavik.translation.ui.call.MainCallScreenPreview
import com.galsavik.translation.ui.call.PulsarRecording
import com.galsavik.translation.ui.call.StopRecording
import com.galsavik.translation.ui.chat.ChatScreenPreview
import com.galsavik.translation.ui.chat.helper.DeleteMessageSheetContentPreview
import com.galsavik.translation.ui.chat.helper.DeletedMessageViewPreview
import com.galsavik.translation.ui.chat.helper.MessageOptionsBottomSheetPreview
import com.galsavik.translation.ui.chat.helper.PreviewCallHistoryView
import com.galsavik.translation.ui.chat.helper.RoundCheckBoxPreview
import com.galsavik.translation.ui.language.GenderPreview
import com.galsavik.translation.ui.language.SelectLanguageScreenPreview
import com.galsavik.translation.ui.login.LoginScreenPreview
import com.galsavik.translation.ui.onboarding.OnBoardingScreenPreview
import com.galsavik.translation.ui.otp.OtpScreenPreview
import com.galsavik.translation.ui.profilesetup.ProfileSetupScreenPreview
import com.galsavik.translation.ui.recentcalls.RecentCallsScreenPreview
import com.galsavik.translation.ui.recenttab.helper.AppUpdateCardPreview
import com.galsavik.translation.ui.translate.component.InputWelroVanDialogPreview
import com.galsavik.translation.ui.translate.component.SuggestionComponentPrev
import com.galsavik.translation.util.NoInternetPreview

class PreviewCompositionLambda(private val kind: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // No range check is made: an out-of-range kind such as 40 or -1 is not rejected and
        // renders NoInternetPreview.
        when (kind) {
            // With no arguments, ReportDrawn reports fully drawn as soon as it is composed.
            0 -> ReportDrawn()
            1 -> DotProgressBar()
            2 -> LoaderPreview()
            3 -> MainCallScreenPreview()
            4 -> PulsarRecording()
            5 -> StopRecording()
            // This is the imported chat ChatScreenPreview. Kind 20 calls another function with the
            // same simple name, so it is written with its full package path.
            6 -> ChatScreenPreview()
            7 -> PreviewCallHistoryView()
            8 -> DeleteMessageSheetContentPreview()
            9 -> DeletedMessageViewPreview()
            10 -> MessageOptionsBottomSheetPreview()
            11 -> RoundCheckBoxPreview()
            // This call is fully qualified for the same reason: kind 22 uses the
            // RecentCallsScreenPreview imported from the recentcalls package.
            12 -> com.galsavik.translation.ui.chatthread.RecentCallsScreenPreview()
            // Kinds 13 and 14 call the same preview function, so both values render the same
            // output.
            13 -> com.galsavik.translation.ui.common.view.JioBoarderButtonPreview()
            14 -> com.galsavik.translation.ui.common.view.JioBoarderButtonPreview()
            15 -> GenderPreview()
            16 -> SelectLanguageScreenPreview()
            17 -> LoginScreenPreview()
            18 -> OnBoardingScreenPreview()
            19 -> OtpScreenPreview()
            20 -> com.galsavik.translation.ui.profile.ChatScreenPreview()
            21 -> ProfileSetupScreenPreview()
            22 -> RecentCallsScreenPreview()
            23 -> AppUpdateCardPreview()
            24 -> InputWelroVanDialogPreview()
            25 -> SuggestionComponentPrev()
            else -> NoInternetPreview()
        }
    }
}
