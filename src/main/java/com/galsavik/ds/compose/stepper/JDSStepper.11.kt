package com.galsavik.ds.compose.stepper

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.avatar.AvatarKind
import com.galsavik.ds.compose.avatar.AvatarSize
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.listblock.AvatarAttr
import com.galsavik.ds.compose.listblock.ButtonAttr
import com.galsavik.ds.compose.listblock.JDSListBlock
import com.galsavik.ds.compose.listblock.MainSectionAttr
import com.galsavik.ds.compose.listblock.PrefixAvatarProvider
import com.galsavik.ds.compose.listblock.Spacing
import com.galsavik.ds.compose.listblock.SuffixButtonProvider
import com.galsavik.ds.compose.listblock.VerticalAlignment
import com.galsavik.ds.compose.stepper.utility.JDSIndicatorType
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

@Composable
private fun getIndicatorBorderColor(indicatorType: JDSIndicatorType): Color {
    // ISSUE and COMPLETED share one border colour, so the border alone does not tell them apart;
    // UPCOMING and DISABLED also share one.
    return when (indicatorType) {
        JDSIndicatorType.ISSUE,
        JDSIndicatorType.COMPLETED -> JdsTheme.colors.colorSparkle60.color

        JDSIndicatorType.CURRENT -> JdsTheme.colors.colorSparkle50.color
        JDSIndicatorType.UPCOMING,
        JDSIndicatorType.DISABLED -> JdsTheme.colors.colorSparkleGray60.color
    }
}

@Composable
private fun getIndicatorFillColor(indicatorType: JDSIndicatorType): Color {
    // CURRENT uses the same shade for fill and border, giving a solid disc; UPCOMING and DISABLED
    // take the theme background, so they read as outlined only.
    return when (indicatorType) {
        JDSIndicatorType.ISSUE,
        JDSIndicatorType.COMPLETED -> JdsTheme.colors.colorSparkle20.color

        JDSIndicatorType.CURRENT -> JdsTheme.colors.colorSparkle50.color
        JDSIndicatorType.UPCOMING,
        JDSIndicatorType.DISABLED -> JdsTheme.colors.background
    }
}

@Composable
private fun getIndicatorIconColor(indicatorType: JDSIndicatorType): Color {
    // CURRENT uses the inverse colour so the icon stays visible on its solid fill; every other
    // state reuses its border colour.
    return when (indicatorType) {
        JDSIndicatorType.ISSUE,
        JDSIndicatorType.COMPLETED -> JdsTheme.colors.colorSparkle60.color

        JDSIndicatorType.CURRENT -> JdsTheme.colors.colorSparkleInverse.color
        JDSIndicatorType.UPCOMING,
        JDSIndicatorType.DISABLED -> JdsTheme.colors.colorSparkleGray60.color
    }
}

/**
 * The default padding is read from a dimension resource, which is why the default argument must be
 * evaluated in a composable context.
 */
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
private fun SheetHead(
    modifier: Modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.size_spacing_s)),
    stepText: String,
    onCloseClick: () -> Unit,
    onbackClick: () -> Unit,
) {
    // The back control is the prefix avatar and close is the suffix button; each lambda forwards
    // the click, so the callbacks are read when clicked, not when built.
    JDSListBlock(
        prefixImpl = PrefixAvatarProvider(
            avatarAttr = AvatarAttr(
                avatarKind = AvatarKind.Default,
                avatarSize = AvatarSize.Small,
                avatarIcon = R.drawable.ic_jds_back,
                onClickAvatarIcon = { onbackClick() }
            ),
        ),
        suffixImpl = SuffixButtonProvider(
            buttonAttr = ButtonAttr(
                buttonType = ButtonType.TERTIARY,
                onClickTrailingButton = { onCloseClick() },
                trailingIcon = R.drawable.ic_jds_close,
                buttonText = "",
                buttonSize = ButtonSize.MEDIUM
            )
        ),
        mainImpl = MainSectionAttr(
            mainTitle = { _ ->
                JDSText(
                    text = stepText,
                    style = TypographyManager.get().textBodyS(),
                    color = JdsTheme.colors.colorPrimaryGray80
                )
            }
        ),
        verticalAlignment = VerticalAlignment.MIDDLE,
        spacing = Spacing.S
    )
}
