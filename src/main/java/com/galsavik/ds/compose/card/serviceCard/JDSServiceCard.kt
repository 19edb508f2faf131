/*
 * Renders a full-width rounded card. Behind it sits a blurred, cropped copy of the image, sized to
 * the measured height of the foreground column. Over that backdrop are the sharp image, a content
 * block with title, description, primary button and optional children, and an optional badge. The
 * foreground column writes its pixel height into shared state, and that state sets the backdrop's
 * height on the next pass. Compose's Modifier.blur only takes effect on Android 12 and above, so
 * older devices get a bitmap pre-blurred off the main thread instead. A tap on the card or either
 * image tries to open fullCardCTA as a view intent, then calls onFullCardClick.
 */
package com.galsavik.ds.compose.card.serviceCard

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.google.android.renderscript.Toolkit
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.badges.BadgeKind
import com.galsavik.ds.compose.badges.BadgeProps
import com.galsavik.ds.compose.badges.JDSBadge
import com.galsavik.ds.compose.card.ImageRatioState
import com.galsavik.ds.compose.contentBlock.ContentBlockButtonAttr
import com.galsavik.ds.compose.contentBlock.ContentBlockCTAWrap
import com.galsavik.ds.compose.contentBlock.ContentBlockSize
import com.galsavik.ds.compose.contentBlock.JDSContentBlock
import com.galsavik.ds.compose.image.ImageFocus
import com.galsavik.ds.compose.image.ImageRatio
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.themes.JdsTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun JDSServiceCard(
    modifier: Modifier = Modifier,
    size: ServiceCardSize = ServiceCardSize.XXS,
    title: String = "",
    description: String = "",
    badgeProps: BadgeProps? = null,
    image: Any,
    fullCardCTA: String = "",
    primaryCTA: String = "",
    children : @Composable (() -> Unit)? = null,
    imageRatio:ImageRatioState = ImageRatioState.WIDE,
    imageFocus:Alignment=Alignment.Center,
    onPrimaryCtaClick: () -> Unit = {},
    onFullCardClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // The when is exhaustive, so any new ServiceCardSize value needs a branch here before this
    // compiles.
    val contentblockSize =  when(size){
        ServiceCardSize.XXS -> ContentBlockSize.XXS
        ServiceCardSize.XS -> ContentBlockSize.XS
        ServiceCardSize.S -> ContentBlockSize.S
    }
    val cornerRadius = dimensionResource(id = R.dimen.size_radius_xl)
    // Holds the foreground column's height in pixels. It starts at 0, so the backdrop has zero
    // height on the first frame until onGloballyPositioned reports a size.
    val cardHeight = remember { mutableStateOf(0) }

    // Bitmap for the blurred image (used for SDKs < 31)
    val imageBlurred = remember { mutableStateOf<Bitmap?>(null) }

    //Image will be having blur only if it is less and equal to 11 SDK
    if (!isAndroid12OrAbove()) {
        // Keyed on image, so a new image cancels the running job and starts again. Resetting to
        // null first keeps the previous image's blur from showing while the new one is prepared.
        // The enclosing branch depends only on the fixed SDK level, so it never flips between
        // recompositions.
        LaunchedEffect(image) {
            imageBlurred.value = null
            launch(context = Dispatchers.IO) {
                // Decoding and blurring run off the main thread. On this path only an Int drawable
                // resource id that decodes to a bitmap is blurred; otherwise the backdrop stays empty.
                val source = (image as? Int)?.let { BitmapFactory.decodeResource(context.resources, it) }
                // 25 is the top of the radius range that Toolkit.blur accepts.
                imageBlurred.value = source?.let { Toolkit.blur(it, 25) }
            }
        }
    }

    // The same handler is passed to the card and to both images, so a tap anywhere runs this path.
    // A fullCardCTA that no activity can handle throws at startActivity; the exception is
    // swallowed here.
    val onCardClick: () -> Unit = {
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(fullCardCTA))
            context.startActivity(browserIntent)
        } catch (e: Exception) {
            // Ignored: the full card callback is still invoked
        }
        onFullCardClick()
    }

    // Only the card's own clickable is gated on fullCardCTA. The two images receive onCardClick
    // whether or not it is empty.
    Card(
        modifier = modifier.fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                enabled=fullCardCTA.isNotEmpty(),//Disabled if no full card CTA
                onClick = onCardClick
            ),
        shape = RoundedCornerShape(cornerRadius),
        elevation = 0.dp
    ){
        // Aligning to the bottom places the backdrop and the foreground box on the same edge, so
        // they overlap exactly once their heights match.
        Box(
            contentAlignment =  androidx.compose.ui.Alignment.BottomCenter
        ){
            // On Android 12+ the raw image is passed and blurred by the modifier. Below that, the
            // pre-blurred bitmap is passed, and it stays null until the background job finishes.
            JDSImage(
                modifier = Modifier
                    .blur(60.dp)
                    .fillMaxWidth()
                    .height(with(LocalDensity.current){
                        // Converts pixels to dp through the current density; for example, 600 px
                        // at density 2.0 becomes 300.dp.
                        cardHeight.value.toDp()
                    }),
                aspectRatio = null,
                contentScale = ContentScale.Crop,
                src = if (isAndroid12OrAbove()) image else imageBlurred.value,
                onClick = onCardClick
            )
            // Children here are stacked from the top-left, so the badge drawn after the column
            // overlays the image's top-left corner.
            Box (
                contentAlignment =   androidx.compose.ui.Alignment.TopStart
            ){
                Column(
                    modifier = Modifier
                        .onGloballyPositioned {
                            // Runs after each layout. Writing a new height recomposes the backdrop
                            // with that height, while writing the same value again changes
                            // nothing.
                            cardHeight.value = it.size.height
                        }
                        .background(JdsTheme.colors.colorGlass.color),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Uses fullCardCTA as the accessibility description of the image.
                    JDSImage(
                        modifier = Modifier.fillMaxWidth(),
                        aspectRatio = ImageRatio.fromValue(imageRatio.value),
                        imageFocus = ImageFocus.fromValue(imageFocus),
                        contentScale = ContentScale.Crop,
                        contentDescription = fullCardCTA,
                        onClick = onCardClick,
                        src = image
                    )
                    JDSContentBlock(
                        modifier = Modifier.padding(dimensionResource(id = R.dimen.size_spacing_base)),
                        size = contentblockSize,
                        title = title,
                        description = description,
                        primaryCTA = ContentBlockButtonAttr(onClick = onPrimaryCtaClick,buttonText = primaryCTA),
                        ctaWrap = ContentBlockCTAWrap.HORIZONTAL,
                        children = children
                    )
                }
                // Declared last, so it draws above the column; when badgeProps is null, nothing is
                // added.
                badgeProps?.let {
                    JDSBadge(
                        modifier = Modifier.padding(dimensionResource(id = R.dimen.size_spacing_base))
                            .background(JdsTheme.colors.colorGlass.color,RoundedCornerShape(dimensionResource(id = R.dimen.size_radius_pill))),
                        label = it.text,
                        icon = it.icon,
                        kind = BadgeKind.SERVICE
                    )
                }
            }
        }
    }
}

/**
 * The annotation lets lint treat calls to this function as an API 31 check, so code guarded by it
 * is not flagged.
 */
@ChecksSdkIntAtLeast(api= Build.VERSION_CODES.S)
private fun isAndroid12OrAbove(): Boolean {
    // Check if the device's version is Android 12 (API 31) or above.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
