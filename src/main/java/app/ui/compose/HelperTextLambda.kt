package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.translation.ui.common.view.HtmlStyledText
import com.galsavik.translation.ui.userguide.UserGuideView

/**
 * Shows either an [HtmlStyledText] or a [UserGuideView], depending on [kind]
 *
 * @param modifier [Modifier] to be applied to the [HtmlStyledText] or [UserGuideView] composable
 * @param topText top text displayed in the [HtmlStyledText] or [UserGuideView] composable
 * @param bottomText bottom text displayed in the [HtmlStyledText] or [UserGuideView] composable
 * @param kind 0 for [HtmlStyledText], any other value for [UserGuideView]
 */
internal class HelperTextLambda(
    private val modifier: Modifier,
    private val topText: String,
    private val bottomText: String,
    private val kind: Int,
) {

    /**
     * Displays the composable selected by [kind]
     */
    @Composable
    operator fun invoke() = when (kind) {
        // Only kind 0 selects HtmlStyledText; every other value, negative included, shows
        // UserGuideView with the same arguments.
        0 -> HtmlStyledText(
            modifier = modifier,
            topText = topText,
            bottomText = bottomText
        )
        else -> UserGuideView(
            modifier = modifier,
            topText = topText,
            bottomText = bottomText
        )
    }
}
