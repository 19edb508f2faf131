/*
 * Builds the camera-translation screen inside a RevealScope, choosing one of two modes on every
 * recomposition by comparing imageUri with an empty-string Uri. When they differ, the image is
 * shown in a scrollable, zoomable area with the GraphicOverlay view layered on it, plus close and
 * more-menu icons. Otherwise the live camera preview is shown with back and flash icons, a hint
 * text, and gallery and capture buttons. A language row with two selectors and a swap icon sits
 * over both modes. No state is kept here: measured sizes and user actions are written back into
 * the caller's hoisted states or sent to the view model.
 */
package app.ui.lambda

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.camera.view.LifecycleCameraController
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.permissions.MultiplePermissionsState
import com.galsavik.translation.R
import com.galsavik.translation.reveal.RevealScope
import com.galsavik.translation.theme.brown
import com.galsavik.translation.theme.lightMediumBg
import com.galsavik.translation.theme.lightYellow_bg
import com.galsavik.translation.ui.velvavio.CustomDropdownMenu
import com.galsavik.translation.ui.velvavio.uihelper.CameraPreview
import com.galsavik.translation.ui.velvavio.uihelper.CaptureImageButton
import com.galsavik.translation.ui.velvavio.uihelper.GraphicOverlay
import com.galsavik.translation.ui.velvavio.uihelper.ImageGalleryButton
import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel
import com.galsavik.translation.ui.translate.helper.LanguageSelectorBottomSheet
import com.galsavik.translation.ui.translate.helper.model.TranslationUserType
import com.galsavik.translation.util.clickableSingle
import net.engawapg.lib.zoomable.ZoomState
import net.engawapg.lib.zoomable.zoomable
import unnamed.LocalizationManager

/**
 * Each MutableState and MutableIntState parameter is owned by the caller, and this composable
 * writes into it. Each plain State is only read. When imageUri changes, recomposition switches
 * between the image mode and the camera mode.
 */
