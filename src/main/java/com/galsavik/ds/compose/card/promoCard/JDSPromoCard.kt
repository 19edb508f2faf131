/*
 * Draws a promo card in Compose, either as a stacked vertical layout or, on tablets with
 * horizontal orientation, as a side-by-side layout. JDSPromoCard maps the public size to a content
 * block size and picks a layout. In the vertical layout the image is measured first, and that
 * height is written to state and fed to ArcView as a top offset and minimum height, so ArcView
 * only lines up with the image after a second composition. In the horizontal layout the image's
 * curved clip takes its height from a state value set when the image finishes loading. Both
 * layouts end with Footer, which shows the optional prefix and suffix slots.
 */
package com.galsavik.ds.compose.card.promoCard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.breakpoints.Breakpoints
import com.galsavik.ds.compose.card.ImageRatioState
import com.galsavik.ds.compose.card.OrientationState
import com.galsavik.ds.compose.card.serviceCard.coloredShadow
import com.galsavik.ds.compose.card.serviceCard.ShadowToken
import com.galsavik.ds.compose.common.getDeviceType
import com.galsavik.ds.compose.contentBlock.ContentBlockButtonAttr
import com.galsavik.ds.compose.contentBlock.ContentBlockSize
import com.galsavik.ds.compose.contentBlock.JDSContentBlock
import com.galsavik.ds.compose.themes.JdsTheme

/**
 * Places the text under an image that shares its Box: top padding pushes the content down by
 * rainbowMargin pixels, then a curved strip and a bold-coloured content box follow. Pixel inputs
 * are converted to dp with the current density, so 600px at density 2 becomes 300dp.
 */
@Composable
internal fun ArcView(
    modifier: Modifier = Modifier,
    rainbowMargin: Int,
    rainbowMinHeight: Int,
    boldBackgroundColor: Color,
    title: String,
    description: String,
    primaryCTA: String,
    contentBlockSize: ContentBlockSize,
    children: (@Composable () -> Unit)?,
    onClick: () -> Unit,
) {
    // Used as the curved strip's height and subtracted from the content box's minimum height, so
    // the strip and the box together reach at least rainbowMinHeight.
    val spaceXXXL = dimensionResource(R.dimen.size_spacing_xxl)

    // The padding comes before heightIn, so the minimum height applies below the padding. With
    // both values at 400px, content starts 400px down and the column is at least 800px tall.
    Column(
        modifier =
            modifier.padding(
                top = with(LocalDensity.current) { rainbowMargin.toDp() },
            ).heightIn(
                min = with(LocalDensity.current) { rainbowMinHeight.toDp() },
            ),
        verticalArrangement = Arrangement.Top,
    ) {
        // Clipped to verticalPromoCardCurveShape and filled with the same colour as the box below,
        // so the two read as one surface starting at the image's bottom edge.
        Box(
            modifier =
                Modifier
                    .clip(verticalPromoCardCurveShape)
                    .background(boldBackgroundColor)
                    .fillMaxWidth()
                    .height(spaceXXXL),
        )

        Box(
            modifier =
                Modifier
                    .background(boldBackgroundColor)
                    .fillMaxWidth()
                    .heightIn(
                        min = with(LocalDensity.current) { rainbowMinHeight.toDp() } - spaceXXXL,
                    ),
        ) {
            // The top padding is zero because the curved strip above already gives the space; the
            // sides and bottom use the m spacing.
            JDSContentBlock(
                size = contentBlockSize,
                title = title,
                description = description,
                primaryCTA =
                    ContentBlockButtonAttr(
                        onClick,
                        primaryCTA,
                    ),
                children = children,
                modifier =
                    Modifier.padding(
                        start = dimensionResource(id = R.dimen.size_spacing_m),
                        top = 0.dp,
                        end = dimensionResource(id = R.dimen.size_spacing_m),
                        bottom = dimensionResource(id = R.dimen.size_spacing_m),
                    ),
            )
        }
    }
}

/**
 * Shows a row only when at least one slot is given. The row has two equal weighted halves
 * separated by base spacing, with the prefix aligned top-start and the suffix top-end.
 */
@Composable
fun Footer(
    footerPrefix: (@Composable () -> Unit)?,
    footerSuffix: (@Composable () -> Unit)?,
) {
    if (footerPrefix != null || footerSuffix != null) {
        Row(
            modifier =
                Modifier
                    .background(JdsTheme.colors.getPrimaryBackgroundColor())
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.size_spacing_m),
                        vertical = dimensionResource(id = R.dimen.size_spacing_base),
                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A missing slot still takes a weighted Spacer, so the other slot keeps half the
            // width. With only a suffix, the left half stays empty and the suffix sits at the
            // right edge.
            if (footerPrefix == null) {
                Spacer(modifier = Modifier.weight(1f))
            } else {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    footerPrefix()
                }
            }

            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_base)))

            if (footerSuffix == null) {
                Spacer(modifier = Modifier.weight(1f))
            } else {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopEnd,
                ) {
                    footerSuffix()
                }
            }
        }
    }
}

