/*
 * Compose building blocks for choosing, uploading and waiting on an image, plus a helper that
 * turns a content Uri into an OkHttp multipart part. SelectImageSourceBottomSheet hosts
 * SelectImageSourceContent, which lays out a title, a subtitle and two SelectionOption tiles that
 * forward taps to the caller's camera and gallery callbacks. ImageProcessingLoader shows a popup
 * whose caption changes from one message to another after a delay. getImagePartFromUri copies the
 * Uri's bytes into a cache file and wraps that file as the form field "image_files". The buttons,
 * error dialog and pxToDp keep no shared state and can be used independently.
 */
package com.galsavik.translation.ui.velvavio.uihelper

import android.content.Context
import android.net.Uri

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.galsavik.translation.R
import com.galsavik.translation.logger.Logger
import com.galsavik.translation.theme.grayDark
import com.galsavik.translation.theme.grey_20

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.delay

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import unnamed.LocalizationManager

/**
 * Draws only a stroked ring with no fill. While disabled, clickable ignores taps and the ring
 * drops to 65% alpha, so the ring is the only visible sign of the state.
 */
@Composable
fun CaptureImageButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val outer = Dp(56f)              // outer circle diameter
    val strokeWidthDp = Dp(4f)       // thickness of white ring
    val density = LocalDensity.current
    // Sizes are turned into pixels once with the current density because the Canvas draws in
    // pixels. For example, at density 2.0 the 56dp circle is 112px and the 4dp stroke is 8px.
    val outerPx = with(density) { outer.toPx() }
    val strokePx = with(density) { strokeWidthDp.toPx() }

    // ring color (white, slightly dim when disabled)
    val ringColor = if (enabled) Color.White else Color.White.copy(alpha = 0.65f)

    Box(
        modifier = modifier
            .background(color = Color.Transparent)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.size(outer)) {
            // A Stroke is centred on its path, so the radius loses half the stroke width to keep
            // the ring inside the canvas. With 112px and 8px, the radius is 52px and the outer
            // edge lands at 56px, which is the canvas edge. With the Canvas sized to outer, cx and
            // cy are its centre.
            val cx = outerPx / 2f
            val cy = outerPx / 2f

            // outer circle stroke (the ring)
            drawCircle(
                color = ringColor,
                radius = outerPx / 2f - strokePx / 2f,
                center = Offset(cx, cy),
                style = Stroke(width = strokePx, cap = StrokeCap.Round)
            )
        }
    }
}

/**
 * The caller's modifier sets the size. The circle background is drawn first, and the clip then
 * bounds the clickable's touch feedback to the circle.
 */
@Composable
fun ImageGalleryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .background(grayDark,CircleShape)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The 8dp padding keeps the icon inset from the circle's edge.
        Image(painter = painterResource(R.drawable.ic_outline_photo), contentDescription = null,
            modifier = Modifier.align(Alignment.Center).padding(8.dp))
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectImageSourceBottomSheet(
    onDismiss: () -> Unit,
    onCamera: () -> Unit,
    onGallery: () -> Unit
) {
    // With skipPartiallyExpanded false, the sheet may rest half-open when its content is tall
    // enough. Swipe-down and scrim taps reach onDismiss, the same callback the close icon uses, so
    // every dismissal goes through one path.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    // WindowInsets built from Ints are in pixels, so the fixed 100 bottom inset covers a different
    // dp height on each screen density.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White,
        contentWindowInsets = { WindowInsets(0, 0, 0, 100) },
        content = {
            SelectImageSourceContent(onDismiss, onCamera, onGallery)
        }
    )
}

@Composable
fun SelectImageSourceContent(
    onDismiss: () -> Unit,
    onCamera: () -> Unit,
    onGallery: () -> Unit
) {
    // navigationBarsPadding comes before clip and background, so that space lies outside the white
    // rounded area. The 24dp top padding comes after, so it lies inside it.
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .clip(RoundedCornerShape(32.dp))
            .background(Color.White)
            .padding(top = 24.dp)
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
        ) {
            // The icon aligns to the Column's end edge. Color.Unspecified leaves the drawable's
            // own colours untinted.
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.End)
            ) {
                Icon(
                    painter = painterResource(R.drawable.drawer_close),
                    tint = Color.Unspecified,
                    contentDescription = stringResource(R.string.cancel)
                )
            }

            CustomSpacerText(10)
            // Visible texts come from LocalizationManager keys, while the close icon's description
            // and the dialog's OK label come from Android string resources, so the two can differ
            // in language.
            Text(
                text = LocalizationManager.getLocalizedString("media"),
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight(900),
                    color = Color(0xFF141414)
                )
            )

            CustomSpacerText(8)
            Text(
                text = LocalizationManager.getLocalizedString("select_image_source"),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    color = Color.Black.copy(alpha = 0.65f)
                )
            )

            // Both tiles carry weight(1f), so they split whatever width is left after the 16dp
            // gap. In a 360dp row each tile gets 172dp, and Arrangement.Start has no effect once
            // the weights fill the row.
            CustomSpacerText(20)

            // Buttons Row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                // Camera Button
                SelectionOption(
                    modifier = Modifier.weight(1f),
                    iconRes = R.drawable.ic_select_camera,
                    text = LocalizationManager.getLocalizedString("camera"),
                    onClick = onCamera
                )

                Spacer(modifier = Modifier.width(16.dp))

                // Gallery Button
                SelectionOption(
                    modifier = Modifier.weight(1f),
                    iconRes = R.drawable.ic_select_gallery,
                    text = LocalizationManager.getLocalizedString("upload"),
                    onClick = onGallery
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * The tile has a fixed 72dp height. clickable comes last in the chain, so taps anywhere in the
 * row, border included, call onClick. The label text doubles as the icon's contentDescription.
 */
@Composable
fun SelectionOption(
    modifier: Modifier = Modifier,
    iconRes: Int,
    text: String,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .height(72.dp)
            .backgroundRounded(12f,Color.White)
            .border(
                1.dp,
                grey_20,
                RoundedCornerShape(12.dp)
            )
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = text
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = text,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                color = Color.Black.copy(alpha = 0.65f) // 65% black opacity
            )
        )
    }
}


