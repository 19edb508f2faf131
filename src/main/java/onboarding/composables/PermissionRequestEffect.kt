/*
 * Suspending step that launches the system request for any missing permissions, using a flag held
 * by the caller to decide whether to ask.
 */
package onboarding.composables

import androidx.compose.runtime.MutableState

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

// Asks for the missing permissions only once.
@OptIn(ExperimentalPermissionsApi::class)
internal suspend fun PermissionRequestEffect(
    permissionsState: MultiplePermissionsState,
    dialogShown: MutableState<Boolean>
) {
    if (!permissionsState.allPermissionsGranted) {
        if (!dialogShown.value) {
            permissionsState.launchMultiplePermissionRequest()
            // The flag is set right after launching and nothing here resets it, so a later denial
            // is not asked about again.
            dialogShown.value = true
        }
    }
}
