/*
 * Renders a small rounded card with a one-line label. Its selected look (background, border, text
 * and icon color) comes from a remembered local flag. The flag starts from the active argument and
 * is reset whenever that argument changes. For any kind other than NORMAL, each click flips the
 * flag before onClick runs. The private helpers turn that flag, the kind and disabled into colors,
 * alpha, padding and the icon drawable, and FILTER tags also get a trailing icon.
 */
package com.galsavik.ds.compose.tag

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Tag : The Tag can be used display any text value . This is a container for a text.
 * Tokens are used to communicate tag in a minimal form. Users can distinguish multiple options
 * by a token in a minimal space of a group of components or text.
 */

@Composable
fun JDSTag(
    modifier: Modifier = Modifier,
    label: String = "",
    kind: TagKind = TagKind.NORMAL,
    active: Boolean = false,
    disabled: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Passed to clickable so that indication can be null, which means no ripple is drawn on press.
    val interactionSource = remember { MutableInteractionSource() }
    // A local copy of active, so the tag can change its look on click even if the caller never
    // changes active; remember keeps only the first value across recompositions.
    val tempActive = remember { mutableStateOf(active) }

    // Keyed on active, so a new value from the caller overwrites the local toggle. If the caller
    // keeps passing the same value, the clicked state stays as it is.
    LaunchedEffect(active) { tempActive.value = active }

    Card(
        modifier = modifier
            .testTag("JDSTag")
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isClickable(kind, disabled),
                onClick = {
                    if (kind != TagKind.NORMAL) {
                        // NORMAL tags never get here because isClickable turns clicking off for
                        // them; other kinds flip their look before the callback.
                        tempActive.value = !tempActive.value
                    }
                    onClick.invoke()
                }
            )
            .alpha(setAlpha(disabled)),
        shape = RoundedCornerShape(dimensionResource(R.dimen.size_spacing_m)),
        backgroundColor = setBackgroundColor(tempActive.value).color,
        border = setBorder(tempActive.value),
        elevation = 0.dp

    ) {
        // Label and icon share this Box, one aligned to the start and one to the end, so they can
        // overlap unless the label is padded.
        Box(modifier = Modifier.padding(
            start = dimensionResource(id = R.dimen.size_spacing_s),
            end = dimensionResource(id = R.dimen.size_spacing_s),
            top = dimensionResource(id = R.dimen.size_spacing_xxs),
            bottom = dimensionResource(id = R.dimen.size_spacing_xxs)
        )
        ) {
            // The Card's alpha already fades the text and icon of a disabled tag.
            JDSText(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(end = setPadding(kind).dp),
                text = label,
                style = TypographyManager.get().textBodyS(),
                color = setContentColor(tempActive.value),
                maxLines = 1
            )

            // Only FILTER tags draw the icon, and the label's 24dp end padding keeps room for it.
            if (kind == TagKind.FILTER) {
                Icon(
                    painter = painterResource(setIconType(tempActive.value)),
                    contentDescription = "icon",
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.size_spacing_xxs))
                        .size(ICON_SIZE.dp)
                        .align(Alignment.CenterEnd),
                    tint = setContentColor(tempActive.value).color
                )
            }
        }
    }
}

/**
 * Returns a dp count: 24 for FILTER, which covers the 16dp icon plus its start spacing, and 0 for
 * every other kind.
 */
private fun setPadding(kind: TagKind): Int {
    return when (kind) {
        TagKind.FILTER -> 24
        else -> 0
    }
}

/**
 * A disabled tag is drawn at 0.3 alpha, which also fades its label and icon.
 */
private fun setAlpha(disabled: Boolean): Float = if (disabled) DISABLE_ALPHA else ENABLE_ALPHA

/**
 * When inactive the background is transparent, so only the border outlines the tag.
 */
@Composable
private fun setBackgroundColor(active: Boolean): JDSColor =
    if (active) JdsTheme.colors.colorSparkle20 else JdsTheme.colors.colorTransparent

/**
 * Clicking is on only when not disabled and the kind is not NORMAL; for example, FILTER with
 * disabled false gives true.
 */
private fun isClickable(kind: TagKind, disabled: Boolean): Boolean =
    !disabled && kind != TagKind.NORMAL

@Composable
private fun setContentColor(active: Boolean): JDSColor =
    if (active) JdsTheme.colors.colorSparkle80 else JdsTheme.colors.colorPrimaryGray100

/**
 * The 1dp border uses the same color as the active background, so an active tag looks filled to
 * its edge; an inactive tag gets a gray outline.
 */
@Composable
private fun setBorder(active: Boolean): BorderStroke {
    return BorderStroke(
        BORDER_WIDTH.dp,
        if (active) {
            JdsTheme.colors.colorSparkle20.color
        } else {
            JdsTheme.colors.colorPrimaryGray80.color
        }
    )
}

/**
 * An active filter shows the close drawable and an inactive one shows the add drawable.
 */
private fun setIconType(active: Boolean): Int {
    return if (active) R.drawable.ic_jds_close else R.drawable.ic_jds_add
}

private const val ENABLE_ALPHA = 1.0F
private const val DISABLE_ALPHA = 0.3F
private const val BORDER_WIDTH = 1
private const val ICON_SIZE = 16

@Preview
@Composable
private fun Testing() {
    // The context is needed to look up the current theme for the preview.
    val context = LocalContext.current
    JdsTheme(ThemeManager.getInstance(context).current) {
        JDSTag()
    }
}
