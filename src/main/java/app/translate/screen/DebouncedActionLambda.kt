/*
 * Chooses one of four recording-related click handlers by branch number and runs it through the
 * debounce helper with a 700L window on the given scope. All four handlers get the same view
 * model, context, view and nine state arguments in the same order. The class is a no-argument
 * function, so it can be passed straight to a click callback.
 */
package app.translate.screen

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import com.galsavik.translation.util.debounce
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of four click handlers, chosen by [branch], debounced by 700L.
 */
internal class DebouncedActionLambda(val branch: Int, val scope: CoroutineScope, val viewModel: TranslateScreenViewModel, val context: Context, val view: View, val stateA: State<Boolean>, val stateB: State<Boolean>, val stateC: State<Boolean>, val mutableStateA: MutableState<Boolean>, val stateD: State<Any?>, val mutableStateB: MutableState<Boolean>) : Function0<Unit> {
    /**
     * Each call builds a new handler and a new debounced wrapper, then invokes that wrapper once
     * with Unit.
     */
    override operator fun invoke() {
        when (branch) {
            // Branches 0 and 1 name each argument; branches 2 and 3 pass them by position, so
            // their constructors must keep this exact order.
            0 -> debounce(700L, scope, RecordButtonClickHandler(viewModel = viewModel, context = context, view = view, recordingState = stateA, inProgressState = stateB, busyState = stateC, permissionState = mutableStateA, audioState = stateD, permissionRequestState = mutableStateB)).invoke(Unit)
            1 -> debounce(700L, scope, MicClickHandler(viewModel = viewModel, context = context, view = view, recordingState = stateA, inProgressState = stateB, busyState = stateC, permissionState = mutableStateA, audioState = stateD, permissionRequestState = mutableStateB)).invoke(Unit)
            2 -> debounce(700L, scope, ConverseActionHandler(viewModel, context, view, stateA, stateB, stateC, mutableStateA, stateD, mutableStateB)).invoke(Unit)
            else -> debounce(700L, scope, ConverseActionHandlerAlt(viewModel, context, view, stateA, stateB, stateC, mutableStateA, stateD, mutableStateB)).invoke(Unit)
        }

    }
}
