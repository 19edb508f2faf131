/*
 * Handles a click that starts document scanning for summarization. Without camera permission it
 * requests the permissions and shows a localized toast. Otherwise it selects the Summarize option
 * and clears loading. Then, unless the view model's summarization check returns true, it unbinds
 * the camera preview and asks the scanner for a start intent. That intent's success listener is a
 * CallbackDispatcher built around an IntentSenderLauncher over scanLauncher.
 */
package app.ui.lambda

import android.app.Activity

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.camera.view.LifecycleCameraController
import androidx.compose.runtime.MutableState

import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.galsavik.translation.ui.velvavio.model.ImageProcessingOption
import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel
import com.galsavik.translation.util.HelperClass

import app.ui.action.CallbackDispatcher

import listeners.ScanFailureListener

import unnamed.LocalizationManager

class DocumentScanAction(private val permissionsState: MultiplePermissionsState, private val activity: Activity, private val viewModel: VelvaVioViewModel, private val cameraController: LifecycleCameraController, private val scanner: GmsDocumentScanner, private val cameraGrantedState: MutableState<Boolean>, private val optionState: MutableState<Any?>, private val loadingState: MutableState<Any?>, private val scanLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>) :
    Function0<Unit> {
    public override fun invoke() {
        val isGranted = cameraGrantedState.value
        // The toast is shown right after the permission request is launched, without waiting for
        // its result.
        if (!isGranted) {
            permissionsState.launchMultiplePermissionRequest()
            HelperClass.showToast(activity, LocalizationManager.getLocalizedString("camera_permission_issue"))
        } else {
            optionState.value = ImageProcessingOption.Summarize
            loadingState.value = false
            // When this check returns true no scan starts, but the option and loading values set
            // above stay changed.
            if (!viewModel.checkNonJioUserSummarization()) {
                // The camera controller is unbound before the scanner takes over, and nothing in
                // this method binds it again.
                cameraController.unbind()
                scanner.getStartScanIntent(activity).addOnSuccessListener(
                    CallbackDispatcher(
                        IntentSenderLauncher(scanLauncher), 3
                    )
                ).addOnFailureListener(ScanFailureListener())
            }
        }
    }
}
