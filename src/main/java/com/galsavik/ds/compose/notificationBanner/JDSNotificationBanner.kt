/*
 * Renders a dismissible notification banner in Compose. The public composable keeps its own open
 * flag, copies the caller's `open` into it through an effect, and wraps the private `BannerUI` in
 * a vertical expand/shrink animation. `BannerUI` lays out an optional prefix icon, the title and
 * description, and then either a suffix icon button or a call-to-action button, placed inline or
 * in a row of its own below. Buttons that dismiss the banner call `onClose`, which clears the
 * outer flag and so plays the shrink animation. Line counts reported by text layout are written
 * back into state and steer the row's vertical alignment on the next composition.
 */
package com.galsavik.ds.compose.notificationBanner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.transitions.JDSAnimationDuration
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Shows the banner only while its internal open flag is true. `open` sets that flag, and the
 * banner's own close buttons can also clear it. When `title` is empty, nothing is composed at all,
 * whatever the other arguments are.
 */
@Composable
fun JDSNotificationBanner(
    modifier: Modifier = Modifier,
    title: String = "",
    description: String = "",
    cta: String? = null,
    suffix: Any? = null,
    prefix: Any? = null,
    ctaPosition: CtaPosition = CtaPosition.INLINE,
    onSuffixClick: () -> Unit,
    onCtaClick: () -> Unit,
    closeOnSuffixClick: Boolean = true,
    open: Boolean = true,
    global: Boolean = false,
) {
    // Starts as false even when `open` is true, so the first frame is hidden and the banner
    // expands in once the effect below has run.
    var openBanner by remember { mutableStateOf(false) }

    // Keyed on `open`, so it runs on first composition and again each time the caller's value
    // changes. An internal close is not undone while `open` stays true; the caller has to pass
    // false and then true to show the banner again.
    LaunchedEffect(open) {
        openBanner = open
    }
    // An empty title suppresses the whole banner, including its description and CTA.
    if (title.isNotEmpty()) {
        // Enter and exit both use the SLOW duration, so opening and closing animate over the same
        // time.
        AnimatedVisibility(
            visible = openBanner,
            enter = expandVertically(animationSpec = tween(JDSAnimationDuration.SLOW.value)),
            exit = shrinkVertically(animationSpec = tween(JDSAnimationDuration.SLOW.value)),
        ) {
            // `onClose` only writes the local flag; the caller's `open` value is not told that the
            // banner closed.
            BannerUI(
                modifier = modifier,
                title = title,
                description = description,
                ctaPosition = ctaPosition,
                cta = cta,
                suffix = suffix,
                prefix = prefix,
                onSuffixClick = onSuffixClick,
                onCtaClick = onCtaClick,
                global = global,
                closeOnSuffixClick = closeOnSuffixClick,
                onClose = { openBanner = false }
            )
        }
    }
}

/**
 * Draws the banner body. It decides whether the CTA sits inline or in a bottom row, and which
 * button press also closes the banner.
 */
