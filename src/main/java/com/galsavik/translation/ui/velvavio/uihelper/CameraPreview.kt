/*
 * Shows a CameraX feed inside Compose by creating a PreviewView once, attaching the given
 * controller and binding it to the current lifecycle owner.
 */
package com.galsavik.translation.ui.velvavio.uihelper

import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView

/** Composable that renders the [LifecycleCameraController]'s view in an [AndroidView]. */
@Composable
fun CameraPreview(
    controller: LifecycleCameraController,
    modifier: Modifier = Modifier,
) {
    // Read here during composition because the factory lambda is not composable and cannot read
    // composition locals.
    val lifecycleOwner = LocalLifecycleOwner.current
    AndroidView(
        factory = { context ->
            PreviewView(context).apply {
                scaleType = PreviewView.ScaleType.FILL_CENTER
                implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                this.controller = controller
                // Binding ties camera start and stop to this owner's lifecycle.
                controller.bindToLifecycle(lifecycleOwner)
            }
        },
        modifier = modifier,
    )
}
