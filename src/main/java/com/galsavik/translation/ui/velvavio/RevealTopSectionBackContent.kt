/*
 * Lays out one full page over black in three layers. The first is either the chosen picture with
 * GraphicOverlay in the same zoomable box, or the live camera preview. Above it sits a top bar
 * with flash, the language pair and a menu, and at the bottom sit the capture controls. The page
 * keeps no state: every tap goes to a callback, and measurements go back the same way (the page
 * height on each layout, the picture box's offset, and the loaded picture's intrinsic size).
 * Whether a picture is shown depends only on imageUri differing from Uri.EMPTY.
 */
package com.galsavik.translation.ui.velvavio

import android.net.Uri
import androidx.camera.view.LifecycleCameraController
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.ui.helper.MenuItem
import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.ui.velvavio.uihelper.CameraPreview
import com.galsavik.translation.ui.velvavio.uihelper.CaptureImageButton
import com.galsavik.translation.ui.velvavio.uihelper.GraphicOverlay
import com.galsavik.translation.ui.velvavio.uihelper.ImageGalleryButton
import net.engawapg.lib.zoomable.ZoomState
import net.engawapg.lib.zoomable.zoomable
import unnamed.LocalizationManager

/** The size the view model scales a picture into before detection (VelvaVioViewModel's defaults). */
private const val DETECT_WIDTH = 720f
/**
 * Together with DETECT_WIDTH, this defines the box the overlay's source size is fitted into below.
 */
private const val DETECT_HEIGHT = 1024f

/**
 * The image tab's page: the camera (or the chosen picture with the translated blocks drawn over
 * it), the language bar and the capture controls. Every action goes back to VelvaVioScreen
 * through the callbacks; the sizes it measures go back the same way.
 */