@Composable
private fun BannerUI(
    modifier: Modifier,
    title: String,
    description: String,
    ctaPosition: CtaPosition,
    cta: String? = null,
    suffix: Any? = null,
    prefix: Any? = null,
    onSuffixClick: () -> Unit,
    onCtaClick: () -> Unit,
    global: Boolean,
    closeOnSuffixClick: Boolean,
    onClose: () -> Unit,
) {
    // Records whether the CTA was placed inline in the row. It is written while the row composes
    // and read after the row in the same pass, so the bottom-row block knows to skip the CTA.
    var ctaVisible by remember { mutableStateOf(false) }
    // Title and description line counts start at 1 and 0 and are updated from `onTextLayout`. A
    // change triggers recomposition: if the title wraps to 2 lines, `titleLineCount` becomes 2 and
    // the row switches to Top alignment.
    var titleLineCount by remember { mutableStateOf(1) }
    var descriptionLineCount by remember { mutableStateOf(0) }
    // A global banner gets a plain rectangular background; any other banner gets rounded corners
    // with the large radius.
    BoxWithConstraints(
        modifier = modifier
            .background(
                JdsTheme.colors.colorPrimaryGray20.color,
                if (global) RectangleShape else RoundedCornerShape(
                    dimensionResource(
                        R.dimen.size_radius_large
                    )
                )
            )
    ) {
        // the inline CTA may take at most a quarter of the banner width
        val maxCtaWidth = maxWidth * 25 / 100
        val style = TypographyManager.get().textBodySBold()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.size_spacing_base)),
            verticalArrangement = Arrangement.Top
        ) {
            // The row is centred vertically only when both texts fit on one line. For example, a
            // 1-line title with a 2-line description gives Top, so the icon and buttons line up
            // with the first line.
            Row(
                verticalAlignment = if (titleLineCount <= 1 && descriptionLineCount <= 1) Alignment.CenterVertically else Alignment.Top
            ) {
                // A prefix equal to Int 0 is treated like null and shows no icon; any other value
                // is passed to `JDSIcon` as its icon data.
                if (prefix != null && prefix != 0) {
                    JDSIcon(
                        iconData = prefix,
                        contentDescription = stringResource(id = R.string.prefix_icon),
                        size = IconSize.L,
                        color = IconColor.PRIMARY,
                        kind = IconKind.DEFAULT
                    )
                    Spacer(
                        modifier = Modifier.width(
                            dimensionResource(
                                id = R.dimen.size_spacing_s
                            )
                        )
                    )
                }
                // `weight(1f)` lets the text column take whatever width the prefix icon and
                // trailing button leave over.
                Column(
                    verticalArrangement = if (description.isEmpty()) Arrangement.Center else Arrangement.Top,
                    modifier = Modifier.weight(1f)
                ) {
                    JDSText(
                        text = title,
                        style = style,
                        color = JdsTheme.colors.colorPrimaryGray100,
                        onTextLayout = {
                            titleLineCount = it.lineCount
                        },
                    )
                    if (description.isNotEmpty()) {
                        JDSText(
                            text = description,
                            modifier = Modifier.padding(
                                top = dimensionResource(
                                    id = R.dimen.size_spacing_xs
                                )
                            ),
                            style = TypographyManager.get().textBodyXs(),
                            color = JdsTheme.colors.colorPrimaryGray80,
                            onTextLayout = {
                                descriptionLineCount = it.lineCount
                            },
                        )
                    }
                }
                // A suffix takes priority over an inline CTA. With `ctaVisible` false, a non-empty
                // `cta` moves to the bottom row even when `ctaPosition` is INLINE.
                if (suffix != 0 && suffix != null) {
                    ctaVisible = false
                    Spacer(
                        modifier = Modifier.width(
                            dimensionResource(
                                id = R.dimen.size_spacing_s
                            )
                        )
                    )
                    // If `closeOnSuffixClick` is set, the banner closes before `onSuffixClick`
                    // runs; otherwise the banner stays open.
                    JDSButton(
                        kind = ButtonType.TERTIARY,
                        size = ButtonSize.SMALL,
                        icon = suffix,
                        onClick = {
                            if (closeOnSuffixClick) {
                                onClose()
                            }
                            onSuffixClick()
                        },
                        contentDescription = stringResource(id = R.string.suffix_icon),
                    )
                } else {
                    // The inline CTA needs INLINE position and non-empty text, and its width is
                    // capped at `maxCtaWidth`; for example, a 320dp-wide banner gives a cap of
                    // 80dp.
                    if (ctaPosition == CtaPosition.INLINE && !cta.isNullOrEmpty()) {
                        ctaVisible = true
                        Row(
                            modifier = Modifier.widthIn(max = maxCtaWidth),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(
                                modifier = Modifier.width(
                                    dimensionResource(
                                        id = R.dimen.size_spacing_s
                                    )
                                )
                            )
                            // A click on the inline CTA always closes the banner, then calls
                            // `onCtaClick`.
                            JDSButton(
                                kind = ButtonType.SECONDARY,
                                size = ButtonSize.SMALL,
                                text = cta,
                                onClick = {
                                    onClose()
                                    onCtaClick()
                                })
                        }
                    } else {
                        // For any non-inline position, the flag stays false so that a non-empty
                        // CTA is drawn in the bottom row.
                        ctaVisible = false
                    }
                }
            }
            // The bottom row appears when the CTA has text and was not placed inline, either
            // because `ctaPosition` is not INLINE or because a suffix took the trailing slot.
            if (!cta.isNullOrEmpty() && !ctaVisible) {
                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(
                            id = R.dimen.size_spacing_base
                        )
                    )
                )
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // This button calls `onCtaClick` before `onClose`, the reverse of the inline
                    // button's order, and it likewise always closes the banner.
                    JDSButton(
                        kind = ButtonType.SECONDARY,
                        size = ButtonSize.SMALL,
                        text = cta,
                        onClick = {
                            onCtaClick()
                            onClose()
                        })
                }
            }
        }
    }
}
