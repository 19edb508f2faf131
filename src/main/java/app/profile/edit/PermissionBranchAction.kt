package app.profile.edit

import androidx.compose.runtime.MutableState
import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.profile.setEditSheetVisible
import com.galsavik.translation.ui.profile.setPermissionDialogVisible
import com.galsavik.translation.ui.profile.setPhotoSheetVisible

/**
 * Click handler that closes the edit sheet and opens the photo sheet when
 * isNetworkOnline passes, otherwise shows the permission dialog.
 *
 */
class PermissionBranchAction(
    val permissionState: MutableState<Boolean>,
    val visibilityState: MutableState<Boolean>,
    val dialogState: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * The edit sheet is closed before the photo sheet is opened, so the two sheets are never
     * requested open at the same time. With no network, only the dialog state changes.
     */
    override fun invoke() {
        if (isNetworkOnline(JioTranslationUiKit)) {
            setEditSheetVisible(permissionState, false)
            setPhotoSheetVisible(visibilityState, true)
        } else {
            setPermissionDialogVisible(dialogState, true)
        }
    }
}