/**
 * Lays out a row with the content block on the left and the image on the right, the image clipped
 * to a curve. The text width is derived from half the screen width, not from the card's measured
 * width.
 */
@Composable
private fun HorizontalPromoCard(
    modifier: Modifier = Modifier,
    size: ContentBlockSize,
    title: String,
    description: String,
    image: Any?,
    primaryCTA: String,
    children: (@Composable () -> Unit)? = null,
    imageRatio: ImageRatioState,
    imageFocus: Alignment,
    shadow: Boolean,
    footerPrefix: (@Composable () -> Unit)? = null,
    footerSuffix: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    val spaceXL = dimensionResource(id = R.dimen.size_radius_xl)

    val modifier =
        if (shadow) {
            modifier.coloredShadow(ShadowToken.S)
        } else {
            modifier
        }
    // The screen width comes from the configuration, so the text width does not change when the
    // card is narrower than the screen.
    val deviceWidth = LocalConfiguration.current.screenWidthDp.dp
    val promoCardContentWidth = deviceWidth / 2
    // Stays 0 until the image loads. The load listener below then sets it, which recomposes the
    // row with a new clip shape.
    var curveHeight by remember { mutableStateOf(0) } // Initialize to 0

    // Reset curveHeight when state changes (size, title, image, primaryCTA, imageRatio, imageFocus)
    LaunchedEffect(size, title, image, primaryCTA, imageRatio, imageFocus) {
        // Sets the height back to 0 whenever one of these inputs changes, so a curve measured for
        // an earlier image is dropped until the new image reports its width.
        curveHeight = 0
    }

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(spaceXL),
        elevation = 0.dp,
        border = null,
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            // The row is wrapped in the theme built from manager.bold. Footer is composed after
            // this block, outside it.
            val manager = getThemeManager()

            JdsTheme(
                manager.bold,
            ) {
                val CONTENT_ALIGNMENT = Alignment.CenterEnd

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier =
                            Modifier
                                .wrapContentHeight()
                                .wrapContentWidth(),
                        contentAlignment = CONTENT_ALIGNMENT,
                    ) {
                        Column(
                            modifier =
                                Modifier
                                    .wrapContentHeight()
                                    .wrapContentWidth(),
                            verticalArrangement = Arrangement.Center,
                        ) {
                            // Keeps 56% of half the screen. At 800dp width and density 2, half is
                            // 800px, and 800 − 352 gives 448px, which is then passed through
                            // pxToDp.
                            val contentWidth =
                                with(LocalDensity.current) {
                                    promoCardContentWidth.toPx() - (0.44 * promoCardContentWidth.toPx())
                                }
                            JDSContentBlock(
                                size = size,
                                title = title,
                                description = description,
                                primaryCTA =
                                    com.galsavik.ds.compose.contentBlock.ContentBlockButtonAttr(
                                        onClick,
                                        buttonText = primaryCTA,
                                    ),
                                children = children,
                                modifier = Modifier.width(pxToDp(contentWidth)).wrapContentHeight(),
                            )
                        }
                    }

                    // Any of the three start-side alignments counts as a start focus. That flag
                    // and curveHeight both go into the clip shape.
                    val clipShape =
                        getHorizontalPromoCardCurveShape(
                            imageFocus in listOf(Alignment.TopStart, Alignment.CenterStart, Alignment.BottomStart),
                            curveHeight,
                        )
                    Box(
                        modifier =
                            Modifier.clip(clipShape),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        val aspectRatio = imageRatio.value

                        val ctx = LocalContext.current
                        // The request is rebuilt on every recomposition. Its success listener
                        // writes curveHeight, which triggers the recomposition that reshapes the
                        // clip.
                        val imageRequest =
                            ImageRequest.Builder(ctx).data(image).crossfade(true).listener(
                                onSuccess = { _, result ->
                                    val drawableWidth =
                                        result.drawable.intrinsicWidth
                                    println("ImageRatioState $drawableWidth $aspectRatio ")

                                    curveHeight = (drawableWidth / 2.4).toInt()
                                },
                            ).build()
                        // Fills the width of its Box at the ratio's value and crops the image to
                        // fit.
                        AsyncImage(
                            model = imageRequest,
                            contentDescription = null,
                            modifier =
                                Modifier.fillMaxWidth()
                                    .aspectRatio(aspectRatio.toFloat()),
                            contentScale = ContentScale.Crop,
                            alignment =
                                if (imageFocus ==
                                    Alignment.Start
                                ) {
                                    Alignment.CenterEnd
                                } else {
                                    Alignment.CenterStart
                                },
                        )
                    }
                }
            }
            Footer(footerPrefix, footerSuffix)
        }
    }
}