@Composable
fun RevealTopSectionBackContent(
    cameraController: LifecycleCameraController,
    imageUri: Uri,
    graphicOverlay: GraphicOverlay,
    maxHeightPx: Int,
    scaleState: ZoomState,
    imageWidth: Int,
    imageHeight: Int,
    translatedLanguage: String,
    sourceLanguage: String,
    bitmapWidth: (Int) -> Unit,
    bitmapHeight: (Int) -> Unit,
    bitMapXOffset: (Int) -> Unit,
    bitMapYOffset: (Int) -> Unit,
    onImageProcessingHeight: (Int) -> Unit,
    isLoading: Boolean,
    showSelectOptionDialog: Boolean,
    showBottomSheet: Boolean,
    isFlashOn: Boolean,
    onFlashClicked: () -> Unit,
    menuItems: List<MenuItem>,
    showMenu: Boolean,
    onMenuClicked: () -> Unit,
    onMenuDismiss: () -> Unit,
    onSwapClicked: () -> Unit,
    onDoneClicked: () -> Unit,
    onSourceLanguageClicked: () -> Unit,
    onTargetLanguageClicked: () -> Unit,
    onShowSelectOptionDialog: () -> Unit,
    onGalleryClicked: () -> Unit,
    addMediaModifier: Modifier = Modifier,
    onNoInternet: () -> Unit,
    onCaptureButtonTapped: () -> Unit,
) {
    // Every action needs the backend, so each is checked for a connection first.
    val online: (() -> Unit) -> Unit = { action -> if (isNetworkOnline(JioTranslationUiKit)) action() else onNoInternet() }
    // Uri.EMPTY means camera mode. The same flag disables flash and swaps the bottom controls for
    // Done.
    val hasImage = imageUri != Uri.EMPTY
    // The page's height is reported on every layout pass, even before any picture is known.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .onGloballyPositioned { onImageProcessingHeight(it.size.height) },
        contentAlignment = Alignment.Center
    ) {
        if (hasImage) {
            // The box takes the picture's own proportions, so the overlay's pixels and the
            // picture's line up; the blocks were found in the picture scaled into 720 x 1024.
            val ratio = if (imageWidth > 0 && imageHeight > 0) imageWidth.toFloat() / imageHeight else 1f
            // A 3000 x 4000 picture gives 0.75, and while either size is still 0 the box is
            // square. zoomable sits on the box that holds both image and overlay, so they zoom
            // together.
            Box(
                modifier = Modifier
                    .aspectRatio(ratio)
                    .zoomable(scaleState)
                    .onGloballyPositioned {
                        // Sends the picture box's top-left position within the page each time the
                        // box is positioned.
                        bitMapXOffset(it.positionInParent().x.toInt())
                        bitMapYOffset(it.positionInParent().y.toInt())
                    }
            ) {
                // Fit inside a box with the picture's own ratio fills it edge to edge when
                // imageWidth and imageHeight match the file. On load, the drawable's intrinsic
                // size goes back through bitmapWidth and bitmapHeight.
                AsyncImage(
                    model = imageUri,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                    onSuccess = { success ->
                        bitmapWidth(success.result.drawable.intrinsicWidth)
                        bitmapHeight(success.result.drawable.intrinsicHeight)
                    }
                )
                // factory hands over the caller's GraphicOverlay instance instead of making one.
                // update runs again on recomposition and gives the overlay the picture's size
                // scaled to fit 720 x 1024. For example, 3000 x 4000 gives a scale of max(4.17,
                // 3.91) = 4.17, so 720 x 960, and 360 x 512 gives 0.5, so 720 x 1024. With both
                // sizes 0, the 0.001 floor keeps the division defined and the source is 0 x 0.
                AndroidView(
                    factory = { graphicOverlay },
                    modifier = Modifier.fillMaxSize(),
                    update = { overlay ->
                        val detectScale = maxOf(imageWidth / DETECT_WIDTH, imageHeight / DETECT_HEIGHT).coerceAtLeast(1e-3f)
                        overlay.setImageSourceInfo((imageWidth / detectScale).toInt(), (imageHeight / detectScale).toInt())
                    }
                )
            }
        } else {
            // With no picture, the camera preview fills the page, driven by the caller's
            // controller.
            CameraPreview(controller = cameraController, modifier = Modifier.fillMaxSize())
        }

        // The top bar sits over either layer, in the order flash, language pill, menu.
        Row(
            modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter).padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a picture the flash icon stays visible, but its tap is switched off.
            Icon(
                painter = painterResource(if (isFlashOn) R.drawable.ic_flash_on_24 else R.drawable.ic_flash_off_24),
                contentDescription = "Camera Flash",
                tint = Color.White,
                modifier = Modifier.clickable(enabled = !hasImage, onClick = onFlashClicked)
            )
            Row(
                modifier = Modifier
                    .background(Color.White, RoundedCornerShape(10.dp))
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Source name, swap and target name each call their own callback directly, without
                // the connection check the bottom buttons use.
                Text(text = sourceLanguage, modifier = Modifier.clickable(onClick = onSourceLanguageClicked))
                Icon(
                    painter = painterResource(R.drawable.ic_swap),
                    contentDescription = "switchTranslator",
                    modifier = Modifier.padding(horizontal = 12.dp).size(18.dp).clickable(onClick = onSwapClicked)
                )
                Text(text = translatedLanguage, modifier = Modifier.clickable(onClick = onTargetLanguageClicked))
            }
            Box {
                Icon(
                    painter = painterResource(R.drawable.ic_more_horiz_24),
                    contentDescription = "More",
                    tint = Color.White,
                    modifier = Modifier.clickable(onClick = onMenuClicked)
                )
                // Shares a Box with the more icon. showMenu controls whether it is shown, and
                // onMenuDismiss is passed as its dismiss request.
                CustomDropdownMenu(expanded = showMenu, onDismissRequest = onMenuDismiss, items = menuItems)
            }
        }

        // The controls step aside while a dialog, the language sheet or the loader is up.
        if (!isLoading && !showSelectOptionDialog && !showBottomSheet) {
            // Pinned to the bottom. With a picture it holds only Done; otherwise it holds gallery,
            // capture and the option dialog entry.
            Row(
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (hasImage) {
                    // Done calls onDoneClicked directly, without the connection check.
                    Text(
                        text = LocalizationManager.getLocalizedString("done", defaultValue = "Done"),
                        color = Color.White,
                        modifier = Modifier.clickable(onClick = onDoneClicked).padding(12.dp)
                    )
                } else {
                    // online runs the callback when isNetworkOnline reports a connection and calls
                    // onNoInternet when it does not; capture and the option entry use the same
                    // wrap. addMediaModifier comes from the caller, so anything it attaches to
                    // this button is kept, with the 48 dp size added after it.
                    ImageGalleryButton(modifier = addMediaModifier.size(48.dp), onClick = { online(onGalleryClicked) })
                    CaptureImageButton(onClick = { online(onCaptureButtonTapped) })
                    // Label taken from LocalizationManager under the key selectOption, with no
                    // default given here.
                    Text(
                        text = LocalizationManager.getLocalizedString("selectOption"),
                        color = Color.White,
                        modifier = Modifier.clickable { online(onShowSelectOptionDialog) }.padding(12.dp)
                    )
                }
            }
        }
    }
}
