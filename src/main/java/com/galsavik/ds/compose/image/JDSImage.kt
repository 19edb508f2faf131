package com.galsavik.ds.compose.image

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.loader.skeleton.JDSShimmerHelper
import com.galsavik.ds.compose.themes.JdsTheme

/**
 * JDS Image
 * The image component to display images.
 *
 * @param modifier Used to set things like size, padding, positioning around the image.
 * @param aspectRatio Aspect ratio option used to set the size of the image.
 * @param imageFocus Use different focus options to set the position of the image.
 * @param roundedCorner Used to round the corners of the image.
 * @param isShimmerRequired Displays shimmer animation while the image is loading.
 * @param skeletonColor: Background skeleton color for the item. The default value is [JdsTheme.colors.colorPrimaryGray20.color].
 * @param src  Resource can be url(remote), drawable resource or uri like content://media/external/images/media/78 .
 * @param contentScale FillWidth, FillBounds
 * @param contentDescription Content description can be used for accessibility purposes.
 * @param onError Callback to be invoked when there is an error.
 * @param onClick Callback to be invoked when the image is clicked.
 * @param onLoad Callback to be invoked when there is an image loaded.
 *
 */
@Composable
fun JDSImage(
    modifier: Modifier = Modifier,
    aspectRatio: ImageRatio? = ImageConstants.defaultAspectRatio,
    imageFocus: ImageFocus = ImageConstants.defaultImageFocus,
    roundedCorner: Boolean = true,
    contentScale: ContentScale = ImageConstants.defaultContentScale,
    contentDescription: String = "",
    onError: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onLoad: (() -> Unit)? = null,
    isShimmerRequired: Boolean = false,
    src: Any?,
    skeletonColor: Color = JdsTheme.colors.colorPrimaryGray20.color,
) {
    val tokens = getImageTokens()
    var imageSize by remember { mutableStateOf(0f) }
    var imageHeight by remember { mutableStateOf(0f) }
    // ROUND takes precedence over roundedCorner, so a round image stays round even when
    // roundedCorner is false.
    val corner = if (aspectRatio == ImageRatio.ROUND) tokens.roundRoundedCorner
    else if (roundedCorner) tokens.roundedCorner else tokens.imageCorner

    var imageModifier = modifier
        .clip(RoundedCornerShape(corner))

    if (onClick != null) {
        // The interaction source is remembered only while onClick is non-null; switching between
        // null and non-null changes the remembered slots of this composable.
        imageModifier = imageModifier.clickable(interactionSource = remember {
            MutableInteractionSource()
        }, indication = null) {
            onClick.invoke()
        }
    }

    // A null aspectRatio leaves sizing entirely to the caller's modifier.
    aspectRatio?.let {
        imageModifier = imageModifier.aspectRatio(it.value)
    }

    // SVG sources need an explicit decoder
    val model: Any? = if (src.toString().endsWith(".svg", true)) {
        // Size.ORIGINAL decodes the SVG at its intrinsic size instead of the laid out size.
        ImageRequest.Builder(LocalContext.current).decoderFactory(SvgDecoder.Factory()).data(src)
            .size(Size.ORIGINAL).build()
    } else src
    val alignment = imageFocus.alignment
    SubcomposeAsyncImage(model = model,
        contentDescription = contentDescription,
        modifier = imageModifier,
        loading = {
            if (isShimmerRequired) {
                // The shimmer brush is built from imageSize, which starts at 0 and is only set
                // after this box is first laid out, so the first frame draws with a zero width and
                // recomposes once the measured width arrives.
                Box(modifier = Modifier.fillMaxSize().onGloballyPositioned { coordinate ->
                    imageSize = coordinate.size.width.toFloat()
                }.background(brush = JDSShimmerHelper.getBrush(imageSize)))
            } else {
                // The measured width and height are raw pixels but are fed back as dp, so on a
                // density of 2 a 200 px wide box is sized to 200.dp, which is 400 px; the size
                // only holds while the parent already constrains the box.
                Box(modifier = Modifier.fillMaxSize().onGloballyPositioned { coordinate ->
                    imageSize = coordinate.size.width.toFloat()
                    imageHeight = coordinate.size.height.toFloat()
                }.size(width = imageSize.toInt().dp, height = imageHeight.toInt().dp)
                    .background(skeletonColor))
            }

        },
        error = {
            Box(modifier = Modifier.fillMaxSize().background(tokens.errorImageBackground),
                contentAlignment = Alignment.Center) {
                // A null src shows the default placeholder icon, while a failed non-null load
                // shows the error icon.
                JDSIcon(size = tokens.imageSize,
                    color = tokens.imageColor,
                    ic = if (src == null) tokens.defaultResourceImage else tokens.errorResourceImage)
            }
        },
        onSuccess = {
            onLoad?.invoke()
        },
        onError = {
            onError?.invoke()
        },
        alignment = alignment,
        contentScale = contentScale)
}
