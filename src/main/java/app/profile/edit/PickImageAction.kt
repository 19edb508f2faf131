/*
 * Launches the system photo picker through the stored launcher and then passes false with the
 * stored state to setPhotoSheetVisible.
 */
package app.profile.edit

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import com.galsavik.translation.ui.profile.setPhotoSheetVisible

/**
 * Click handler that launches the photo picker and hides the photo sheet.
 */
class PickImageAction(
    val launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, *>,
    val visibilityState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // ImageOnly limits the picker request to still images, leaving out video.
        val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        launcher.launch(request)
        setPhotoSheetVisible(visibilityState, false)
    }
}
