/*
 * Runs an image-to-text screen that takes images from the camera, the gallery (after cropping) or
 * the document scanner, and hands them to VelvaVioViewModel for text recognition, translation or
 * summarization. The view model's flows come in through collectAsState and decide which loaders,
 * dialogs and bottom sheet are shown, and which text lines are drawn on a GraphicOverlay above the
 * image. Remembered local state holds UI-only values: flash, menu and dialog visibility, the
 * reported image size and the heights used to size the loader. A single collector handles back
 * presses in a fixed priority order. The content sits inside Reveal so a step-by-step user guide
 * can highlight parts of it. CustomDropdownMenu draws MenuItem entries with dividers between them.
 */
package com.galsavik.translation.ui.velvavio

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture.OnImageCapturedCallback
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.reveal.Reveal
import com.galsavik.translation.reveal.RevealCanvasState
import com.galsavik.translation.reveal.rememberRevealState
import com.galsavik.translation.ui.translate.helper.model.ImageToTextRevealStates
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import com.galsavik.translation.ui.userguide.UserGuideCard
import com.galsavik.translation.ui.userguide.revealOnScreen
import com.galsavik.translation.ui.common.view.PermissionHelper
import com.galsavik.translation.ui.common.view.recordVideoPermission
import com.galsavik.translation.ui.helper.MenuItem
import com.galsavik.translation.ui.helper.ProUserError
import com.galsavik.translation.ui.velvavio.model.ImageProcessingOption
import com.galsavik.translation.ui.velvavio.uihelper.GraphicOverlay
import com.galsavik.translation.ui.velvavio.uihelper.ImageProcessingLoader
import com.galsavik.translation.ui.velvavio.uihelper.TextGraphic
import com.galsavik.translation.ui.velvavio.uihelper.pxToDp
import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel
import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModelFactory
import com.galsavik.translation.ui.profile.helper.ReportDialog
import com.galsavik.translation.ui.translate.helper.DetectLanguageDialog
import com.galsavik.translation.ui.translate.helper.ErrorMessageDialog
import com.galsavik.translation.ui.translate.helper.SelectOptionDialog
import com.galsavik.translation.ui.translate.helper.TranslateBottomSheet
import com.galsavik.translation.ui.translate.helper.UnSupportedLanguageDialog
import com.galsavik.translation.ui.translate.helper.UndetectedLanguageDialog
import com.galsavik.translation.ui.translate.helper.model.BottomSheetState
import com.galsavik.translation.ui.translate.helper.model.TranslationUserType
import com.galsavik.translation.util.ComposableLifecycle
import com.galsavik.translation.util.ImageToastDialog
import com.galsavik.translation.util.NoInternetDialogView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.engawapg.lib.zoomable.rememberZoomState
import unnamed.LocalizationManager

