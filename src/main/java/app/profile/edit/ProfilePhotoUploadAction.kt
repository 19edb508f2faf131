package app.profile.edit

import android.content.Context
import android.net.Uri

import com.galsavik.translation.ui.profile.ProfileScreenHelper
import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModel
import com.galsavik.translation.util.HelperClass

import kotlinx.coroutines.CoroutineScope

import unnamed.LocalizationManager

// -----------------------------------------------------------------------------
// Builds the multipart body for the cropped image and hands its path to the
// view model for upload; shows a localised error toast when that fails.
// -----------------------------------------------------------------------------
class ProfilePhotoUploadAction(
    private val uri: Uri,
    private val context: Context,
    private val viewModel: ProfileViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        val path = ProfileScreenHelper.createMultipartBody(uri, context)
        // A null path means the multipart body could not be built; no upload starts and the user
        // sees a toast instead.
        if (path != null) {
            // The path is stored on the view model before setProfilePic is called.
            viewModel.setImageUploadPath(path)
            viewModel.setProfilePic()
        } else {
            ProfileScreenHelper.showToast(context, LocalizationManager.getLocalizedString("something_went_wrong"))
        }
    }
}
