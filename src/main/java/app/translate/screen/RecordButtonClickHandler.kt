/*
 * Handles a click on the first record button. It checks the progress, busy, recording and
 * permission states in turn. The outcome is to stop the recording, start it, set
 * permissionRequestState, or show a localized toast. Unlike MicClickHandler, it goes on while a
 * recording is active even when the view model's user check returns true. Each recording call
 * passes true as its first argument.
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
 * Handles a click on the first record button: stops its active recording,
 * or starts a new one once the microphone permission is granted.
 */
internal class RecordButtonClickHandler(val viewModel: TranslateScreenViewModel, val context: Context, val view: View, val recordingState: State<Boolean>, val inProgressState: State<Boolean>, val busyState: State<Boolean>, val permissionState: MutableState<Boolean>, val audioState: State<Any?>, val permissionRequestState: MutableState<Boolean>) : Function1<Unit, Unit> {
    override operator fun invoke(it: Unit) {
        // Example: with recording true and the check true, the click goes on. With recording false
        // and the check true, nothing happens.
        if (recordingState.value || !viewModel.checkNonJioUser()) {
            // A false inProgressState only shows the translation-in-progress toast.
            if (!inProgressState.value) makeToast(
                context, LocalizationManager.getLocalizedString("translation_is_already_in_progress")
            )
            else {
                // A true busyState only shows the recording-in-progress toast.
                if (!busyState.value) {
                    if (recordingState.value) {
                        // Clears keepScreenOn before stopping, and skips the write when it is
                        // already off.
                        if (view.keepScreenOn) {
                            view.keepScreenOn = false
                        }
                        // Passes true, matching the argument used on start in this handler.
                        viewModel.stopTextTranslationRecording(true)
                    } else {
                        // Without microphone permission, only the toast below is shown.
                        if (permissionState.value) {
                            // Connectivity is tested on the app-wide object rather than on the
                            // context.
                            if (isNetworkOnline(JioTranslationUiKit)) {
                                if (!view.keepScreenOn) {
                                    // Keeps the screen awake until the stop path above clears it.
                                    view.keepScreenOn = true
                                }
                                // The current audioState value is read at click time.
                                viewModel.startTextTranslationRecording(
                                    true,
                                    audioState.value
                                )
                            } else {
                                // When offline, no recording starts and only
                                // permissionRequestState is set to true.
                                permissionRequestState.value = true

                            }
                        } else {
                            // This is the same helper as makeToast, called by its full name.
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
