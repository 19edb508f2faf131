/*
 * Renders the design-system button. JDSButton checks its inputs, builds one modifier carrying
 * alpha, an optional border and click handling, then hands off to one of three internal layouts.
 * An icon argument counts as present only when it is non-null and not equal to 0; every function
 * repeats this test. With no text, IconButton draws a single icon in a circle; otherwise
 * FullWidthTextButton (a Row) or TextButton (a ConstraintLayout) lays out the left icon, text and
 * right icon. While loading, the text layouts record their content size in remembered state and
 * draw an opaque row of that size on top, hiding the content behind the loading bar without
 * resizing the button.
 */
package com.galsavik.ds.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.icon.PrJDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.JDSTextStyle
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Both text layouts share this style. As a top-level property it is read from TypographyManager
 * once, when the file's properties are initialised, not on each composition.
 */
val typography: JDSTextStyle = TypographyManager.get().textButton()
/**
 * Full-width layout built from a Row inside a pill-shaped, padded Box. The loading overlay is a
 * second Row placed in the same Box.
 */
@Composable
internal fun FullWidthTextButton(
    modifier: Modifier,
    iconLeft: Any?,
    icon: Any?,
    loading: Boolean,
    size: ButtonSize,
    disabled: Boolean,
    colors: JioDefaultButtonColors,
    text: String,
    kind: ButtonType
) {
    // Starts at 0 and is set only after the content Row is laid out. On the first frame the
    // overlay is 0 high; the state write then recomposes it at the measured height.
    var containerHeight by remember { mutableStateOf(0) }
    Box(
        modifier =
        modifier
            .clip(
                shape =
                RoundedCornerShape(
                    dimensionResource(R.dimen.size_radius_pill),
                ),
            )
            .background(
                colors.backgroundColor.color,
            )
            .padding(
                horizontal = dimensionResource(size.horizontalPaddingValues),
                vertical = dimensionResource(size.verticalPaddingValues),
            )
            .fillMaxWidth(),
    ) {
        // Text aligns to the start when either icon is present, so it sits beside the icon instead
        // of centring in the leftover space.
        val textAlign = if ((iconLeft != null && iconLeft != 0) || (icon != null && icon != 0))
            TextAlign.Start
        else
            TextAlign.Center
        Row(
            Modifier
                .fillMaxWidth()
                .onGloballyPositioned {
                    // This state write recomposes the overlay whenever the content height changes.
                    containerHeight = it.size.height
                },
            horizontalArrangement = if ((icon != null && icon != 0) || loading)
                Arrangement.Start
            else
                Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (iconLeft != null && iconLeft != 0) {
                // The colour becomes transparent while loading for every kind except PRIMARY. A
                // PRIMARY button keeps its content colour and relies on the opaque overlay alone
                // to hide it. The text and right icon use the same rule.
                PrJDSIcon(
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.size_spacing_xs))
                        .size(dimensionResource(size.iconSize)),
                    iconData = iconLeft,
                    color =
                    if (loading && kind != ButtonType.PRIMARY)
                        JdsTheme.colors.colorTransparent
                    else
                        colors.contentColor
                )
            }
            if (text.isNotEmpty()) {
                JDSText(
                    modifier = if (icon != null && icon != 0) {
                        // weight(1f) gives the text all leftover width, which pushes the right
                        // icon to the far end of the full-width row.
                        Modifier.weight(1f).padding(end = dimensionResource(R.dimen.size_spacing_xs))
                    }
                    else
                        Modifier,
                    text = text,
                    style = typography,
                    color =
                    if (loading && kind != ButtonType.PRIMARY)
                        JdsTheme.colors.colorTransparent
                    else
                        colors.contentColor,
                    textAlign = textAlign
                )
            }
            if (icon != null && icon != 0) {
                PrJDSIcon(
                    modifier = Modifier.size(dimensionResource(size.iconSize)),
                    iconData = icon,
                    color =
                    if (loading && kind != ButtonType.PRIMARY)
                        JdsTheme.colors.colorTransparent
                    else
                        colors.contentColor
                )
            }
        }
        // The Box stacks this Row on the content Row. zIndex 999 draws it above, and its fill in
        // the button colour masks whatever lies under it.
        if (loading) {
            Row(
                Modifier.fillMaxWidth()
                    .height(LocalDensity.current.run { containerHeight.toDp() })
                    .zIndex(999f)
                    .background(colors.backgroundColor.color),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This argument equals !disabled. JDSButton passes isDisabled, which is true
                // whenever loading is true, so from JDSButton it is always false here.
                AddLoadingBar(
                    Modifier
                        .size(dimensionResource(size.iconSize)),
                    if (!disabled) true else false, colors
                )
            }
        }

    }
}

