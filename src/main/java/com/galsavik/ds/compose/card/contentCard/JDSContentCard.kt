/*
 * Draws a design-system content card in Compose. The sections run top to bottom: an optional
 * header slot, a main image-and-content section laid out vertically or horizontally, an optional
 * children slot, footer text and a bottom spacer. JDSContentCard builds the outer modifier, wraps
 * everything in a Material Card and passes its click handler to MainContent, which also gives it
 * to the vertical image. The handler tries to open fullCardCTA as a URI with ACTION_VIEW and
 * ignores any exception before calling onClick. The card surface is clickable only while
 * fullCardCTA is non-empty.
 */
package com.galsavik.ds.compose.card.contentCard

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.card.ImageRatioState
import com.galsavik.ds.compose.card.OrientationState
import com.galsavik.ds.compose.card.serviceCard.ShadowToken
import com.galsavik.ds.compose.card.serviceCard.coloredShadow
import com.galsavik.ds.compose.contentBlock.Caption
import com.galsavik.ds.compose.contentBlock.CaptionType
import com.galsavik.ds.compose.contentBlock.ContentBlockButtonAttr
import com.galsavik.ds.compose.contentBlock.ContentBlockCTAWrap
import com.galsavik.ds.compose.contentBlock.ContentBlockSize
import com.galsavik.ds.compose.contentBlock.JDSContentBlock
import com.galsavik.ds.compose.image.ImageFocus
import com.galsavik.ds.compose.image.ImageRatio
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.JDSTypography
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Read once when the file's top-level properties are initialized; FooterContent takes its footer
 * style from this shared instance.
 */
val typography: JDSTypography = TypographyManager.get()

@Composable
private fun ChildrenContent(children: @Composable (() -> Unit?)?) {
    // A null slot emits nothing, so it adds no top padding or empty box to the card.
    if (children != null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.size_spacing_base))
                .padding(horizontal = dimensionResource(R.dimen.size_spacing_base)),
            contentAlignment = Alignment.CenterStart
        ) {
            // The slot fills the card width and is inset by the base spacing on top and both
            // sides, with its content placed at the start edge.
            children()
        }
    }
}

@Composable
private fun HeaderContent(header: @Composable (() -> Unit?)?) {
    // Unlike the children slot, the header is padded both above and below, which separates it from
    // the image that follows.
    if (header != null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.size_spacing_base))
                .padding(horizontal = dimensionResource(R.dimen.size_spacing_base)),
            contentAlignment = Alignment.CenterStart
        ) { header() }
    }
}

/**
 * Size and condensed together pick the content block size, and image goes unchanged to JDSImage as
 * its source. The background defaults to the theme's primary background color.
 */
@Composable
fun JDSContentCard(
    modifier: Modifier = Modifier,
    size: ContentCardSize = ContentCardSize.XS,
    title: String,
    image: Any?,
    description: String = "",
    orientation: OrientationState = OrientationState.VERTICAL,
    caption: Caption = Caption(CaptionType.NONE),
    fullCardCTA: String = "",
    primaryCTA: ContentBlockButtonAttr? = null,
    secondaryCTA: ContentBlockButtonAttr? = null,
    header: (@Composable (() -> Unit?))? = null,
    children: (@Composable (() -> Unit?))? = null,
    footer: String = "",
    imageRatio: ImageRatioState = ImageRatioState.WIDE,
    imageFocus: Alignment = Alignment.Center,
    background: Color = JdsTheme.colors.getPrimaryBackgroundColor(),
    shadow: Boolean = true,
    condensed: Boolean = false,
    onClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // The shadow is applied to the caller's modifier first, so the test tag and width are chained
    // after it.
    val modifierShadow = if (shadow) modifier.coloredShadow(ShadowToken.S) else modifier
    // Only the condensed vertical card gets a fixed 184dp width. Every other combination,
    // condensed horizontal included, fills the available width.
    val modifierWithTest = if (condensed && orientation == OrientationState.VERTICAL)
        modifierShadow.testTag("JDSCard").width(184.dp) else
        modifierShadow.testTag("JDSCard").fillMaxWidth()
    // Remembered so the same source survives recomposition; it is paired with a null indication,
    // so a press shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Opens the card's link (if it can be opened), then forwards the click
    val onCardClick = {
        try {
            // A failure to parse the link or start an activity, such as no app handling the URI,
            // is caught here, so onClick still runs afterwards.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fullCardCTA))
            context.startActivity(intent)
        } catch (ignored: Exception) {
            // ignore
        }
        onClick()
    }
    // Corner radius comes from the extra-large radius dimension resource.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.size_radius_xl))
    // Elevation is zero and there is no border, so the only shadow is the one coloredShadow draws.
    // While fullCardCTA is empty the surface ignores taps, and onCardClick can then only be
    // reached through the vertical image.
    Card(
        modifier = modifierWithTest
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = fullCardCTA.isNotEmpty(),
                onClick = onCardClick
            ),
        shape = shape,
        backgroundColor = background,
        border = null,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top
        ) {
            // Call order sets the visual order: header, main content, children, footer, then a
            // trailing spacer.
            HeaderContent(header)
            MainContent(
                size,
                image,
                orientation,
                title,
                caption,
                description,
                primaryCTA,
                secondaryCTA,
                imageFocus,
                imageRatio,
                condensed,
                onCardClick
            )
            ChildrenContent(children)
            FooterContent(footer)
            // Keeps a base-spacing gap under the last section so content does not touch the card's
            // bottom edge.
            Spacer(Modifier.height(dimensionResource(R.dimen.size_spacing_base)))
        }
    }
}

