/*
 * Acts as the callback for an image pick. Given the picked uri, it builds fixed crop options and
 * starts the cropper through the supplied result launcher. The result goes to whatever callback
 * that launcher was registered with.
 */
package app.profile.edit

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

// -----------------------------------------------------------------------------
// Opens the cropper for a picked image; does nothing when no image was picked.
// -----------------------------------------------------------------------------
class CropLauncherAction(
    private val launcher: ManagedActivityResultLauncher<CropImageContractOptions, CropImageView.CropResult>,
) : (Uri?) -> Unit {
    override fun invoke(picked: Uri?) {
        if (picked != null) {
            // The rectangular shape, fixed aspect ratio and 100 by 100 minimum keep the result
            // from being smaller than 100 on either side. The label colour is black, converted to
            // the ARGB int the options take.
            val options = CropImageOptions(
                cropShape = CropImageView.CropShape.RECTANGLE,
                guidelines = CropImageView.Guidelines.ON,
                fixAspectRatio = true,
                minCropResultWidth = 100,
                minCropResultHeight = 100,
                cropperLabelTextColor = Color.Black.toArgb(),
                cropperLabelText = "LinguaLens",
            )
            // The picked uri and the options travel together as the contract input.
            launcher.launch(CropImageContractOptions(picked, options))
        }
    }
}