/**
 * delayedText starts as loadingMessage and is remembered, so a later change to the loadingMessage
 * argument does not reach the screen.
 */
@Composable
fun ImageProcessingLoader(
    modifier: Modifier,
    loadingMessage: String,
    delayedMessage: String,
    holdDurationMillis: Long,
    onDismissRequest: () -> Unit
) {
    var delayedText by remember { mutableStateOf(loadingMessage) }

    // Switch to the delayed message once the hold duration has passed
    LaunchedEffect(true) {
        delay(holdDurationMillis)
        delayedText = delayedMessage
    }

    // Back press and outside taps are both turned off, so the popup stays until the caller stops
    // composing it.
    Popup(
        alignment = Alignment.Center,
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        // The caller's modifier comes first, then full size and 24dp side padding. The animation
        // sits centred and the caption is pinned to the bottom of the same box.
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .background(Color.Transparent),
            contentAlignment = Alignment.Center,

            ) {
                LottieAnimation(
                    modifier = Modifier.align(Alignment.Center).fillMaxWidth(),
                    customPortLottieRes = R.raw.loader,
                    isCountDown = true,
                    textColor = ThemeData.colorIconPrimary,
                    textColorId = R.color.textColor4
                )
                Text(
                    text = delayedText,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    color = ThemeData.colorIconPrimary
                )
        }
    }
}

fun getImagePartFromUri(uri: Uri, context: Context): MultipartBody.Part? {
    return try {
        // Get the InputStream from the URI
        val inputStream = context.contentResolver.openInputStream(uri) ?: return null

        // Create a temporary file
        val tempFile = File.createTempFile("temp_image", ".jpg", context.cacheDir)

        // Write the InputStream to the temporary file
        inputStream.use { input ->
            FileOutputStream(tempFile).use { output ->
                input.copyTo(output)
            }
        }

        // Create RequestBody for the file
        val requestFile = tempFile.asRequestBody("image/*".toMediaTypeOrNull())

        // asRequestBody reads the file when the request body is written, so the file must still
        // exist when the request is sent. That is why it is not deleted here.
        val multipartPart = MultipartBody.Part.createFormData(
            "image_files",
            tempFile.name,
            requestFile
        )

        // This only schedules removal for when the VM exits, so each call's file stays in the
        // cache until then.
        tempFile.deleteOnExit()
        multipartPart
    } catch (e: Exception) {
        Logger.error("ImageConversion", "Error converting URI to file: ${e.message}")
        null
    }
}

/**
 * Back press and outside taps are disabled, so the only way to reach onDismiss is tapping the OK
 * label.
 */
@Composable
fun SummarizationErrorDialog(
    title: String,
    text: String,
    onDismiss: () -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        // This Surface acts as the content container.
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = Color.White,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Padding applied after height(120.dp) falls inside that height, so the icon gets
                // 96dp. ContentScale.Inside shrinks a larger drawable to fit but never enlarges a
                // smaller one.
                Spacer(modifier = Modifier.height(28.dp))
                
                // Error icon
                Image(
                    painter = painterResource(R.drawable.ic_translate_error),
                    contentDescription = "Dialog Icon",
                    modifier = Modifier
                        .height(120.dp)
                        .padding(bottom = 24.dp),
                    contentScale = ContentScale.Inside
                )
                
                // Error title
                Text(
                    text = title,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    color = ThemeData.colorTextPrimary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    fontFamily = baseFontFamily
                )
                
                Spacer(modifier = Modifier.height(16.dp))
                
                // Error message
                Text(
                    text = text,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = ThemeData.colorTextPrimary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    fontFamily = baseFontFamily
                )
                
                // The button box takes half the column's width and a 52dp height.
                Spacer(modifier = Modifier.height(28.dp))
                
                // OK button
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .height(52.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFFE6D00),
                                    Color(0xFFFF8A3D)
                                )
                            ),
                            shape = RoundedCornerShape(8.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // clickable sits on the Text, not the Box, so only taps on the label itself
                    // dismiss the dialog. Taps on the rest of the gradient box do nothing.
                    Text(
                        text = stringResource(R.string.ok_text),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = baseFontFamily,
                        color = Color.White,
                        modifier = Modifier.clickable { onDismiss() }
                    )
                }
                
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * This is a Composable only because it reads LocalDensity. It returns the raw dp number, so at
 * density 3.0, 300px gives 100f.
 */
@Composable
fun pxToDp(px: Int): Float {
    return with(LocalDensity.current) { px.toDp()}.value
}
