/*
 * A suspending check that decides from the Accompanist permission state and a caller-owned flag
 * whether to show the system prompt.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

// Launches the permission request at most once while permissions are missing.
@OptIn(ExperimentalPermissionsApi::class)
suspend fun PermissionRequestEffect(
    permissionsState: MultiplePermissionsState,
    permissionRequested: MutableState<Boolean>,
) {
    if (!permissionsState.allPermissionsGranted && !permissionRequested.value) {
        permissionsState.launchMultiplePermissionRequest()
        // The flag is set after launching so later runs skip the prompt, even if the permissions
        // stay denied.
        permissionRequested.value = true
    }
}
