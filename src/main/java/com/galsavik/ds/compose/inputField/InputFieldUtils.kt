/*
 * Provides the shared logic for an input field: which keyboard and visual transformation each
 * InputType gets, which divider color to draw, and a delayed email check. Each text change goes to
 * delayFunctions. It cancels the pending check stored for that errorState, waits
 * JDSAnimationDuration.SLOW on a background coroutine, then lets keyboardStateChecks write Error
 * or Success into errorState. getDividerColor reads that state, so a finished check changes the
 * divider color.
 */
package com.galsavik.ds.compose.inputField

import android.util.Patterns
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.galsavik.ds.compose.search.SearchStates
import com.galsavik.ds.compose.transitions.JDSAnimationDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.WeakHashMap

/**
 * Pending checks, per field, so a keystroke in one field cancels only that field's pending check.
 */
private val typingJobs = WeakHashMap<MutableState<ComponentState>, Job?>()
/**
 * A null type skips both the wait and the check, but a job is still stored for the field.
 */
fun delayFunctions(
    it: String, keyboardOptionsState: InputType?, errorState: MutableState<ComponentState>
) {

    // Cancels this field's previous check so only the last keystroke within the delay window
    // updates errorState.
    typingJobs[errorState]?.cancel()
    // Each call creates a fresh scope, so the stored job is the only handle that can stop this
    // coroutine.
    typingJobs[errorState] = CoroutineScope(Dispatchers.Default).launch {
        val loadJob = async {
            (keyboardOptionsState)?.run {
                // delay is cancellable, so a check cancelled during the wait never writes
                // errorState.
                delay(JDSAnimationDuration.SLOW.value.toLong())
                keyboardStateChecks(this, it, errorState)

            }

        }
        loadJob.await()
    }
}

@Composable
fun getDividerColor(
    state: ComponentState,
    fieldState: SearchStates,
    text: String,
    token: InputFieldTokens
): Color {
    // The validation result outranks the interaction state: a field in Error shows errorColor even
    // while typing.
    return when (state) {
        ComponentState.Warning -> token.warningColor
        ComponentState.Error -> token.errorColor
        ComponentState.Success -> token.successColor
        else -> {
            when (fieldState) {
                SearchStates.ACTIVE, SearchStates.TYPING, SearchStates.PRESSED, SearchStates.FOCUS -> {
                    token.dividerActiveColor
                }
                else -> if (text.isNotEmpty()) {
                    token.dividerFillColor
                } else {
                    token.dividerEmptyColor
                }
            }
        }
    }
}

fun getKeyboardType(type: InputType) = when (type) {
    InputType.Number -> KeyboardType.Number
    InputType.Email -> KeyboardType.Email
    InputType.Password -> KeyboardType.Password
    else -> KeyboardType.Text
}

fun getVisualTransformation(type: InputType) = when (type) {
    InputType.Password -> PasswordVisualTransformation()
    else -> VisualTransformation.None
}

private fun keyboardStateChecks(
    keyboardOptionsState: InputType?,
    text: String,
    errorState: MutableState<ComponentState>
) {

    // Only Email is checked, and empty text counts as Success; for example "" gives Success and
    // "a@" gives Error.
    when (keyboardOptionsState) {
        InputType.Email ->
            errorState.value = if ((text.isNotEmpty()) && (!isEmailValid(text))) {
                ComponentState.Error
            } else
                ComponentState.Success

        else -> {
            // DO Nothing
        }
    }

}


fun isEmailValid(email: CharSequence): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
