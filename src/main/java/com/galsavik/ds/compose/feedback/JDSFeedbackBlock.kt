/*
 * Renders a one-row feedback message for the error, success and warning states of a component: a
 * status icon, a gap, then the text. JDSFeedbackBlock maps the state to a drawable, a theme text
 * color and an accessibility label, then hands off to the private FeedbackUI. FeedbackUI draws
 * nothing when the text is empty. Size sets the icon size, the gap and the type style together:
 * SMALL gives an S icon, an xxs gap and body Xs text, while LARGE gives an M icon, an xs gap and
 * body S text.
 */
package com.galsavik.ds.compose.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.inputField.ComponentState
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.JDSTypography
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Lays out the icon and message in a start-aligned, vertically centered row, and the caller's
 * modifier applies to that row only.
 */
@Composable
private fun FeedbackUI(
    modifier: Modifier,
    drawableImage: Int,
    stateText: String,
    textColor: JDSColor,
    size: JdsFeedbackSize,
    contentDescription: String
) {
    val typography: JDSTypography = TypographyManager.get()
    // An empty message suppresses the whole row, icon included, so a state given no text shows
    // nothing at all.
    if (stateText.isNotEmpty()) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            JDSIcon(
                size = if (size == JdsFeedbackSize.SMALL) IconSize.S else IconSize.M,
                color = null,
                kind = IconKind.DEFAULT,
                contentDescription = contentDescription,
                ic = drawableImage
            )
            // The gap width comes from a dimension resource, so it follows that resource's value
            // rather than a fixed size.
            Spacer(modifier = Modifier.width(dimensionResource(if (size == JdsFeedbackSize.SMALL) R.dimen.size_spacing_xxs else R.dimen.size_spacing_xs)))
            JDSText(
                text = stateText,
                style = if (size == JdsFeedbackSize.SMALL) typography.textBodyXs() else typography.textBodyS(),
                color = textColor
            )
        }
    }
}

@Composable
fun JDSFeedbackBlock(
    modifier: Modifier = Modifier,
    state: ComponentState,
    stateText: String,
    size: JdsFeedbackSize
) {
    // Clear and any state not listed render nothing, and the three drawing branches differ only in
    // drawable, color and label.
    when (state) {
        ComponentState.Clear -> {}
        // The localized label is read during composition and becomes the icon's content
        // description.
        ComponentState.Error -> {
            FeedbackUI(
                modifier = modifier,
                drawableImage = R.drawable.ic_jds_error_colored,
                stateText = stateText,
                textColor = JdsTheme.colors.colorFeedbackError80,
                size,
                stringResource(id = R.string.access_error)
            )
        }

        ComponentState.Success -> {
            FeedbackUI(
                modifier = modifier,
                drawableImage = R.drawable.ic_jds_success_colored,
                stateText = stateText,
                textColor = JdsTheme.colors.colorFeedbackSuccess80,
                size,
                stringResource(id = R.string.access_success)
            )
        }

        ComponentState.Warning -> {
            FeedbackUI(
                modifier = modifier,
                drawableImage = R.drawable.ic_jds_warning_colored,
                stateText = stateText,
                textColor = JdsTheme.colors.colorFeedbackWarning80,
                size,
                stringResource(id = R.string.access_warning)
            )
        }

        else -> {}
    }
}
