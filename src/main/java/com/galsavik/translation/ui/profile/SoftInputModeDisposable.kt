package com.galsavik.translation.ui.profile

import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult

/**
 * Returned from a DisposableEffect so soft input mode is restored to adjust-resize on leaving.
 */
class SoftInputModeDisposable(private val activity: ComponentActivity) : DisposableEffectResult {
    override fun dispose() {
        // Switch back to adjust-resize when the composable is disposed
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
