package com.galsavik.ds.compose.contentBlock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.badges.JDSBadge
import com.galsavik.ds.compose.button.JDSButtonBlock
import com.galsavik.ds.compose.tag.JDSTag
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Content block with an optional caption, a title, a description, children and call-to-action buttons.
 * @param modifier: Modifiers to be provided from aplicable from outside
 * @param size: Size of the ContentBlock
 * @param title: Title of the ContentBlock
 * @param description: Description of the ContentBlock
 * @param caption: Caption of the ContentBlock
 * @param primaryCTA: Primary CTA of the ContentBlock
 * @param secondaryCTA: Secondary CTA of the ContentBlock
 * @param children: Children of the ContentBlock
 * @param invertCTA: Invert CTA of the ContentBlock
 * @param ctaWrap: CTA Wrap of the ContentBlock
 * @param shouldOverrideColor: Should override color of the ContentBlock
 */
@Composable
fun JDSContentBlock(
    modifier: Modifier = Modifier,
    size: ContentBlockSize = ContentBlockSize.XS,
    title: String,
    description: String = "",
    caption: Caption = Caption(CaptionType.NONE),
    primaryCTA: ContentBlockButtonAttr? = null,
    secondaryCTA: ContentBlockButtonAttr? = null,
    children: @Composable (() -> Unit)? = null,
    invertCTA: Boolean = false,
    ctaWrap: ContentBlockCTAWrap = ContentBlockCTAWrap.HORIZONTAL,
    shouldOverrideColor: Boolean = false,
) {
    val isVertical = remember {
        mutableStateOf(false)
    }
    // Only XXS blocks with at most one non-empty CTA take the side-by-side path; every other case
    // falls through to the stacked column below.
    if (size == ContentBlockSize.XXS && (primaryCTA == null || primaryCTA.buttonText.isEmpty() || secondaryCTA == null || secondaryCTA.buttonText.isEmpty())) {
        if(ctaWrap == ContentBlockCTAWrap.HORIZONTAL)
        {
            // Text and buttons side by side; measureContent reports when the buttons have to move below the text
            val horizontalGap = dimensionResource(id = R.dimen.size_spacing_s)
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = modifier.testTag("JDSContentBlock"),
            ){
                HeaderContent(caption, size, shouldOverrideColor)
                BoxWithConstraints {
                    val density = LocalDensity.current
                    // Pixels are truncated to Int because the measure policy works in whole
                    // pixels; for example, 360.6dp-derived px of 1081.8 becomes 1081.
                    val maxWidthPx = with(density) { maxWidth.toPx().toInt() }
                    val spacing = with(density) { horizontalGap.toPx().toInt() }

                    // Keyed on the state holder so the same callback instance survives
                    // recomposition and measureContent is not handed a new lambda each pass.
                    val onShouldVertical = remember(isVertical) {
                        { value: Boolean ->
                            val tempValue = derivedStateOf { value }
                            // Writing this state during measurement triggers a recomposition of
                            // the outer Column, which is what shows or hides the button block
                            // under the children.
                            isVertical.value = tempValue.value
                        }
                    }


                    // The policy receives the available width and gap so it can decide whether
                    // title and buttons fit on one row; when they do not, it reports true through
                    // onShouldVertical.
                    val measurePolicy = measureContent(
                        maxWidthPx,
                        spacing,
                        onShouldVertical
                    )

                    // The button block here is part of the measured row; when the row does not
                    // fit, a second copy is drawn below the children instead.
                    Layout(
                        content = {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                modifier = Modifier
                            ) {
                                TitleContent(size, title, shouldOverrideColor)
                                DescriptionContent(description, size, shouldOverrideColor)
                            }
                            JDSButtonBlock(
                                size = size.buttonSize,
                                primaryText = primaryCTA?.buttonText ?: "",
                                secondaryText = secondaryCTA?.buttonText ?: "",
                                fullWidth = false,
                                invertCTA = invertCTA,
                                onClickPrimary = primaryCTA?.onClick ?: {},
                                onClickSecondary = secondaryCTA?.onClick ?: {}
                            )
                        },
                        measurePolicy = measurePolicy

                    )
                }
                ChildrenContent(children, size)
                // On the first frame this is false, so the moved buttons appear one recomposition
                // after measurement reports the overflow.
                if (isVertical.value) {
                    JDSButtonBlock(
                        size = size.buttonSize,
                        primaryText = primaryCTA?.buttonText ?: "",
                        secondaryText = secondaryCTA?.buttonText ?: "",
                        fullWidth = false,
                        invertCTA = invertCTA,
                        onClickPrimary = primaryCTA?.onClick ?: {},
                        onClickSecondary = secondaryCTA?.onClick ?: {}
                    )
                }
            }
            // Returning here keeps the stacked layout below from also being emitted.
            return
        }
    }
    // The stacked layout places caption, title, description, children and buttons in that fixed
    // top-to-bottom order.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        HeaderContent(caption, size, shouldOverrideColor)
        TitleContent(size, title, shouldOverrideColor)
        DescriptionContent(description, size, shouldOverrideColor)
        ChildrenContent(children, size)
        // ctaWrap only affects button orientation on this path; on the XXS path it decides whether
        // the side-by-side layout is used at all.
        JDSButtonBlock(
            modifier = Modifier.padding(top = dimensionResource(size.buttonTopPaddingResId)),
            size = size.buttonSize,
            primaryText = primaryCTA?.buttonText?:"",
            secondaryText = secondaryCTA?.buttonText?:"",
            fullWidth = ctaWrap == ContentBlockCTAWrap.VERTICAL,
            invertCTA = invertCTA,
            onClickPrimary = primaryCTA?.onClick ?:{},
            onClickSecondary = secondaryCTA?.onClick ?:{}
        )
    }
}