/**
 * Circular single-icon button. While loading, the bar replaces the icon with the same padding and
 * size, so the circle keeps its size. contentDescription reaches the icon only.
 */
@Composable
internal fun IconButton(
    modifier: Modifier,
    icon: Any?,
    loading: Boolean,
    size: ButtonSize,
    disabled: Boolean,
    colors: JioDefaultButtonColors,
    contentDescription: String
) {
    Box(
        modifier =
        modifier
            .clip(CircleShape)
            .background(colors.backgroundColor.color),
    ) {
        if (loading) {
            AddLoadingBar(
                Modifier
                    .padding(dimensionResource(size.iconButtonPadding))
                    .size(dimensionResource(size.iconSize)),
                if (!disabled) true else false, colors
            )
        } else {
            PrJDSIcon(
                modifier =
                Modifier
                    .padding(dimensionResource(size.iconButtonPadding))
                    .size(dimensionResource(size.iconSize)),
                iconData = icon,
                color = colors.contentColor,
                contentDescription = contentDescription
            )
        }
    }
}

/**
 * Wrap-content text layout. A ConstraintLayout chains a spacer, the left icon, the text and a
 * right-icon slot. The same measure-then-overlay steps as FullWidthTextButton handle loading.
 */
@Composable
internal fun TextButton(
    modifier: Modifier,
    iconLeft: Any?,
    icon: Any?,
    loading: Boolean,
    size: ButtonSize,
    disabled: Boolean,
    colors: JioDefaultButtonColors,
    text: String,
    kind: ButtonType
) {
    // Width and height of the ConstraintLayout from its last layout. Both are 0 until the first
    // layout, and they size the loading overlay.
    var containerHeight by remember { mutableStateOf(0) }
    var containerWidth by remember { mutableStateOf(0) }

    Box(
        modifier =
        modifier
            .heightIn(min = LocalDensity.current.run { containerHeight.toDp() })
            .clip(
                shape =
                RoundedCornerShape(
                    dimensionResource(R.dimen.size_radius_pill),
                ),
            )
            .background(
                colors.backgroundColor.color,
            )
            .padding(
                horizontal = dimensionResource(size.horizontalPaddingValues),
                vertical = dimensionResource(size.verticalPaddingValues),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Measures the ConstraintLayout itself, not the padded Box, so the overlay matches the
        // content area inside the padding.
        ConstraintLayout(Modifier
            .onGloballyPositioned {
                containerHeight = it.size.height
                containerWidth = it.size.width
            }) {

            // All four references are created even when an icon or the text is absent.
            val (emptyRef, leftIconRef, textRef, iconRef) = createRefs()
            // An empty spacer from the parent start to the left icon. The left icon and the text
            // anchor to it.
            Box(Modifier.constrainAs(emptyRef) {
                start.linkTo(parent.start)
                end.linkTo(leftIconRef.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            })

            if (iconLeft != null && iconLeft != 0) {
                PrJDSIcon(
                    modifier = Modifier.constrainAs(leftIconRef) {
                        start.linkTo(emptyRef.start)
                        end.linkTo(textRef.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                        .padding(end = dimensionResource(R.dimen.size_spacing_xs))
                        .size(dimensionResource(size.iconSize)),
                    iconData = iconLeft,
                    color =
                    if (loading && kind != ButtonType.PRIMARY)
                        JdsTheme.colors.colorTransparent
                    else
                        colors.contentColor
                )
            }
            if (text.isNotEmpty()) {
                JDSText(
                    modifier = Modifier.constrainAs(textRef) {
                        // With no left icon, the text starts at the spacer's end.
                        start.linkTo(if (iconLeft != null && iconLeft != 0) leftIconRef.end else emptyRef.end)
                        end.linkTo(iconRef.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // The text takes its own width but may shrink to fit between its start and
                        // end anchors.
                        width = Dimension.preferredWrapContent
                    }.padding(end = if ((icon != null && icon != 0)) dimensionResource(R.dimen.size_spacing_xs) else 0.dp),
                    text = text,
                    style = typography,
                    color =
                    if (loading && kind != ButtonType.PRIMARY)
                        JdsTheme.colors.colorTransparent
                    else
                        colors.contentColor,
                    textAlign = if ((iconLeft != null && iconLeft != 0))
                        TextAlign.Start
                    else if ((icon != null && icon != 0))
                        TextAlign.Start
                    else
                        TextAlign.Center,
                )
            }

            // This Row is always composed and pinned to the parent end, even when empty, so the
            // text's end anchor exists with or without a right icon.
            Row(
                modifier = Modifier.constrainAs(iconRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                horizontalArrangement = Arrangement.Start
            ) {
                if (icon != null && icon != 0) {
                    PrJDSIcon(
                        modifier =
                        Modifier.size(dimensionResource(size.iconSize)),
                        iconData = icon,
                        color =
                        if (loading && kind != ButtonType.PRIMARY)
                            JdsTheme.colors.colorTransparent
                        else
                            colors.contentColor,
                    )
                }
            }

        }
        // The overlay is sized to the measured content width and height. The Box's Center
        // alignment places it over the content, which is centred the same way.
        if (loading) {
            val boxHeight = LocalDensity.current.run { containerHeight.toDp() }
            Row(
                modifier = Modifier
                    .size(LocalDensity.current.run { containerWidth.toDp() }, boxHeight)
                    .zIndex(999f)
                    .background(colors.backgroundColor.color),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                AddLoadingBar(
                    Modifier.size(dimensionResource(size.iconSize)),
                    if (!disabled) true else false, colors
                )
            }
        }

    }
}
/**
 * Public entry point. It derives the disabled state, colours and modifier, then picks a layout
 * from the text and icons.
 */
@Composable
fun JDSButton(
    modifier: Modifier = Modifier,
    kind: ButtonType,
    icon: Any? = null,
    iconLeft: Any? = null,
    text: String = "",
    size: ButtonSize = ButtonSize.MEDIUM,
    state: ButtonState = ButtonState.Normal,
    loading: Boolean = false,
    disabled: Boolean = false,
    fullWidth: Boolean = false,
    onClick: () -> Unit,
    contentDescription: String = "",
) {

    // Composes nothing when the text is blank and neither icon is present. For example, text "  "
    // with icon = 0 and no iconLeft shows nothing.
    if (text.trim().isEmpty() && (icon == null || icon == 0) && (iconLeft == null || iconLeft == 0)) return

    // Loading counts as disabled: it dims the button and blocks clicks.
    val isDisabled = loading || disabled
    val interactionSource = remember { MutableInteractionSource() }

    // The same interactionSource goes to the colours here and to clickable below.
    val colors = JioButtonColors(interactionSource, kind, state)

    // Alpha goes on the caller's modifier first, so it also dims the border and content added
    // afterwards.
    var modifier = modifier.alpha(if (isDisabled) 0.3f else 1f)

    // Only SECONDARY gets a 1dp border; a null borderColor draws a transparent stroke. A blank
    // text gives a circle border to match IconButton's clip.
    if (kind == ButtonType.SECONDARY) {
        modifier = modifier.border(
            BorderStroke(
                1.dp,
                colors.borderColor?.color ?: Color.Transparent
            ), shape = if (text.trim().isEmpty()) CircleShape else  RoundedCornerShape(dimensionResource(R.dimen.size_radius_pill))
        )
    }

    // indication = null means no ripple is drawn. With enabled false, taps are ignored.
    modifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = !isDisabled,
        onClick = onClick
    )

    // This test uses isEmpty, not trim. So text " " with an icon passes the check above, goes to a
    // text layout and shows the space.
    if (text.isEmpty()) {
        // IconButton
        val iconButton = if (iconLeft != null && iconLeft != 0) {
            // If both icons are set, iconLeft wins and icon is ignored.
            iconLeft
        } else if (icon != null && icon != 0) {
            icon
        } else null
        IconButton(modifier, iconButton, loading, size, isDisabled, colors, contentDescription)
    } else {
        // TextButton
        if (fullWidth) {
            // take(256) caps the text at 256 characters; shorter text passes unchanged.
            FullWidthTextButton(modifier, iconLeft, icon, loading, size, isDisabled, colors, text.take(256), kind)
        } else {
            TextButton(modifier, iconLeft, icon, loading, size, isDisabled, colors, text.take(256), kind)
        }
    }
}
