/*
 * Shows the profile edit screen, where the user changes their name and replaces the profile photo
 * by cropping a camera shot or a gallery pick. EditProfileScreen gathers state from
 * ProfileViewModel and keeps the flags that switch the dialog and sheets on or off, and it hands
 * everything to EditProfileScreenContent inside a Scaffold. A new photo goes either straight to
 * the cropper (camera) or through the system photo picker and then the cropper (gallery), and the
 * crop result is handed to CropResultHandler. Saving goes through onSaveButtonClick, which checks
 * the network and validation before calling updateProfileData.
 */
package com.galsavik.translation.ui.profile

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.network.api.profile.model.ProfileUiState
import com.galsavik.translation.network.api.profile.model.UpdateProfileRequest
import com.galsavik.translation.theme.blue
import com.galsavik.translation.ui.profile.helper.ProfileBottomSheetDialog
import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModel
import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModelFactory
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.NoInternetDialogView
import app.profile.edit.BackOrDeleteAction
import app.profile.edit.CropResultHandler
import app.profile.edit.EditProfileScreenContent
import com.galsavik.translation.ui.splash.isNetworkOnline
import kotlinx.coroutines.launch

/**
 * The default model is built from the shared JioTranslationUiKit modules; viewModel() creates it
 * only when no instance exists yet for the current owner, so the factory runs once per owner and
 * not on every recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditProfileScreen(
    model: ProfileViewModel = viewModel(
        factory = ProfileViewModelFactory(
            JioTranslationUiKit.appModule.appNavigator,
            JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
            JioTranslationUiKit.repositoryModule.profileRepository,
            JioTranslationUiKit.jioTranslate
        )
    )
) {
    // Both the State holder and its delegated value are kept: the holder is passed down so
    // children read the latest value themselves, while profileUiState serves this function's own
    // lambdas.
    val profileUiStateHolder = model.profileUiState.collectAsState()
    val profileUiState by profileUiStateHolder
    val profileUpdateLoadingStateHolder = model.profileUpdateLoadingState.collectAsState()
    val profileChangesState = model.profileChangesState
    // This is a flow collected with an initial value, so it reads false (no unsaved changes) until
    // the first emission.
    val profileChanges = profileChangesState.collectAsState(false)
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    // Transparent handle and highlight colours hide the selection visuals in text fields.
    val textSelectionColors = TextSelectionColors(
        handleColor = Color.Transparent,
        backgroundColor = Color.Transparent
    )
    val expandedState = remember { mutableStateOf(false) }
    // Skipping the partial state makes the sheet open fully expanded in one step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showNoInternetDialog = remember { mutableStateOf(false) }
    val showBottomSheet = remember { mutableStateOf(false) }
    val showImageSourceSheet = remember { mutableStateOf(false) }
    // The crop result is handled in a coroutine tied to this composition, so the work is cancelled
    // if the screen leaves composition.
    val cropImageLauncher = rememberLauncherForActivityResult(
        contract = CropImageContract(),
        onResult = { result ->
            coroutineScope.launch {
                CropResultHandler(this, context, model)(result)
            }
        }
    )
    // The picker returns null when the user backs out, and then nothing happens; a picked URI goes
    // to the cropper with default CropImageOptions, not the options set in launchCropImage.
    val pickImageLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { uri ->
            if (uri != null) cropImageLauncher.launch(CropImageContractOptions(uri = uri, cropImageOptions = CropImageOptions()))
        }
    )

    // The overlays are drawn only while their flags are true; each dismiss callback resets its own
    // flag.
    if (showNoInternetDialog.value) {
        NoInternetDialogView {showNoInternetDialog.value = false}
    }
    if (showBottomSheet.value) {
        // Save reads profileUiState when tapped, because a delegated local is evaluated on each
        // access, so the latest edits are sent.
        ProfileBottomSheetDialog(
            onDismiss = { showBottomSheet.value = false },
            onDiscard = { model.navigateToBack() },
            onSave = { onSaveButtonClick(profileUiState, context, model, focusManager) {showNoInternetDialog.value = true} }
        )
    }
    // Each choice closes the sheet before launching. Camera opens the cropper with only the camera
    // as source, and gallery opens the photo picker limited to images.
    if (showImageSourceSheet.value) {
        SelectImageSourceBottomSheet(
            onDismiss = {showImageSourceSheet.value = false},
            onCamera = {
                showImageSourceSheet.value = false
                launchCropImage(true, false, cropImageLauncher)
            },
            onGallery = {
                showImageSourceSheet.value = false
                pickImageLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        )
    }

    Scaffold(
        topBar = {
            TopBar(
                onBackClick = BackOrDeleteAction(model, showBottomSheet, 0),
                onMenuClick = { showBottomSheet.value = true }
            )
        },
        containerColor = Color.White,
    ) { padding ->
        EditProfileScreenContent(sheetState, textSelectionColors, profileUiStateHolder, expandedState, showNoInternetDialog, model,
            profileUpdateLoadingStateHolder, context, focusManager, profileChanges, showImageSourceSheet)(padding)
    }
}

/**
 * Draws a 130dp circular avatar from a local path or a remote URL and shows the user's initial
 * while the image loads or if it fails. The outer box is 180dp tall, which is the 50dp top padding
 * plus the 130dp circle, so the camera button anchored at BottomEnd overlaps the circle's
 * lower-right edge; tapping it calls onEditIconClick.
 */
