/*
 * Renders a primary and a secondary call-to-action button, either stacked in a fixed column or
 * placed by a custom measure policy that can swap between a compact pair and stacked full-width
 * buttons. With fullWidth set, the column is used directly. Otherwise a remembered boolean picks
 * which button set the Layout holds, and a callback passed to measureButtons rewrites that boolean
 * after measurement, which triggers recomposition. invertCTA puts the secondary button first in
 * every layout. getButtonSpace supplies the gap between the buttons from dimension resources, for
 * both the spacer and the measure policy.
 */
package com.galsavik.ds.compose.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.R

@Composable
fun JDSButtonBlock(
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.MEDIUM,
    primaryText: String,
    secondaryText: String = "",
    fullWidth: Boolean = false,
    invertCTA: Boolean = false,
    onClickPrimary: () -> Unit = {},
    onClickSecondary: () -> Unit = {},
) {
    // Drawing is skipped only when both labels are empty; with just one empty label, both buttons
    // are still emitted, one of them with an empty text.
    if (primaryText.isEmpty() && secondaryText.isEmpty()) return

    if (fullWidth) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // invertCTA places the secondary button above the primary one; the spacer from
            // getButtonSpace sits between them in either order.
            if (invertCTA) {
                JDSButton(
                    kind = ButtonType.SECONDARY,
                    text = secondaryText,
                    size = size,
                    fullWidth = true,
                    onClick = onClickSecondary
                )
                Spacer(modifier = Modifier.height(getButtonSpace(size)))

                JDSButton(
                    kind = ButtonType.PRIMARY,
                    text = primaryText,
                    size = size,
                    fullWidth = true,
                    onClick = onClickPrimary
                )
            } else {

                JDSButton(
                    kind = ButtonType.PRIMARY,
                    text = primaryText,
                    size = size,
                    fullWidth = true,
                    onClick = onClickPrimary
                )
                Spacer(modifier = Modifier.height(getButtonSpace(size)))

                JDSButton(
                    kind = ButtonType.SECONDARY,
                    text = secondaryText,
                    size = size,
                    fullWidth = true,
                    onClick = onClickSecondary
                )
            }

        }
    } else {
        BoxWithConstraints(modifier = modifier) {
            // The available width and the gap are converted to whole pixels (truncated by toInt)
            // for measureButtons; for example, 360dp at density 2.0 gives 720.
            val fullWidthPx = with(LocalDensity.current) { maxWidth.toPx().toInt() }
            val buttonSpacePx = with(LocalDensity.current) { getButtonSpace(size).toPx().toInt() }

            // Computed from the same dimension as buttonSpacePx, so the two values passed to
            // measureButtons are equal here.
            val measureSpacePx = with(LocalDensity.current) { getButtonSpace(size).toPx().toInt() }
            val defaultFullWidth = false

            // remember keeps the choice across recompositions; because it starts false, the first
            // pass lays out the compact TERTIARY/PRIMARY pair.
            val isFullWidth = remember { mutableStateOf(defaultFullWidth) }

            // Keyed on both texts: when either label changes, the effect restarts and returns the
            // state to compact, so new labels are first measured in the compact form rather than
            // staying stacked.
            LaunchedEffect(primaryText, secondaryText) {
                isFullWidth.value = defaultFullWidth  // reset when text changes
            }

            // Switch to stacked full-width buttons when the buttons do not fit side by side
            val measurePolicy = measureButtons(
                fullWidthPx,
                buttonSpacePx,
                measureSpacePx
            ) {
                // The callback argument is inverted: false switches to the stacked full-width
                // buttons and true to the compact pair. Changing this state causes a recomposition
                // that swaps the Layout content below.
                isFullWidth.value = !it
            }

            // Both branches share the same measurePolicy and differ only in button kinds and the
            // fullWidth flag, so the placement of the two children comes from measureButtons in
            // either case.
            if (isFullWidth.value!!) {
                Layout(
                    modifier = Modifier,
                    measurePolicy = measurePolicy,
                    content = {
                        if (invertCTA) {
                            JDSButton(
                                kind = ButtonType.SECONDARY,
                                text = secondaryText,
                                size = size,
                                fullWidth = true,
                                onClick = onClickSecondary
                            )
                            JDSButton(
                                kind = ButtonType.PRIMARY,
                                text = primaryText,
                                size = size,
                                fullWidth = true,
                                onClick = onClickPrimary
                            )

                        } else {
                            JDSButton(
                                kind = ButtonType.PRIMARY,
                                text = primaryText,
                                size = size,
                                fullWidth = true,
                                onClick = onClickPrimary
                            )
                            JDSButton(
                                kind = ButtonType.SECONDARY,
                                text = secondaryText,
                                size = size,
                                fullWidth = true,
                                onClick = onClickSecondary
                            )
                        }

                    }
                )
            } else {
                Layout(
                    modifier = Modifier,
                    measurePolicy = measurePolicy,
                    content = {
                        if (invertCTA) {
                            // In the compact form the secondary action is shown as TERTIARY
                            // without fullWidth, unlike the stacked forms, which use SECONDARY at
                            // full width.
                            JDSButton(
                                kind = ButtonType.TERTIARY,
                                text = secondaryText,
                                size = size,
                                onClick = onClickSecondary
                            )
                            JDSButton(
                                kind = ButtonType.PRIMARY,
                                text = primaryText,
                                size = size,
                                onClick = onClickPrimary
                            )

                        } else {
                            JDSButton(
                                kind = ButtonType.PRIMARY,
                                text = primaryText,
                                size = size,
                                onClick = onClickPrimary
                            )
                            JDSButton(
                                kind = ButtonType.TERTIARY,
                                text = secondaryText,
                                size = size,
                                onClick = onClickSecondary
                            )
                        }

                    }
                )
            }
        }
    }
}

/**
 * Returns the gap between the two buttons: the extra-small spacing dimension for SMALL and the
 * small spacing dimension for every other size. It is composable because dimensionResource reads
 * resources through the current composition.
 */
@Composable
fun getButtonSpace(size: ButtonSize): Dp {
    val buttonSpace = if (size == ButtonSize.SMALL) {
        dimensionResource(id = R.dimen.size_spacing_xs)
    } else {
        dimensionResource(id = R.dimen.size_spacing_s)
    }
    return buttonSpace
}
