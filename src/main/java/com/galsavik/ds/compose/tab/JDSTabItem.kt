/*
 * Draws one tab as a 56dp clickable box with an optional icon and a single-line label, coloured
 * according to its appearance, whether it is active, and whether it is being pressed. JDSTabItem
 * tracks the press through its own interaction source and passes the live pressed flag to
 * GetTabState. GetTabState turns appearance, active and pressed into label, icon and container
 * colours, and a press takes precedence over the active flag. The preview shows every combination
 * of appearance, active and disabled.
 */
package com.galsavik.ds.compose.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.PrJDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.TypographyManager

@Composable
fun JDSTabItem(
    modifier: Modifier,
    title: String,
    icon: Any? = 0,
    appearance: TabAppearance,
    isActive: Boolean,
    disabled: Boolean,
    onPressed: () -> Unit
) {
    // remember keeps one interaction source across recompositions; clickable receives this same
    // instance, which is how its presses reach the pressed state below.
    val interactionSource = remember { MutableInteractionSource() }
    // Pressed is true only while a press is held, and each change recomposes the tab so the
    // colours follow it.
    val pressed by interactionSource.collectIsPressedAsState()
    // The colours are worked out again on every recomposition, so releasing a press restores the
    // active or inactive colours.
    val state = GetTabState(appearance, isActive, pressed)
    // The caller's modifier comes first. indication = null turns off the ripple, so a press shows
    // only through GetTabState colours. When disabled, clickable is not enabled, so onPressed is
    // never called. The background is set before the padding, so it fills the full 56dp including
    // the padding.
    Box(
        modifier = Modifier
            .then(modifier)
            .clickable(
                interactionSource = interactionSource, indication = null, enabled = !disabled,
                onClick = onPressed)
            .height(56.dp)
            .background(state.containerColor.color)
            .padding(
                horizontal = dimensionResource(id = R.dimen.size_spacing_xs),
                vertical = dimensionResource(
                    id = R.dimen.size_spacing_s
                )
            ),
        contentAlignment = Alignment.Center,
    ) {
        // wrapContentSize shrinks the row to the icon plus the label, and the Box centres it.
        Row(
            modifier = Modifier.wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 0 means no icon
            if (icon != 0) {
                // Any icon other than 0 reaches the Int cast, so a caller that passes an icon must
                // pass an Int. The end padding separates the icon from the label.
                PrJDSIcon(
                    Modifier.padding(
                        end = dimensionResource(
                            id = R.dimen.size_spacing_xs
                        )
                    ),
                    IconSize.M,
                    state.iconColor,
                    "icon",
                    icon as Int
                )
            }

            // maxLines = 1 keeps the label on one line whatever the title length.
            JDSText(
                text = title,
                style = TypographyManager.get().textBodyS(),
                color = state.labelColor,
                maxLines = 1,
            )
        }
    }
}

/**
 * Takes its colours from JdsTheme.colors, so it must run inside a JdsTheme. NORMAL picks its own
 * branch, and every other appearance uses the second branch.
 */
@Composable
fun GetTabState(appearance: TabAppearance, isActive: Boolean, isPressed: Boolean): TabState {
    // For example, NORMAL with isActive true and isPressed true lands on the pressed case and uses
    // Primary60, not Gray100.
    return if (appearance == TabAppearance.NORMAL) {
        when {
            // The pressed case is checked first, so it overrides isActive.
            isPressed -> {
                TabState(
                    labelColor = JdsTheme.colors.colorPrimary60,
                    iconColor = JdsTheme.colors.colorPrimary60,
                    containerColor = JdsTheme.colors.colorTransparent
                )
            }

            // For NORMAL, active and inactive differ only in label and icon shade (Gray100 against
            // Gray80). The container stays transparent.
            isActive -> TabState(
                labelColor = JdsTheme.colors.colorPrimaryGray100,
                iconColor = JdsTheme.colors.colorPrimaryGray100,
                containerColor = JdsTheme.colors.colorTransparent
            )

            else -> TabState(
                labelColor = JdsTheme.colors.colorPrimaryGray80,
                iconColor = JdsTheme.colors.colorPrimaryGray80,
                containerColor = JdsTheme.colors.colorTransparent
            )
        }
    } else {
        // In this branch the label and icon are Gray100 in every case. Only a press changes
        // anything, by filling the container with Primary40, so active and inactive look the same
        // here.
        when {
            isPressed -> {
                TabState(
                    labelColor = JdsTheme.colors.colorPrimaryGray100,
                    iconColor = JdsTheme.colors.colorPrimaryGray100,
                    containerColor = JdsTheme.colors.colorPrimary40
                )
            }

            isActive -> TabState(
                labelColor = JdsTheme.colors.colorPrimaryGray100,
                iconColor = JdsTheme.colors.colorPrimaryGray100,
                containerColor = JdsTheme.colors.colorTransparent
            )

            else -> TabState(
                labelColor = JdsTheme.colors.colorPrimaryGray100,
                iconColor = JdsTheme.colors.colorPrimaryGray100,
                containerColor = JdsTheme.colors.colorTransparent
            )
        }
    }

}

/**
 * Preview only. It needs a LocalContext to get the current theme.
 */
@Preview
@Composable
private fun JDSTabItemPreview() {
    val context = LocalContext.current
    // The theme comes from ThemeManager for this context, so the preview follows whatever theme
    // that manager reports.
    JdsTheme(
        theme = ThemeManager.getInstance(context).current,
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.size_spacing_m)),
                modifier = Modifier.padding(dimensionResource(id = R.dimen.size_spacing_m))
            ) {
                // The first four items are NORMAL, covering active/disabled as true/true,
                // true/false, false/false and false/true. None passes an icon, so the default 0
                // applies and no icon is drawn.
                JDSTabItem(
                    modifier = Modifier,
                    title = "Label",
                    appearance = TabAppearance.NORMAL,
                    isActive = true,
                    disabled = false,
                    onPressed = {})
                JDSTabItem(
                    modifier = Modifier,
                    title = "Label",
                    appearance = TabAppearance.NORMAL,
                    isActive = true,
                    disabled = true,
                    onPressed = {})
                JDSTabItem(
                    modifier = Modifier,
                    title = "Label",
                    appearance = TabAppearance.NORMAL,
                    isActive = false,
                    disabled = false,
                    onPressed = {})
                JDSTabItem(
                    modifier = Modifier,
                    title = "Label",
                    appearance = TabAppearance.NORMAL,
                    isActive = false,
                    disabled = true,
                    onPressed = {})
                // The last four repeat those combinations for TAB_BAR.
                JDSTabItem(
                    modifier = Modifier,
                    title = "Label",
                    appearance = TabAppearance.TAB_BAR,
                    isActive = true,
                    disabled = false,
                    onPressed = {})
                JDSTabItem(
                    modifier = Modifier,
                    title = "Label",
                    appearance = TabAppearance.TAB_BAR,
                    isActive = true,
                    disabled = true,
                    onPressed = {})
                JDSTabItem(
                    modifier = Modifier,
                    title = "Label",
                    appearance = TabAppearance.TAB_BAR,
                    isActive = false,
                    disabled = false,
                    onPressed = {})
                JDSTabItem(
                    modifier = Modifier,
                    title = "Label",
                    appearance = TabAppearance.TAB_BAR,
                    isActive = false,
                    disabled = true,
                    onPressed = {})
            }

        }
    )
}
