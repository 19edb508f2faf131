/*
 * Receives the cropper's result and acts only when the crop succeeded and produced a content uri.
 * In that case it launches a coroutine in the given scope to run the photo upload action with that
 * uri. Failed crops and missing uris are dropped silently.
 */
package app.profile.edit

import android.content.Context

import com.canhub.cropper.CropImageView
import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// -----------------------------------------------------------------------------
// Coroutine-scoped crop result → IO-dispatched upload job.
// -----------------------------------------------------------------------------
class CropResultHandler(
    private val scope: CoroutineScope,
    private val context: Context,
    private val viewModel: ProfileViewModel,
) : (CropImageView.CropResult) -> Unit {
    override fun invoke(result: CropImageView.CropResult) {
        if (result.isSuccessful) {
            val uri = result.uriContent
            if (uri != null) {
                // The IO dispatcher keeps the upload work off the calling thread, and the job
                // lives only as long as scope.
                scope.launch(Dispatchers.IO) {
                    ProfilePhotoUploadAction(uri, context, viewModel).run(this)
                }
            }
        }
    }
}