/**
 * Builds the whole screen from one view model, which by default comes from a factory fed with
 * app-wide navigator, translation, preference, analytics, limit and profile dependencies.
 * revealCanvasState is only passed on to Reveal, while the local reveal state created below drives
 * the user guide.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun VelvaVioScreen(
    revealCanvasState: RevealCanvasState,
    viewModel: VelvaVioViewModel = viewModel(
        factory = VelvaVioViewModelFactory(
            JioTranslationUiKit.appModule.appNavigator,
            JioTranslationUiKit.jioTranslate,
            JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
            JioTranslationUiKit.firebaseAnalyticsManager,
            JioTranslationUiKit.jtTranslationLimitHelper.translationLimitHelper,
            JioTranslationUiKit.repositoryModule.profileRepository
        )
    )
) {
    val context = LocalContext.current

    // The cast throws ClassCastException if the composition's context is not an Activity, so this
    // screen must be hosted directly in one; the activity is then used for the camera, overlay,
    // scanner and view model calls.
    val activity = context as Activity

    // This reveal state is shared by the user guide, the lifecycle handler and the back-press
    // collector, which all hide it.
    val state = rememberRevealState()

    val coroutineScope = rememberCoroutineScope()

    // Checked before a capture and before a summarization; either path requests the permissions
    // when they are missing, and that tap does not go on to its action.
    val permissionState = rememberMultiplePermissionsState(
        permissions = recordVideoPermission,
    )
    val userOneSelectedLanguage = viewModel.userOneSelectedLang.collectAsState()
    val userTwoSelectedLanguage = viewModel.userTwoSelectedLang.collectAsState()

    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Replaced as a whole by the value from openTranslatePopup and reset to a hidden
    // BottomSheetState on dismiss, so only one sheet configuration exists at a time.
    var bottomSheetState by remember { mutableStateOf(BottomSheetState(false)) }
    // Flows read here with an explicit initial value show nothing until the view model emits; null
    // or false means the matching dialog or loader is absent.
    val errorMessage = viewModel.errorMessage.collectAsState(null)
    val addMediaButtonLoading = viewModel.addMediaButtonLoading.collectAsState(false)
    val detectedLanguage = viewModel.detectedLanguage.collectAsState(null)
    val unSupportedLanguage = viewModel.unsupportedLanguage.collectAsState(initial = null)
    val undetectedLanguage = viewModel.undetectedLanguage.collectAsState(initial = null)
    val noTextDetected = viewModel.noTextDetected.collectAsState(initial = false)
    val showProError = viewModel.showProError.collectAsState(initial = false)
    val showProErrorSummarization = viewModel.showProErrorSummarization.collectAsState(false)
    val capturedImageUri = viewModel.capturedImageUri.collectAsState()
    val textData = viewModel.textLineData.collectAsState(null)
    val isFlashOn = remember { mutableStateOf(false) }
    val imageUri = remember { mutableStateOf<Uri?>(null) }
    val showMenu = remember { mutableStateOf(false) }
    val showReportDialog = remember { mutableStateOf(false) }
    val showSelectOptionDialog = remember { mutableStateOf(false) }
    val selectedOptionState = remember { mutableStateOf(ImageProcessingOption.Translate) }
    // Reported in pixels by the content through onImageProcessingHeight and converted with pxToDp,
    // so the loader and the option dialog cover the same height as the image area.
    val imageProcessingHeightPx = remember { mutableIntStateOf(0) }
    val refreshVelvaVio = remember { mutableStateOf(false) }
    // 720 by 1024 are placeholders used until a bitmap or crop rectangle reports the real size;
    // they are passed on as imageWidth and imageHeight.
    val width = remember { mutableIntStateOf(720) }
    val height = remember { mutableIntStateOf(1024) }
    val offsetValue = remember { mutableIntStateOf(0) }
    val bitMapYOffset = remember { mutableIntStateOf(0) }
    // Recomputed on each recomposition from the latest reported size and offset, with integer
    // division; for example the defaults give (1024 - 0) / 2 = 512, and a height of 1023 with an
    // offset of 100 gives 923 / 2 = 461.
    val maxHeightPx = (height.intValue - offsetValue.intValue) / 2
    val zoomState = rememberZoomState()
    // Remembered so the same controller keeps its torch and use-case settings across
    // recompositions; it is limited to image capture on the back camera, and onDoneClicked sets
    // the back camera again.
    val cameraController = remember {
        LifecycleCameraController(activity).apply {
            setEnabledUseCases(CameraController.IMAGE_CAPTURE)
            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        }
    }
    val summarizationViewState = viewModel.uiState.collectAsState()
    // Built again on every recomposition: JPEG pages, full scanner mode, and gallery import
    // allowed inside the scanner itself.
    val options = GmsDocumentScannerOptions.Builder()
        .setGalleryImportAllowed(true)
        .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_JPEG)
        .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
        .build()

    val mScanner = GmsDocumentScanning.getClient(options)
    // Remembered so drawn text graphics survive recomposition; it is cleared when a new image
    // arrives, before a capture and before each redraw of the text lines.
    val mGraphicOverlay = remember {
        GraphicOverlay(
            activity,
            null
        )
    }

    PermissionHelper(
        recordVideoPermission,
        onGranted = {
            refreshVelvaVio.value = true
        },
        onDenied = {
            refreshVelvaVio.value = false
        }
    )

    val scope = rememberCoroutineScope()

    // Stays visible until clearTranslationMessage makes the flow emit null again.
    errorMessage.value?.let { message ->
        ImageToastDialog(message = message, onDismiss = { viewModel.clearTranslationMessage() })
    }

    // Raised only by the content's onNoInternet callback and lowered by the dialog's dismiss.
    val showNoInternetDialog = remember { mutableStateOf(false) }
    if (showNoInternetDialog.value) {
        NoInternetDialogView(
            autoShow = false,
            onDismiss = { showNoInternetDialog.value = false }
        )
    }

    // Dismissing this dialog stops the running summarization rather than only hiding the message.
    if (showProErrorSummarization.value) {
        ProUserError(
            errorText = LocalizationManager.getLocalizedString("summarizationUnavailable"),
            onDismissRequest = {
                viewModel.stopSummarization()
            }
        )
    }
    // Dismissing clears both the image translation and the summarization results, so the screen
    // returns to an empty state.
    if (showProError.value) {
        ProUserError(
            errorText = LocalizationManager.getLocalizedString("error_pro_image"),
            onDismissRequest = {
                viewModel.clearImageTranslation()
                viewModel.clearVelvaVioSummarization()
            }
        )
    }
    // Shown while the view model reports the add-media action as busy, sized to the image area;
    // the loading and delayed messages are passed in that order, followed by 3000L and a no-op
    // lambda.
    if (addMediaButtonLoading.value) {
        ImageProcessingLoader(
            modifier = Modifier.height(pxToDp(imageProcessingHeightPx.intValue).dp),
            loadingMessage = LocalizationManager.getLocalizedString("translating_image"),
            delayedMessage = LocalizationManager.getLocalizedString("finding_translation"),
            3000L,
            {}
        )
    }
    // The sheet callback works on the state as it was when the sheet was shown
    val currentBottomSheetState = bottomSheetState
    if (currentBottomSheetState.showBottomSheet) {
        // Picks the language the sheet marks as selected: FROM shows the second user's language
        // and any other type the first user's, so onTargetLanguageClicked (FROM) highlights
        // userTwo and onSourceLanguageClicked (TO) highlights userOne.
        val lang = when (currentBottomSheetState.userType) {
            TranslationUserType.FROM.ordinal -> {
                userTwoSelectedLanguage.value
            }

            else -> {
                userOneSelectedLanguage.value
            }
        }
        TranslateBottomSheet(
            inputLang = currentBottomSheetState.inputLang,
            titleText = currentBottomSheetState.titleText,
            selectedLang = lang.languageLocalName,
            userType = currentBottomSheetState.userType,
            callbackSupportedLanguage = { language ->
                viewModel.onLanguageSelected(currentBottomSheetState.userType, language)
            },
            onDismiss = {
                bottomSheetState = BottomSheetState(false)
            }
        )
    }

    // OK applies the detected language through modifyDetectedLanguage before clearing it, Cancel
    // aborts the image translation before clearing, and a plain dismiss only clears the dialog.
    detectedLanguage.value?.let { value ->
        DetectLanguageDialog(value,
            onDismiss = {
                viewModel.clearDetectedLanguage()
            },
            onOk = {
                viewModel.modifyDetectedLanguage(value)
                viewModel.clearDetectedLanguage()
            },
            onCancel = {
                viewModel.onCancelImageTranslation()
                viewModel.clearDetectedLanguage()
            }
        )
    }

    // The only action clears the unsupported-language value, which hides the dialog.
    unSupportedLanguage.value?.let { value ->
        UnSupportedLanguageDialog(value)
        { viewModel.clearUnsupportedTranslation() }
    }

    undetectedLanguage.value?.let { value ->
        UndetectedLanguageDialog(value) {
            // Cancelling comes before clearing, so the pending image translation is stopped before
            // the dialog leaves the composition.
            viewModel.onCancelImageTranslation()
            viewModel.clearUndetectedTranslation()
        }
    }

    // Acknowledging cancels the current image translation and then resets the flag, so the loader
    // and results do not remain from the empty scan.
    if (noTextDetected.value) {
        ErrorMessageDialog(
            title = LocalizationManager.getLocalizedString("no_text_detected"),
            message = LocalizationManager.getLocalizedString("no_text_detected_message"),
            onClick = {
                viewModel.onCancelImageTranslation()
                viewModel.clearNoTextDetected()
            }
        )
    }

    // Rebuilt on every recomposition; the single feedback entry opens the report dialog and closes
    // the menu in the same click.
    val reportMenuItems = listOf(
        MenuItem(
            label = LocalizationManager.getLocalizedString("send_feedback"),
            icon = R.drawable.ic_send_feedback,
            onClick = {
                showReportDialog.value = true
                showMenu.value = false
            }
        )
    )

    // Submitting closes the dialog first and then sends a two-element list of the entered value
    // and null.
    if (showReportDialog.value) {
        ReportDialog(
            onDismiss = { showReportDialog.value = false },
            onSubmitReport = { value ->
                showReportDialog.value = false
                viewModel.sendUserDataToFirebase(listOf(value, null))
            }
        )
    }

    // Receives the document scanner's result; the work runs in a coroutine that waits two seconds
    // before reading the intent.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        coroutineScope.launch {
            delay(2000)
            val data: Intent? = it.data
            val resultPdf =
                GmsDocumentScanningResult.fromActivityResultIntent(data)
            // Only a RESULT_OK result unbinds the camera and sends the first scanned page's image
            // URI to captureImageFromUri; any further pages are not used.
            if (it.resultCode == RESULT_OK) {

                cameraController.unbind()

                resultPdf?.let { result ->
                    lifecycleOwner.lifecycleScope.launch {
                        viewModel.captureImageFromUri(result.pages?.get(0)?.imageUri!!, activity)
                    }
                }
            }
            // Runs for every result code, including a cancelled scan, so the option dialog always
            // closes after the scanner returns.
            showSelectOptionDialog.value = false
        }
    }

    if (showSelectOptionDialog.value) {
        SelectOptionDialog(
            modifier = Modifier.height(pxToDp(imageProcessingHeightPx.intValue).dp),
            dialogHeadingText = LocalizationManager.getLocalizedString("selectOption"),
            translateText = LocalizationManager.getLocalizedString("translate"),
            summarizeText = LocalizationManager.getLocalizedString("summarize"),
            onDismiss = {
                selectedOptionState.value = ImageProcessingOption.Translate
                showSelectOptionDialog.value = false
            },
            onContinue = { option ->
                showSelectOptionDialog.value = false
                if (option == ImageProcessingOption.Summarize) {
                    // Summarizing requires the permissions; when they are missing the choice is
                    // stored in selectedOptionState and the request is launched, and nothing is
                    // submitted in this click.
                    if (!permissionState.allPermissionsGranted) {
                        selectedOptionState.value = option
                        permissionState.launchMultiplePermissionRequest()
                    } else {
                        // The view model receives the controller, scanner, activity, option and
                        // scanner launcher; its callback reports whether to show something, and
                        // the option dialog's visibility is set to the inverse of that.
                        viewModel.onUserOptionSubmission(
                            cameraController,
                            mScanner,
                            activity,
                            option,
                            launcher
                        ) { show ->
                            showSelectOptionDialog.value = !show
                        }
                    }
                } else {
                    // For translation, submission goes ahead only when the detected-language
                    // setting returns true; otherwise the option is stored and refreshVelvaVio is
                    // set.
                    if (viewModel.getDetectedLanguageSettings()) {
                        viewModel.onUserOptionSubmission(
                            cameraController,
                            mScanner,
                            activity,
                            option,
                            launcher
                        ) { show ->
                            showSelectOptionDialog.value = !show
                        }
                    } else {
                        selectedOptionState.value = option
                        refreshVelvaVio.value = true
                    }
                }
            }
        )
    }

    // Keyed on the captured URI, so each new image resets the zoom, removes the old text graphics
    // and copies the URI into imageUri.
    LaunchedEffect(capturedImageUri.value) {
        zoomState.reset()
        mGraphicOverlay.clear()
        imageUri.value = capturedImageUri.value
    }
    // A successful crop first records the crop rectangle's size as the image size (for example a
    // 800 by 600 rectangle sets width 800 and height 600), then passes the cropped URI to the view
    // model.
    val imageCropLauncher =
        rememberLauncherForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                result.cropRect?.let { rect ->
                    width.intValue = rect.width()
                    height.intValue = rect.height()
                }
                result.uriContent?.let { uri ->
                    coroutineScope.launch {
                        viewModel.captureImageFromUri(uri, activity)
                    }
                }
            }
        }
    // Gallery images are never sent to the view model directly: the picked URI is wrapped in
    // default crop options and goes through imageCropLauncher.
    val pickImage =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickVisualMedia(),
            onResult = { uri: Uri? ->
                val cropOptions = CropImageContractOptions(
                    uri = uri,
                    cropImageOptions = CropImageOptions()
                )
                imageCropLauncher.launch(cropOptions)
            }
        )

    // Runs on every recomposition while text lines exist; clearing first keeps repeated passes
    // from stacking duplicate graphics, and one TextGraphic is added for each element.
    textData.value?.let { value ->
        mGraphicOverlay.clear()
        for (element in value) {
            val textGraphic = TextGraphic(
                mGraphicOverlay,
                element.second.first,
                element.second.second.toFloat(),
                element.first
            )
            mGraphicOverlay.add(textGraphic)
        }
    }

    // Hidden on every composition of this screen and shown again only in onDispose.
    val systemUiController = rememberSystemUiController()
    systemUiController.isStatusBarVisible = false

    ComposableLifecycle(
        onEvent = { _, event ->
            when (event) {
                // On pause or stop the screen is no longer kept on and the reveal overlay is
                // hidden, so the guide is not left open when the user returns.
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                    view.keepScreenOn = false
                    scope.launch {
                        state.hide()
                    }
                }

                else -> {

                }
            }
        },
        onDispose = {
            view.keepScreenOn = false
            systemUiController.isStatusBarVisible = true
        }
    )

    // Keyed on the flag, so each toggle from onFlashClicked turns the torch on or off once.
    LaunchedEffect(isFlashOn.value) {
        cameraController.enableTorch(isFlashOn.value)
    }

    // One collector for the lifetime of the composition, because the key is Unit. Each back press
    // does just the first action that applies, in this order: stop a loading summarization, cancel
    // an image translation in progress, close the option dialog, clear existing text results, and
    // otherwise hide the reveal state.
    LaunchedEffect(Unit) {
        viewModel.onBackPressedEvent.collect {
            if (summarizationViewState.value?.isLoading == true) {
                viewModel.stopSummarization()
            } else if (addMediaButtonLoading.value) {
                viewModel.onCancelImageTranslation()
            } else if (showSelectOptionDialog.value) {
                showSelectOptionDialog.value = false
            } else if (textData.value != null) {
                viewModel.clearImageTranslation()
            } else {
                state.hide()
            }
        }
    }
    // The guide starts once on entry, and only when displayUserGuide returns true, stepping
    // through ImageToTextRevealStates in declaration order.
    LaunchedEffect(Unit) { if (viewModel.displayUserGuide()) state.revealOnScreen(ImageToTextRevealStates.entries) }
    // Highlighted areas and overlay clicks are forwarded to the view model together with the
    // reveal state, so it decides whether to move to the next step or hide the guide.
    Reveal(
        revealCanvasState = revealCanvasState,
        revealState = state,
        onRevealableClick = {
            scope.launch {
                viewModel.onRevealImageClicked(state)
            }
        },
        onOverlayClick = {
            scope.launch {
                viewModel.onHideImageClicked(state)
            }
        },
        overlayContent = { UserGuideCard(this, it, UserGuideScreenName.IMAGE_TO_TEXT_SCREEN) },
        content = {
            RevealTopSectionBackContent(
                addMediaModifier = Modifier.revealable(ImageToTextRevealStates.ADD_MEDIA_BUTTON),
                cameraController = cameraController,
                imageUri = capturedImageUri.value,
                graphicOverlay = mGraphicOverlay,
                maxHeightPx = maxHeightPx,
                scaleState = zoomState,
                imageWidth = width.intValue,
                imageHeight = height.intValue,
                translatedLanguage = userTwoSelectedLanguage.value.languageLocalName,
                sourceLanguage = userOneSelectedLanguage.value.languageName,
                bitmapWidth = { value ->
                    width.intValue = value
                },
                bitmapHeight = { value ->
                    height.intValue = value
                },
                bitMapXOffset = { value ->
                    offsetValue.intValue = value
                },
                bitMapYOffset = { value ->
                    bitMapYOffset.intValue = value
                },
                onImageProcessingHeight = { value ->
                    imageProcessingHeightPx.intValue = value
                },
                isLoading = addMediaButtonLoading.value,
                showSelectOptionDialog = showSelectOptionDialog.value,
                showBottomSheet = bottomSheetState.showBottomSheet,
                isFlashOn = isFlashOn.value,
                onFlashClicked = {
                    isFlashOn.value = !isFlashOn.value
                },
                menuItems = reportMenuItems,
                showMenu = showMenu.value,
                onMenuClicked = {
                    showMenu.value = true
                },
                onMenuDismiss = {
                    showMenu.value = false
                },
                onSwapClicked = {
                    viewModel.swapButtonClicked()
                },
                onDoneClicked = {
                    cameraController.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                    viewModel.onUserTranslatedDone()
                },
                onSourceLanguageClicked = {
                    bottomSheetState = viewModel.openTranslatePopup(TranslationUserType.TO.ordinal)
                },
                onTargetLanguageClicked = {
                    bottomSheetState = viewModel.openTranslatePopup(TranslationUserType.FROM.ordinal)
                },
                onShowSelectOptionDialog = {
                    showSelectOptionDialog.value = true
                },
                onGalleryClicked = {
                    pickImage.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                },
                onNoInternet = {
                    showNoInternetDialog.value = true
                },
                onCaptureButtonTapped = {
                    if (!permissionState.allPermissionsGranted) {
                        // Without permissions this tap only clears refreshVelvaVio and requests
                        // them; the user must tap again to capture.
                        refreshVelvaVio.value = false
                        permissionState.launchMultiplePermissionRequest()
                    } else {
                        // Old text graphics are cleared before capturing so they do not show over
                        // the new picture.
                        mGraphicOverlay.clear()
                        // The main executor makes the capture callbacks run on the main thread.
                        cameraController.takePicture(
                            ContextCompat.getMainExecutor(activity),
                            object : OnImageCapturedCallback() {
                                override fun onCaptureSuccess(image: ImageProxy) {
                                    // The captured ImageProxy and the activity are handed straight
                                    // to the view model, which handles recognition from there.
                                    viewModel.onCaptureSuccess(image, activity)
                                }

                                override fun onError(exception: ImageCaptureException) {}

                            }
                        )
                    }
                },
            )
        }
    )
}

/**
 * Custom dropdown menu composable
 */