@Composable
private fun FooterContent(footer: String) {
    if (footer != null) {
        // Footer text uses the extra-small body style in gray 80 and is inset by the base spacing
        // on top and both sides.
        JDSText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.size_spacing_base))
                .padding(horizontal = dimensionResource(R.dimen.size_spacing_base)),
            text = footer,
            style = typography.textBodyXs(),
            color = JdsTheme.colors.colorPrimaryGray80
        )
    }
}


@Composable
private fun MainContent(
    size: ContentCardSize,
    image: Any?,
    orientation: OrientationState,
    title: String,
    caption: Caption,
    description: String,
    primaryCTA: ContentBlockButtonAttr?,
    secondaryCTA: ContentBlockButtonAttr?,
    imageFocus: Alignment,
    imageRatio: ImageRatioState,
    condensed: Boolean,
    onCardClick: () -> Unit
) {
    // XS and not condensed gives an XS content block. XS with condensed, or any other card size,
    // gives XXS.
    val contentBlockSize = if (size == ContentCardSize.XS && !condensed) ContentBlockSize.XS else ContentBlockSize.XXS
    when (orientation) {
        // Row weights split the width left after the image's 68dp minimum is met. Condensed uses
        // 0.2 to 0.8, so the image gets 20 percent. Otherwise it is 0.3 to 0.8, so the image gets
        // about 27 percent (0.3 / 1.1).
        OrientationState.HORIZONTAL -> Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.size_spacing_base))
                .padding(top = dimensionResource(R.dimen.size_spacing_base)),
            verticalAlignment = Alignment.Top
        ) {
            // A condensed row forces a square image and ignores imageRatio. The horizontal image
            // gets no click handler.
            JDSImage(
                modifier = Modifier.widthIn(min = 68.dp).weight(if (condensed) 0.2f else 0.3f),
                aspectRatio = if (condensed) ImageRatio.SQUARE else ImageRatio.fromValue(imageRatio.value),
                imageFocus = ImageFocus.fromValue(imageFocus),
                src = image
            )
            // The gap between image and text is the base spacing when condensed and the m spacing
            // otherwise.
            JDSContentBlock(
                modifier = Modifier.padding(
                    start = if (condensed) dimensionResource(R.dimen.size_spacing_base) else dimensionResource(
                        R.dimen.size_spacing_m
                    )
                ).weight(0.8f),
                size = contentBlockSize,
                title = title,
                description = description,
                caption = caption,
                primaryCTA = primaryCTA,
                secondaryCTA = secondaryCTA
            )
        }

        // The vertical layout stacks a full-width cropped image over the content block, and the
        // image reuses the card's click handler.
        OrientationState.VERTICAL -> Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top
        ) {
            JDSImage(
                modifier = Modifier.fillMaxWidth(),
                aspectRatio = ImageRatio.fromValue(imageRatio.value),
                imageFocus = ImageFocus.fromValue(imageFocus),
                contentScale = ContentScale.Crop,
                src = image,
                onClick = onCardClick
            )
            // The content block is inset by the base spacing and lays out its CTAs horizontally,
            // which the horizontal layout does not request.
            JDSContentBlock(
                size = contentBlockSize,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.size_spacing_base))
                    .padding(horizontal = dimensionResource(R.dimen.size_spacing_base))
                    .fillMaxWidth(),
                title = title,
                description = description,
                caption = caption,
                primaryCTA = primaryCTA,
                secondaryCTA = secondaryCTA,
                ctaWrap = ContentBlockCTAWrap.HORIZONTAL,
            )
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun CardPreview() {
    val context = LocalContext.current
    // The preview resolves the current theme through the context-bound ThemeManager and applies it
    // to empty content.
    val manager = ThemeManager.getInstance(context)
    JdsTheme(theme = manager.current) {
    }
}
