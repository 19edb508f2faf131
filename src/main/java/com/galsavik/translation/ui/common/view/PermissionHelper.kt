/*
 * Declares the permission lists the app asks for, plus a composable that requests a given list and
 * reports the outcome through callbacks. PermissionHelper holds an Accompanist permissions state.
 * One effect launches the system prompt if anything is missing, the prompt's result callback
 * reports denial, and a second effect reports success once every permission is granted.
 */
package com.galsavik.translation.ui.common.view

import android.Manifest
import android.os.Build

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState

/**
 * POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older devices get
 * the three-item list.
 */
val listRequiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    listOf(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
        Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE
    )
} else {
    listOf(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
        Manifest.permission.READ_PHONE_STATE
    )
}

val recordAudioPermission =
    listOf(
        Manifest.permission.RECORD_AUDIO
    )
val recordVideoPermission =
    listOf(
        Manifest.permission.CAMERA
    )


@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionHelper(
    permissions: List<String>,
    onGranted: () -> Unit,
    onDenied: () -> Unit
) {
    val multiplePermissionsState = rememberMultiplePermissionsState(permissions = permissions) { result ->
        // Runs once when the user answers the prompt
        if (!permissions.all { result[it] == true }) {
            // Fires if any requested permission is absent from the result or refused, even when
            // the others were allowed.
            onDenied.invoke()
        }
    }
    var permissionRequested by remember { mutableStateOf(false) }

    LaunchedEffect(multiplePermissionsState) {
        // Ask only once per composition for the missing permissions
        if (!permissionRequested && !multiplePermissionsState.allPermissionsGranted) {
            multiplePermissionsState.launchMultiplePermissionRequest()
            // The flag lives in remember, so it resets if PermissionHelper leaves composition and
            // comes back, and the prompt can then launch again.
            permissionRequested = true
        }
    }

    // Check if all permissions are granted
    LaunchedEffect(multiplePermissionsState.allPermissionsGranted) {
        // This effect runs only when the granted state changes, not on every recomposition.
        if (multiplePermissionsState.allPermissionsGranted) {
            // This effect also runs on first composition, so when everything is already granted,
            // onGranted fires at once and no prompt is shown.
            onGranted.invoke()
        }
    }

}
