/*
 * Implements a no-argument click callback that hands the stored launcher to launchCropImage and
 * then passes false with the stored state to setPhotoSheetVisible.
 */
package app.profile.edit

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.canhub.cropper.CropImageContractOptions
import com.galsavik.translation.ui.profile.launchCropImage
import com.galsavik.translation.ui.profile.setPhotoSheetVisible

/**
 * Click handler that launches the image cropper and hides the photo sheet.
 */
class CropImageAction(
    val launcher: ManagedActivityResultLauncher<CropImageContractOptions, *>,
    val visibilityState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // The state change runs only after this call returns, so if it throws, the state is left
        // untouched.
        launchCropImage(true, false, launcher)
        setPhotoSheetVisible(visibilityState, false)
    }
}
