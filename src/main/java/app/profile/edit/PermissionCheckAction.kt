package app.profile.edit

import androidx.compose.runtime.MutableState
import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.profile.isEditSheetVisible
import com.galsavik.translation.ui.profile.setEditSheetVisible
import com.galsavik.translation.ui.profile.setPermissionDialogVisible

/**
 * Click handler that opens the edit sheet (if not already visible) when
 * isNetworkOnline passes, otherwise shows the permission dialog.
 *
 */
class PermissionCheckAction(
    val permissionState: MutableState<Boolean>,
    val dialogState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // When the network check fails, only the permission dialog is shown and the edit sheet is
        // left as it is.
        if (isNetworkOnline(JioTranslationUiKit)) {
            // Opened only when not already visible, so repeated clicks leave the state unchanged.
            if (!isEditSheetVisible(permissionState)) {
                setEditSheetVisible(permissionState, true)
            }
        } else {
            setPermissionDialogVisible(dialogState, true)
        }
    }
}
