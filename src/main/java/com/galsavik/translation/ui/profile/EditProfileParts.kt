/*
 * Gathers small pieces of the edit-profile screen: named setters for its sheet and dialog flags,
 * an accessor that reads the profile state at call time, the top bar, a camera-or-gallery sheet
 * and a set of fixed composable lambdas. The setters only write the MutableState they are given; a
 * sheet or dialog shows or hides because the screen reads that same state and recomposes. The
 * lambdas live in an object and are built once, so every caller shares the same instances instead
 * of creating new ones on each recomposition.
 */
package com.galsavik.translation.ui.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.TextButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.R
import com.galsavik.translation.network.api.profile.model.ProfileUiState
import unnamed.LocalizationManager

// The edit-profile screen's sheet and dialog flags live in MutableStates that its click handlers
// (app.profile.edit) get passed; these name what each write means.

/** The photo-options sheet (change or remove the picture). */
fun setEditSheetVisible(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }

/**
 * Reads back whatever state is passed, the counterpart of setEditSheetVisible.
 */
fun isEditSheetVisible(state: MutableState<Boolean>): Boolean = state.value

/** The camera-or-gallery sheet. */
fun setPhotoSheetVisible(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }

/** The no-internet dialog, shown when a photo or save action needs the network. */
fun setPermissionDialogVisible(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }

/** The unsaved-changes prompt shown when leaving with an edited name. */
fun setNameDialogVisible(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }

/** The delete-account confirmation that BackOrDeleteAction closes before deleting. */
fun setProfileFlag15(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }

/** The profile state as the handlers read it when they run, not when they were built. */
fun State<ProfileUiState>.unwrapEditState(): ProfileUiState = value

/** Back arrow, title and the menu that opens the save-or-discard prompt. */
@Composable
fun TopBar(onBackClick: () -> Unit, onMenuClick: () -> Unit) {
    // statusBarsPadding keeps the bar below the status bar when the screen draws edge to edge.
    Row(
        modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBackClick) {
            // The content description gives the icon a spoken label for accessibility services.
            Icon(painterResource(R.drawable.ic_back), contentDescription = "Back", tint = Color(0xFF141414))
        }
        // weight(1f) lets the title fill the space between the two buttons, which pins the menu
        // icon to the end.
        Text(
            text = LocalizationManager.getLocalizedString("profile"),
            modifier = Modifier.weight(1f),
            fontSize = 18.sp,
            fontWeight = FontWeight(900),
            color = Color(0xFF141414)
        )
        IconButton(onClick = onMenuClick) {
            Icon(painterResource(R.drawable.ic_more), contentDescription = "Menu", tint = Color(0xFF141414))
        }
    }
}

/**
 * Camera or gallery for a new picture. The image area's sheet of this name is not in the build yet,
 * so the edit screen has this plain one of its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectImageSourceBottomSheet(onDismiss: () -> Unit, onCamera: () -> Unit, onGallery: () -> Unit) {
    // Swiping away or tapping outside calls onDismiss; the source buttons do not close the sheet
    // themselves, so their handlers decide that.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color.White) {
        // navigationBarsPadding keeps the buttons above the system navigation bar.
        Column(Modifier.navigationBarsPadding().padding(horizontal = 24.dp, vertical = 16.dp)) {
            Text(
                LocalizationManager.getLocalizedString("select_image_source"),
                fontSize = 20.sp,
                fontWeight = FontWeight(900),
                color = Color(0xFF141414)
            )
            TextButton(onClick = onCamera) { Text(LocalizationManager.getLocalizedString("camera", defaultValue = "Camera")) }
            TextButton(onClick = onGallery) { Text(LocalizationManager.getLocalizedString("gallery", defaultValue = "Gallery")) }
        }
    }
}

/** Fixed composable pieces of the edit-profile screen, shared by its content class and phone field. */
@OptIn(ExperimentalMaterial3Api::class)
object EditProfileScreenPieces {
    /** Trailing icon of the phone field: the number is the sign-in and cannot be edited here. */
    val phoneTrailingIcon: @Composable () -> Unit = { Icon(Icons.Default.Lock, contentDescription = null, tint = Color.Gray) }

    /**
     * The standard material drag handle for the screen's sheets.
     */
    val sheetDragHandle: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() }

    /**
     * The RowScope receiver lets the label go straight into a button's content slot.
     */
    val changePhotoLabel: @Composable RowScope.() -> Unit = {
        Text(LocalizationManager.getLocalizedString("change_photo", defaultValue = "Change photo"), color = Color(0xFF141414))
    }

    /**
     * Same slot shape as changePhotoLabel, drawn in red.
     */
    val removePhotoLabel: @Composable RowScope.() -> Unit = {
        Text(LocalizationManager.getLocalizedString("remove_photo", defaultValue = "Remove photo"), color = Color.Red)
    }
}
