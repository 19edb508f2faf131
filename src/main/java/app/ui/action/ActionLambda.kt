/*
 * Wraps several UI callbacks in one no-argument function object. An integer kind picks the
 * behavior and a boolean flag parameterizes it. Invoking it casts the stored target to the type
 * that kind expects, then either changes that target or computes a Boolean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.action

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.ui.platform.AndroidComposeView
import com.galsavik.translation.ui.call.viewmodel.MainCallViewModel
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel
import com.galsavik.translation.ui.splash.viewmodel.SplashViewModel

// Collapsed callbacks — the action/predicate shape is carried by `kind` and `flag`.
class ActionLambda(
    private val flag: Boolean,
    private val target: Any,
    private val kind: Int,
) : () -> Any {

    /**
     * Delegates with KIND_BACK_LISTENER, so invoking sets the callback's isEnabled to enabled.
     */
    constructor(callback: OnBackPressedCallback, enabled: Boolean) : this(enabled, callback, KIND_BACK_LISTENER)

    override fun invoke(): Any {
        // Only predicate kind: true when flag is set or position exceeds 0.5, e.g. position 0.6
        // with flag false gives true.
        if (kind == KIND_PULL_REFRESH_THRESHOLD) {
            return flag || (target as PullRefreshState).position > PULL_REFRESH_THRESHOLD
        }
        // Any kind without its own branch falls to the SplashViewModel case, which hides the
        // update card only when flag is false.
        when (kind) {
            KIND_BACK_LISTENER -> (target as OnBackPressedCallback).isEnabled = flag
            KIND_FOCUS_TOGGLE -> {
                val view: View = target as AndroidComposeView
                // A true flag clears focus; false requests it.
                if (flag) {
                    view.clearFocus()
                } else {
                    view.requestFocus()
                }
            }
            KIND_CONFIRM_EXIT -> if (flag) (target as MainCallViewModel).navigationToBack()
            // Only when flag is true, both language choices are saved before the gender dialog is
            // shown.
            KIND_LANGUAGE_DONE -> if (flag) {
                val viewModel = target as LanguageViewModel
                viewModel.saveSelectedLanguage()
                viewModel.saveAppSelectedLanguage()
                viewModel.setGenderSelectionDialogVisibility(true)
            }
            else -> if (!flag) (target as SplashViewModel).hideAppUpdateCard()
        }
        // Every action kind returns Unit rather than a Boolean.
        return Unit
    }

    private companion object {
        const val KIND_BACK_LISTENER = 0
        const val KIND_PULL_REFRESH_THRESHOLD = 1
        const val KIND_FOCUS_TOGGLE = 2
        const val KIND_CONFIRM_EXIT = 3
        const val KIND_LANGUAGE_DONE = 4
        const val PULL_REFRESH_THRESHOLD = 0.5f
    }
}
