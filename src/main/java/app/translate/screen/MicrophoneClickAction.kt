/*
 * Sends a converse microphone tap to the handler for its side. A new handler is built on every tap
 * from the states this action holds. The states are stored untyped and cast back to their real
 * types only at the moment of the call.
 */
package app.translate.screen

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * A tap on one converse microphone. Side 0 is the first speaker's (RecordButtonClickHandler), any
 * other side the second's (MicClickHandler); those handlers hold the rules: the limit check, a
 * recording on the other side or a running translation blocking, the permission and the online
 * check. [noInternetState] is the screen's no-internet dialog flag.
 */
@Suppress("UNCHECKED_CAST")
class MicrophoneClickAction(
    private val scope: CoroutineScope,
    private val viewModel: TranslateScreenViewModel,
    private val context: Context,
    private val view: View,
    private val recordingState: State<*>,
    private val enableMicClicksState: State<*>,
    private val otherRecordingState: State<*>,
    private val permissionState: MutableState<*>,
    private val languageState: State<*>,
    private val noInternetState: MutableState<*>,
    private val side: Int,
) : () -> Unit {
    override fun invoke() {
        // Both constructor references take the same parameter list, so either one can be chosen
        // and called with the same arguments. Any side other than 0, for example 1, takes
        // MicClickHandler.
        val handler = if (side == 0) ::RecordButtonClickHandler else ::MicClickHandler
        // The handler is constructed and invoked with Unit in the same expression. It reads the
        // current state values during that single call.
        handler(
            viewModel, context, view, recordingState as State<Boolean>, enableMicClicksState as State<Boolean>,
            otherRecordingState as State<Boolean>, permissionState as MutableState<Boolean>,
            languageState as State<Any?>, noInternetState as MutableState<Boolean>
        )(Unit)
    }
}