@Composable
fun CustomDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    items: List<MenuItem>
) {
    // Every entry is drawn on a white background, whatever the theme's surface color.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier.background(Color.White)
    ) {
        // The index is used only to decide whether a divider follows the item.
        items.forEachIndexed { index, item ->
            DropdownMenuItem(
                modifier = Modifier.padding(0.dp),
                text = {

                    Text(
                        text = item.label,
                        fontSize = 13.sp,
                        color = Color.Unspecified
                    )
                },
                onClick = {
                    item.onClick()
                },
                colors = MenuDefaults.itemColors(
                    textColor = colorResource(id = R.color.title_color_selector),
                    trailingIconColor = colorResource(id = R.color.title_color_selector),
                    leadingIconColor = colorResource(id = R.color.title_color_selector),
                    disabledTextColor = colorResource(id = R.color.title_color_selector)
                ),
                trailingIcon = {
                    Icon(
                        painterResource(id = item.icon),
                        contentDescription = "",
                        tint = colorResource(id = R.color.title_color_selector)
                    )
                }
            )
            // Dividers go only between items: three items give two dividers, one item gives none,
            // and an empty list draws nothing.
            if (index != items.size - 1) {
                HorizontalDivider(modifier = Modifier.padding(start = 8.dp), thickness = 1.dp)
            }
        }
    }
}
