/*
 * Decides what a click on the second record button does. It checks the view model's user check,
 * then the progress, busy, recording and permission states in turn. The outcome is to stop the
 * recording, start it, set permissionRequestState, or show a localized toast. Each recording call
 * passes false as its first argument, where RecordButtonClickHandler passes true. The view's
 * keepScreenOn flag is set when a recording starts and cleared when it stops.
 */
package app.translate.screen

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.util.HelperClass.showToast as makeToast
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import com.galsavik.translation.util.HelperClass
import unnamed.LocalizationManager

/**
 * Handles a click on the second record button: stops its active recording,
 * or starts a new one once the microphone permission is granted.
 * Nothing happens while checkNonJioUser() is true.
 */
internal class MicClickHandler(val viewModel: TranslateScreenViewModel, val context: Context, val view: View, val recordingState: State<Boolean>, val inProgressState: State<Boolean>, val busyState: State<Boolean>, val permissionState: MutableState<Boolean>, val audioState: State<Any?>, val permissionRequestState: MutableState<Boolean>) : Function1<Unit, Unit> {
    override operator fun invoke(it: Unit) {
        if (!viewModel.checkNonJioUser()) {
            if (recordingState.value || !viewModel.checkNonJioUser()) {
                // When inProgressState is false, the click only shows the translation-in-progress
                // toast. The recording logic below runs only when it is true.
                if (!inProgressState.value) makeToast(
                    context, LocalizationManager.getLocalizedString("translation_is_already_in_progress")
                )
                else {
                    // When busyState is true, the recording-in-progress toast is shown instead.
                    if (!busyState.value) {
                        if (recordingState.value) {
                            // Clears keepScreenOn before stopping so the screen may turn off
                            // again. The check skips a write when the flag is already off.
                            if (view.keepScreenOn) {
                                view.keepScreenOn = false
                            }
                            // Passes false, the same first argument this handler uses when it
                            // starts a recording.
                            viewModel.stopTextTranslationRecording(false)
                        } else {
                            // Without this permission, the click only shows the permission toast
                            // below.
                            if (permissionState.value) {
                                // Connectivity is checked on the app-wide object passed to
                                // isNetworkOnline, not on the handler's context.
                                if (isNetworkOnline(JioTranslationUiKit)) {
                                    if (!view.keepScreenOn) {
                                        // Keeps the screen awake while recording; the stop path
                                        // above clears it again.
                                        view.keepScreenOn = true
                                    }
                                    // audioState is read at click time, so the value current at
                                    // that moment is the one passed.
                                    viewModel.startTextTranslationRecording(
                                        false,
                                        audioState.value
                                    )
                                } else {
                                    // When offline, no recording starts. The handler only sets
                                    // permissionRequestState to true for the screen to observe.
                                    permissionRequestState.value = true

                                }
                            } else {
                                // This calls the same toast helper as makeToast, under its full
                                // name.
                                HelperClass.showToast(
                                    context,
                                    LocalizationManager.getLocalizedString("microphone_permissions_are_not_granted")
                                )
                            }
                        }
                    } else makeToast(
                        context,
                        LocalizationManager.getLocalizedString("recording_is_already_in_progress")
                    )
                }
            }
        }
    }
}