/**
 * Public entry point. It picks the horizontal layout only when orientation is HORIZONTAL and the
 * device type is TABLET. Every other case, including HORIZONTAL on a non-tablet, gets the vertical
 * layout.
 */
@Composable
fun JDSPromoCard(
    modifier: Modifier = Modifier,
    contentBlockSize: PromoCardSize = PromoCardSize.DEFAULT,
    orientation: OrientationState = OrientationState.VERTICAL,
    image: Any?,
    title: String = "",
    description: String = "",
    primaryCTA: String = "",
    children: (@Composable () -> Unit)? = null,
    imageRatio: ImageRatioState = ImageRatioState.WIDE,
    imageFocus: Alignment = Alignment.Center,
    footerPrefix: (@Composable () -> Unit)? = null,
    footerSuffix: (@Composable () -> Unit)? = null,
    shadow: Boolean = false,
    onClick: () -> Unit = {},
) {
    // Maps each PromoCardSize to a content block size: DEFAULT to S, COMPACT to XS.
    val size =
        when (contentBlockSize) {
            PromoCardSize.DEFAULT -> ContentBlockSize.S
            PromoCardSize.COMPACT -> ContentBlockSize.XS
        }

    if (orientation == OrientationState.HORIZONTAL) {
        val deviceType = getDeviceType()
        if (deviceType == Breakpoints.TABLET) {
            HorizontalPromoCard(
                modifier = modifier,
                size = size,
                title = title,
                description = description,
                image = image,
                primaryCTA = primaryCTA,
                children = children,
                imageRatio = imageRatio,
                imageFocus = imageFocus,
                shadow = shadow,
                footerPrefix = footerPrefix,
                footerSuffix = footerSuffix,
                onClick = onClick,
            )
            // Returns early so the vertical layout below is not composed as well.
            return
        }
    }

    // Shape attributes
    val spaceXL = dimensionResource(id = R.dimen.size_radius_xl)

    // get promo box height
    var rainbowMargin by remember { mutableStateOf(0) }
    // Both values start at 0, so on the first frame ArcView has no offset and overlaps the image
    // until the image's size is reported.
    var rainbowMinHeight by remember { mutableStateOf(0) }

    // Attributes required for outer card/cols
    val modifier =
        if (shadow) {
            modifier.coloredShadow(ShadowToken.S)
        } else {
            modifier
        }
    val shape = RoundedCornerShape(spaceXL)
    val elevation: Dp = 0.dp
    // The outer card rounds every corner and holds both the image section and the footer.
    Card(
        modifier =
            modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        shape = shape,
        border = null,
        elevation = elevation,
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            // Rounds only the bottom corners, so the image-and-arc section has a curved lower edge
            // above the footer while the outer card shapes the top.
            Card(
                modifier = Modifier,
                shape =
                    RoundedCornerShape(
                        bottomStart = spaceXL,
                        bottomEnd = spaceXL,
                    ),
                elevation = 0.dp,
            ) {
                val manager = getThemeManager()
                JdsTheme(manager.bold) {
                    // Box stacks ArcView over the image. ArcView's top padding equals the image
                    // height, so its content starts at the image's bottom edge, and the Box grows
                    // to ArcView's height.
                    Box {
                        // The image height decides where the arc starts
                        AsyncImage(
                            model = image,
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(imageRatio.value.toFloat())
                                    .onSizeChanged {
                                        // Called after layout with the image's pixel size. For
                                        // example, a 720px-wide image at ratio value 2.0 is 360px
                                        // tall, so ArcView starts 360px down and is at least 360px
                                        // tall there.
                                        rainbowMargin = it.height
                                        rainbowMinHeight = it.height
                                    },
                            contentScale = ContentScale.Crop,
                            alignment = imageFocus,
                        )
                        // The bold background colour is read inside the theme block above, so the
                        // arc and content box take that theme's primary background.
                        ArcView(
                            rainbowMargin = rainbowMargin,
                            rainbowMinHeight = rainbowMinHeight,
                            boldBackgroundColor = JdsTheme.colors.getPrimaryBackgroundColor(),
                            title = title,
                            description = description,
                            primaryCTA = primaryCTA,
                            contentBlockSize = size,
                            children = children,
                            onClick = onClick,
                        )
                    }
                }
            }
            // Sits outside the rounded inner card, directly below the image section.
            Footer(footerPrefix, footerSuffix)
        }
    }
}

/**
 * Shows the vertical layout with no image and empty text, inside the bold theme.
 */
@Preview
@Composable
fun PromoCardPreview() {
    val manager = getThemeManager()
    JdsTheme(manager.bold) {
        JDSPromoCard(image = null)
    }
}