@Composable
fun RevealScope.VelvaVioRevealContent(
    blurEnabled:                MutableState<Boolean>,
    previewWidth:               MutableIntState,
    imageUri:                   State<Uri>,
    contentWidth:               MutableIntState,
    contentHeight:              MutableIntState,
    zoomLevel:                  Int,
    zoomState:                  ZoomState,
    overlayWidth:               MutableIntState,
    overlayHeight:              MutableIntState,
    graphicOverlay:             GraphicOverlay,
    viewModel:                  VelvaVioViewModel,
    cameraController:           LifecycleCameraController,
    flashEnabled:               MutableState<Boolean>,
    menuItems:                  List<String>,
    menuExpanded:               MutableState<Boolean>,
    languageSheetState:         MutableState<Boolean>,
    sourceLanguage:             State<TranslationUserType>,
    sheetVisible:               State<Boolean>,
    swapState:                  MutableState<Boolean>,
    targetLanguage:             State<TranslationUserType>,
    galleryLauncher:            ManagedActivityResultLauncher<String, Uri?>,
    cameraPermissions:          MultiplePermissionsState,
    activity:                   Activity,
    captureRequested:           MutableState<Boolean>
) {
    // The context is captured once per composition so that the ImageRequest builder below can use
    // it.
    val context = LocalContext.current
    // On every layout pass, previewWidth receives the root width in pixels. When blurEnabled is
    // true, a 1dp blur covers the whole screen, language row included.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .blur(if (blurEnabled.value) 1.dp else 0.dp)
            .onGloballyPositioned { coordinates ->
                previewWidth.intValue = coordinates.size.width
            }
    ) {
        // Full-screen content
        Column(
            modifier = Modifier
                .fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // As the only child of the column, the weight of 1f gives this box all of the column's
            // height, and every overlay below is aligned inside it.
            Box(modifier = Modifier.weight(1f)) {
                // Show captured image if available
                if (imageUri.value != "".toUri()) {
                    // Because of the vertical scroll, this column's height is not capped by the
                    // box. Content taller than the weighted area, such as the 700dp overlay view,
                    // can therefore be scrolled.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .onGloballyPositioned { coordinates ->
                                contentWidth.intValue = coordinates.size.width
                                // The column's measured size goes to contentWidth and
                                // contentHeight in pixels, separately from the image size reported
                                // below.
                                contentHeight.intValue = coordinates.size.height
                            }
                    ) {
                        // translationY moves the zoomable layer down by zoomLevel pixels before
                        // the zoom state applies pinch and pan. For example, a zoomLevel of 40
                        // shifts both the image and the overlay 40px lower.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.Black)
                                .graphicsLayer(translationY = zoomLevel.toFloat())
                                .zoomable(zoomState)
                        ) {
                            // Coil loads the current imageUri. Crop scaling fills the bounds and
                            // trims whichever side overflows, so the reported overlay size matches
                            // the displayed area rather than the bitmap.
                            AsyncImage(
                                model = ImageRequest.Builder(context)
                                    .data(imageUri.value)
                                    .build(),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .onGloballyPositioned { coordinates ->
                                        overlayWidth.intValue = coordinates.size.width
                                        // overlayWidth and overlayHeight receive the cropped
                                        // image's on-screen size in pixels, so the caller can
                                        // relate overlay coordinates to what is visible.
                                        overlayHeight.intValue = coordinates.size.height
                                    },
                                contentScale = ContentScale.Crop,
                            )

                            // The factory returns the caller's own GraphicOverlay instead of
                            // creating a view. Whatever the caller draws into that object appears
                            // here, and the close icon's clear() empties this same view. Its fixed
                            // 700dp height does not follow the image height.
                            AndroidView(
                                factory = { graphicOverlay },  // Use the existing instance
                                modifier = Modifier
                                    .height(700.dp),
                            )
                        }
                    }
                } else {
                    // The camera box and the preview each report their own pixel size to the view
                    // model, through two separate calls.
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .onGloballyPositioned { coordinates ->
                            viewModel.updateCameraBoxSize(coordinates.size)
                        }) {
                        // The preview is driven by the caller's LifecycleCameraController. Flash
                        // and capture state are held in the separate flashEnabled and
                        // captureRequested states, not in this call.
                        CameraPreview(
                            controller = cameraController,
                            modifier = Modifier
                                .fillMaxSize()
                                .onGloballyPositioned { coordinates ->
                                    viewModel.updateCameraPreviewSize(coordinates.size)
                                },
                        )
                        // The back and flash icons overlay the top-left of the preview and are
                        // shown only in camera mode.
                        Row(modifier = Modifier.align(Alignment.TopStart),
                            horizontalArrangement = Arrangement.SpaceBetween) {
                            // The back icon only sets blurEnabled to true, which blurs the root
                            // box. It does not change imageUri or navigate.
                            Icon(painter = painterResource(id = R.drawable.ic_back),
                                contentDescription = "Back Button",
                                modifier = Modifier.clickable { blurEnabled.value = true },
                                tint = Color.White)
                            // The drawable follows flashEnabled, so the icon changes as soon as
                            // the state flips. Applying the flash to the camera is left to whoever
                            // observes flashEnabled.
                            Icon(
                                painter = painterResource(id = if (flashEnabled.value) R.drawable.ic_flash_on_24 else R.drawable.ic_flash_off_24),
                                contentDescription = "Camera Flash",
                                modifier = Modifier
                                    .padding(8.dp)
                                    .clickable {
                                        // Each tap inverts the shared flag, so two taps return it
                                        // to its starting value.
                                        flashEnabled.value = !flashEnabled.value
                                    },
                                tint = Color.White
                            )
                        }
                    }
                }
                // Top-left Close Icon
                if (imageUri.value != "".toUri()) {
                    // The close icon appears only in image mode and resets the result view.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_jt_close),
                        contentDescription = "Clear",
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(16.dp)
                            .clickableSingle {
                                // The view model is told that the translated image is no longer
                                // shown. The overlay drawing is then cleared, and the blur is
                                // turned off. imageUri itself is not changed here.
                                viewModel.onTranslatedImageShowed(false)
                                graphicOverlay.clear()
                                blurEnabled.value = false
                            },
                        tint = Color.White
                    )
                }
                // Top-right More Icon
                if (imageUri.value != "".toUri()) {
                    // The box wraps both the icon and the menu, so CustomDropdownMenu is anchored
                    // at the top-right corner next to the icon.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd),
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_more_horiz_24),
                            contentDescription = "More",
                            modifier = Modifier
                                .padding(16.dp)
                                .clickableSingle {
                                    // Tapping only opens the menu. Closing is done by the
                                    // onDismissRequest lambda below, which resets the same state.
                                    menuExpanded.value = true
                                },
                            tint = Color.White
                        )

                        // The menu receives menuItems in order. Expansion is fully controlled by
                        // menuExpanded, so the caller can also open or close the menu.
                        CustomDropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }, menuItems)
                    }
                }

                // The 48dp top padding places the language row below the corner icons, which carry
                // 16dp padding.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 48.dp)) {
                    Row(
                        modifier = Modifier
                            .background(lightMediumBg, RoundedCornerShape(10.dp))
                            .align(Alignment.TopCenter)
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This selector is the source selector, marked by the FROM ordinal. It
                        // shares languageSheetState with the target selector, so both write to one
                        // sheet flag. The label is the localized language name, and
                        // languageLocalName is passed as the defaultValue of the lookup.
                        // sheetVisible is passed inverted.
                        LanguageSelectorBottomSheet(
                            Modifier,
                            TranslationUserType.FROM.ordinal,
                            LocalizationManager.getLocalizedString("select_language"),
                            false,
                            102,
                            LocalizationManager.getLocalizedString(sourceLanguage.value.languageName),
                            LocalizationManager.getLocalizedString(sourceLanguage.value.languageName, defaultValue = sourceLanguage.value.languageLocalName),
                            11,
                            FontWeight.W500,
                            languageSheetState,
                            !sheetVisible.value,
                            false
                        )
                        // Fixed 16dp gaps on each side of the swap icon keep the two selectors
                        // evenly spaced.
                        Spacer(modifier = Modifier.width(16.dp))
                        // The swap icon is drawn without a tint, unlike the white corner icons.
                        Icon(
                            painter = painterResource(R.drawable.ic_swap),
                            contentDescription = "switchTranslator",
                            modifier = Modifier
                                .size(18.dp)
                                .clickableSingle {
                                    // The click is counted in the view model first, and then
                                    // swapState is inverted. Exchanging the languages is left to
                                    // whoever observes swapState.
                                    viewModel.updateSwapClicks()
                                    swapState.value = !swapState.value
                                },
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        // The target selector mirrors the source call with the TO ordinal and true
                        // as the fourth argument. Its name lookup follows the same fallback to
                        // languageLocalName.
                        LanguageSelectorBottomSheet(
                            Modifier,
                            TranslationUserType.TO.ordinal,
                            LocalizationManager.getLocalizedString("select_language"),
                            true,
                            102,
                            LocalizationManager.getLocalizedString(targetLanguage.value.languageName),
                            LocalizationManager.getLocalizedString(targetLanguage.value.languageName, defaultValue = targetLanguage.value.languageLocalName),
                            11,
                            FontWeight.W500,
                            languageSheetState,
                            !sheetVisible.value,
                            false
                        )
                    }
                }

                //bottom buttons or show toast message
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The hint and the capture controls are shown only in camera mode. In image
                    // mode this column is empty.
                    if(imageUri.value == "".toUri()) {
                        // The hint text comes from LocalizationManager by key, so its wording
                        // depends on the active localization.
                        Text(
                            text = LocalizationManager.getLocalizedString("take_a_photo_of_words_to_translate"),
                            modifier = Modifier
                                .background(lightYellow_bg, RoundedCornerShape(4.dp))
                                .padding(4.dp),
                            color = brown,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W500
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        // Inside this branch imageUri always equals the empty-string Uri. The
                        // capture button's enableRippleEffect is therefore always true whenever it
                        // is shown.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.Transparent)
                                .padding(horizontal = 12.dp, vertical = 16.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The gallery button sits at the end of an 80dp box, so under
                            // SpaceBetween it stays close to the centred capture button. The
                            // picker is launched with the image MIME filter, and the returned Uri,
                            // if any, goes to the caller's launcher callback.
                            Box(modifier = Modifier.width(80.dp)) {
                                // The capture button does not take a picture itself. It launches
                                // the camera permission request and sets captureRequested to true,
                                // leaving the capture to the caller's handling of that state.
                                ImageGalleryButton(modifier = Modifier.align(Alignment.CenterEnd),
                                    onClick = {
                                        galleryLauncher.launch("image/*")
                                    })
                            }

                            // Capture Button
                            CaptureImageButton(
                                enableRippleEffect = imageUri.value == "".toUri(),
                                onClick = {
                                    cameraPermissions.launchMultiplePermissionRequest()
                                    captureRequested.value = true
                                },
                            )

                            // Balances the gallery button's width
                            Spacer(modifier = Modifier.width(80.dp))
                        }
                    }

                }
            }
        }
    }

}
