/*
 * Toggles search visibility on a tap and calls onSearchIconClick. After JDSAnimationDuration.SLOW
 * milliseconds on the main thread, it focuses the field and raises the keyboard, but only if
 * visibilityState is still true by then.
 */
package com.galsavik.ds.compose.search

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.galsavik.ds.compose.transitions.JDSAnimationDuration

class JDSSearchToggle8(
    private val visibilityState: MutableState<Boolean>,
    private val searchConfig: SearchConfig,
    private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {

    override fun invoke() {

        visibilityState.value = !visibilityState.value
        searchConfig.onSearchIconClick.invoke()
        val handler = Handler(Looper.getMainLooper())
        // Wait for the expand animation before focusing the field
        handler.postDelayed(
            {
                // visibilityState is checked when the delayed task runs, not when it is posted, so
                // closing before the delay ends leaves focus and keyboard alone.
                if (visibilityState.value) focusAndShowKeyboard(
                    searchConfig,
                    keyboardController
                )
            }, JDSAnimationDuration.SLOW.value.toLong()
        )
    }

    companion object {

        /**
         * Each step is skipped when its target is null.
         */
        fun focusAndShowKeyboard(
            searchConfig: SearchConfig,
            keyboardController: SoftwareKeyboardController?
        ) {
            searchConfig.focusRequester?.requestFocus()
            keyboardController?.show()
        }
    }
}
