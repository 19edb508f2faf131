/*
 * Resets the zoom and clears the overlay when offsetState differs from imageState. It then copies
 * the offset into imageState, so the reset runs only once for each new value.
 */
package app.ui.lambda

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.galsavik.translation.ui.velvavio.uihelper.GraphicOverlay

import net.engawapg.lib.zoomable.ZoomState

suspend fun ZoomResetCoroutine(zoomState: ZoomState, overlay: GraphicOverlay, offsetState: State<Any?>, imageState: MutableState<Any?>) {
    if (offsetState.value != imageState.value) {
        zoomState.reset()
        overlay.clear()
        imageState.value = offsetState.value
    }
}