@Composable
fun ProfileImage(profileUiState: ProfileUiState, onEditIconClick: () -> Unit){

        // A non-empty local path wins over the URL; for example, a localImagePath of "" falls back
        // to imageUrl.
        val imageUri = if (profileUiState.localImagePath.isNullOrEmpty()) profileUiState.imageUrl else profileUiState.localImagePath
        // getFullName may return null, and that becomes an empty string.
        val full_name = HelperClass.getFullName(profileUiState.name, profileUiState.lName)?:""
        val localDensity = LocalDensity.current
        val context = LocalContext.current

    // A local image path is handed to Coil as it is; a remote image gets a sized request
    val imageRequest = if (profileUiState.localImagePath.isNullOrEmpty()) {
        ImageRequest.Builder(context)
            .data(imageUri)
            .size(with(localDensity) { 130.dp.toPx().toInt() })
            .crossfade(true)
            .build()
    } else {
        imageUri
    }

    Box(
        modifier = Modifier
            .height(180.dp)
    ) {
        Box(
            modifier = Modifier
                .padding(top = 50.dp)
                .size(130.dp)
                .clip(CircleShape),
            contentAlignment = Alignment.Center
        ) {
            SubcomposeAsyncImage(
                model = imageRequest,
                contentDescription = "",
                modifier = Modifier
                    .size(size = 130.dp)
                    .clip(CircleShape),
                loading = {
                    Text(
                        text = ProfileScreenHelper.getInitialLetter(full_name),
                        modifier = Modifier
                            .size(130.dp),
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        style = TextStyle(
                            fontSize = 50.sp,
                            fontWeight = FontWeight.Bold
                        ),
                    )
                },
                error = {
                    Text(
                        text = ProfileScreenHelper.getInitialLetter(full_name),
                        modifier = Modifier
                            .size(130.dp),
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        style = TextStyle(
                            fontSize = 50.sp,
                            fontWeight = FontWeight.Bold
                        ),
                    )
                },
                contentScale = ContentScale.Crop
            )
        }
        IconButton(
            modifier = Modifier
                .size(30.dp)
                .clip(CircleShape)
                .align(Alignment.BottomEnd),
            onClick = onEditIconClick,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = blue
            )
        ){
            Icon(
                modifier = Modifier.size(15.dp),
                painter = painterResource(R.drawable.ic_camera),
                tint = Color.White,
                contentDescription = null
            )
        }
    }

}

/**
 * Clears focus first, so no text field keeps focus or the keyboard. When there is no network, only
 * the dialog callback runs. When online, validation sees the raw name fields, but the request
 * sends trimmed copies, so " Ana " goes out as "Ana". An invalid result sends nothing from here.
 */
fun onSaveButtonClick(
    profileUiState: ProfileUiState,
    context: Context,
    profileViewModel: ProfileViewModel,
    focusManager : FocusManager,
    showNoInternetDialog : () -> Unit
){
    focusManager.clearFocus()
    if (isNetworkOnline(JioTranslationUiKit)) {
        val isValid = ProfileScreenHelper.validation(
            updateProfileRequest = UpdateProfileRequest(
                name = profileUiState.name,
                lname = profileUiState.lName
            ),
            context = context
        )
        if (isValid) {
            val updateRequest = UpdateProfileRequest(
                name = profileUiState.name?.trim(),
                lname = profileUiState.lName?.trim()
            )
            profileViewModel.updateProfileData(updateRequest)
        }
    } else {
        showNoInternetDialog()
    }
}

/**
 * Passing a null URI leaves the source choice to the cropper, limited by the include flags. The
 * fixed aspect ratio and the 100×100 px minimum hold for any crop started here, and the menu icon
 * colour is converted to the ARGB int that the cropper takes.
 */
fun launchCropImage(includeCamera: Boolean, includeGallery: Boolean, cropImage: ActivityResultLauncher<CropImageContractOptions>) {

    val options = CropImageOptions().apply {
        imageSourceIncludeGallery = includeGallery
        imageSourceIncludeCamera = includeCamera
        cropShape = CropImageView.CropShape.RECTANGLE
        guidelines = CropImageView.Guidelines.ON
        fixAspectRatio = true
        minCropResultWidth = 100
        minCropResultHeight = 100
        activityTitle = "JioTranslate"
        activityMenuIconColor = Color.Black.toArgb()
    }

    val cropContractOptions = CropImageContractOptions(null, options)
    cropImage.launch(cropContractOptions)
}