/**
 * The preview sets up the theme with empty content, so it shows no content block.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun PreviewContentBlock() {
    JdsTheme(theme = ThemeManager.getInstance(androidx.compose.ui.platform.LocalContext.current).current) {

    }
}

/**
 * Shows the children, if any, below the description.
 * @param children: Children of the ChildrenContent
 * @param size: Size of the ChildrenContent
 */
@Composable
private fun ChildrenContent(children: @Composable (() -> Unit)?, size: ContentBlockSize) {
    // A null children slot adds no padding box, so no gap is left between description and buttons.
    if (children != null) {
        Box(
            modifier = Modifier.padding(top = dimensionResource(size.childrenTopPaddingResId))
        ) {
            children()
        }
    }
}

/**
 * Shows the description text.
 * @param description: Description of the DescriptionContent
 * @param size: Size of the DescriptionContent
 * @param shouldOverrideColor: Should override color of the DescriptionContent
 */
@Composable
private fun DescriptionContent(
    description: String,
    size: ContentBlockSize,
    shouldOverrideColor: Boolean
) {
    // An empty description is still drawn with its top padding, so the spacing is kept even
    // without text.
    JDSText(
        modifier = Modifier.padding(top = dimensionResource(size.descriptionTopPaddingResId)),
        text = description,
        style = size.descriptionTextStyle,
        color = if (shouldOverrideColor) JdsTheme.colors.colorWhite else JdsTheme.colors.colorPrimaryGray80
    )
}

/**
 * Shows the title text.
 * @param size: Size of the TitleContent
 * @param title: Title of the TitleContent
 * @param shouldOverrideColor: Should override color of the TitleContent
 */
@Composable
private fun TitleContent(
    size: ContentBlockSize,
    title: String,
    shouldOverrideColor: Boolean
) {
    // The title's top padding uses the header bottom padding resource, which gives the gap below
    // the caption even when the caption type is NONE.
    JDSText(
        modifier = Modifier.padding(top = dimensionResource(size.headerBottomPaddingResId)),
        text = title,
        style = size.titleTextStyle,
        color = if (shouldOverrideColor) JdsTheme.colors.colorWhite else JdsTheme.colors.colorPrimaryGray100
    )
}

/**
 * Shows the caption as text, badge or tag, depending on its type.
 * @param caption: Caption of the HeaderContent
 * @param size: Size of the HeaderContent
 * @param shouldOverrideColor: Should override color of the HeaderContent
 */
@Composable
private fun HeaderContent(
    caption: Caption,
    size: ContentBlockSize,
    shouldOverrideColor: Boolean
) {
    // Caption text is ignored when the type is NONE, and only BADGE takes its size from the block
    // size.
    when (caption.captionType) {
        // Text captions use the overline style whatever the block size is.
        CaptionType.TEXT -> JDSText(
            text = caption.text,
            style = TypographyManager.get().textOverline(),
            color = if (shouldOverrideColor) JdsTheme.colors.colorWhite else JdsTheme.colors.colorPrimaryGray100,
        )

        CaptionType.BADGE -> JDSBadge(
            label = caption.text,
            size = size.badgeSize
        )

        CaptionType.TAG -> JDSTag(
            label = caption.text,
        )

        CaptionType.NONE -> {}
    }
}
