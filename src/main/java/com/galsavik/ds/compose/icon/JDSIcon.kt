package com.galsavik.ds.compose.icon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.icon.IconConstants.defaultIconColor
import com.galsavik.ds.compose.icon.IconConstants.defaultKind
import com.galsavik.ds.compose.icon.IconConstants.defaultSize
import com.galsavik.ds.compose.icon.IconKind.BACKGROUND
import com.galsavik.ds.compose.icon.IconKind.BACKGROUND_BOLD
import com.galsavik.ds.compose.icon.IconKind.DEFAULT
import com.galsavik.ds.compose.image.JDSImage

/**
 * JDSIcon([AnyRes][Int]) with default properties
 * @param modifier  modifier Modifier to apply to this layout node.
 * @param size size of icon
 * @param kind kind [IconKind] for default icon or icon on background
 * @param color color [IconColor] for added color to icon
 * @param contentDescription - accessibility support
 * 
 * @param ic: Int -
 *      Icon can be [AnyRes][Int] or can point to a [Drawable] for setting icon
 *
 * *   DEFAULT - Icon without hit area or background
 * *   BACKGROUND - Icon with dark background and light icon
 * *   BACKGROUND_BOLD - Icon with light background and dark icon
 * *   S: Icon Only

JDSIcon(
    modifier = Modifier
        .padding(JDSDimension.s1)
        .size(JDSDimension.xl2),
    size= IconSize.XS,
    color = IconColor.DEFAULT,
    kind = IconKind.DEFAULT,
    contentDescription = “icon”,
    ic = R.drawable.ds_ic_placeholder
)
 * ```
 */
@Composable
fun JDSIcon(
    modifier: Modifier = Modifier,
    size: IconSize = defaultSize,
    color: IconColor? = defaultIconColor,
    kind: IconKind = defaultKind,
    contentDescription: String = "",
    ic: Int?,
) {

    // Nothing is drawn for a missing or zero resource id
    if (ic == null || ic == 0) {
        // A zero id is rejected here because painterResource would fail to resolve it.
        return
    }

    // Tokens are read once per composition; only the rounded corner radius of the background box
    // uses them.
    val iconTokens = getIconTokens()

    // The when is exhaustive over IconKind, so adding a kind requires a new branch here.
    when (kind) {
        //        Icon/Default
        DEFAULT -> {
            // A null color gives Color.Unspecified below, so the drawable keeps its own colours
            // instead of being tinted.
            val newModifier = modifier.size(size.iconOnly().icon).testTag(IconConstants.IconTestTag)
            Icon(
                painter = painterResource(ic),
                contentDescription = contentDescription,
                modifier = newModifier,
                tint = color?.iconColor(kind)?.color ?: Color.Unspecified
            )
        }

//            Icon/Background OR Icon/Background Bold
        BACKGROUND, BACKGROUND_BOLD -> {

//                S: Icon Only
            if (size == IconSize.S) {
                // Size S never draws a background even for BACKGROUND or BACKGROUND_BOLD kinds;
                // only the tint from iconColor(kind) differs from DEFAULT.
                val newModifier = modifier
                    .size(size.iconOnly().icon)
                    .testTag(IconConstants.IconTestTag)
                Icon(
                    painter = painterResource(ic),
                    contentDescription = contentDescription,
                    modifier = newModifier,
                    tint = color?.iconColor(kind)?.color ?: Color.Unspecified
                )
            } else {
                // testTag precedes size and background here, unlike the other branches, so the
                // tagged node's bounds are the background box; keep the size before background so
                // the fill covers exactly the background dimension.
                val newModifier = modifier
                    .testTag(IconConstants.IconTestTag)
                    .size(size.iconWithBackground().background)
                    .background(
                        color = color?.backgroundColor(kind)?.color ?: Color.Transparent,
                        RoundedCornerShape(iconTokens.iconRoundedCorner)
                    )

                // The Box centres the glyph inside the larger rounded background; the inner Icon
                // gets a fresh Modifier so the caller's modifier applies to the container only,
                // not twice.
                Box(
                    modifier = newModifier,
                    contentAlignment = Alignment.Center
                ) {
                    // The glyph uses iconWithBackground().icon, not iconOnly().icon, because the
                    // background variant has its own glyph size for each IconSize.
                    Icon(
                        painter = painterResource(ic),
                        contentDescription = contentDescription,
                        modifier = Modifier.size(size.iconWithBackground().icon),
                        tint = color?.iconColor(kind)?.color ?: Color.Unspecified
                    )
                }

            }
        }
    }
}


/**
 * JDSIcon([AnyRes][Int]) with default properties
 * @param modifier  modifier Modifier to apply to this layout node.
 * @param size size of icon
 * @param kind kind [IconKind] for default icon or icon on background
 * @param color color [IconColor] for added color to icon
 * @param contentDescription - accessibility support
 *
 * @param iconData: Any -
 *      Icon can be [AnyRes][Int] or a String e.g. "identity-userLogout" or a link
 *
 * *   DEFAULT - Icon without hit area or background
 * *   BACKGROUND - Icon with dark background and light icon
 * *   BACKGROUND_BOLD - Icon with light background and dark icon
 * *   S: Icon Only

    JDSIcon(
        modifier = Modifier
            .padding(JDSDimension.s1)
            .size(JDSDimension.xl2),
        size= IconSize.XS,
        color = IconColor.DEFAULT,
        kind = IconKind.DEFAULT,
        contentDescription = “icon”,
        iconData = R.drawable.ps_jio_account
    )

    JDSIcon(
    modifier = Modifier
    .padding(JDSDimension.s1)
    .size(JDSDimension.xl2),
    size= IconSize.XS,
    color = IconColor.DEFAULT,
    kind = IconKind.DEFAULT,
    contentDescription = “icon”,
    iconData = "userbank-creditCard"
    )
 * ```
 */
@Deprecated(message = "As per the guidelines of Jio Design system JDSIcon only accepts local resources, it does not accept any String resource or any URL. Please use JDSImage for String or URL instead of JDSIcon. This will be removed in future releases.")
@Composable
fun JDSIcon(
    modifier: Modifier = Modifier,
    size: IconSize = defaultSize,
    color: IconColor? = defaultIconColor,
    kind: IconKind = defaultKind,
    contentDescription: String = "",
    iconData: Any?
) {

    // Nothing is drawn for missing data or a zero resource id
    if (iconData == null || iconData == 0) {
        // The zero check only matches a boxed Int of 0; a String or other type always passes
        // through to the branches below.
        return
    }

    val iconTokens = getIconTokens()

    when (kind) {
//        Icon/Default
        DEFAULT -> {
            // Int values are treated as local drawable ids and tinted; every other type goes to
            // JDSImage, which gets no tint, so the color parameter has no effect on the glyph for
            // such data.
            if (iconData is Int) {
                val newModifier = modifier.size(size.iconOnly().icon).testTag(IconConstants.IconTestTag)
                Icon(
                    painter = painterResource(iconData),
                    contentDescription = contentDescription,
                    modifier = newModifier,
                    tint = color?.iconColor(kind)?.color ?: Color.Unspecified
                )
            } else {
                val newModifier = modifier
                    .size(size.iconOnly().icon)
                    .testTag(IconConstants.IconTestTag)
                JDSImage(
                    modifier = newModifier,
                    src = iconData,
                    contentScale = ContentScale.Fit,
                    contentDescription = contentDescription,
                )
            }

        }

//      Icon/Background OR Icon/Background Bold
        BACKGROUND, BACKGROUND_BOLD -> {
//                S: Icon Only
            if (size == IconSize.S) {
                if (iconData is Int) {
                    val newModifier = modifier
                        .size(size.iconOnly().icon)
                        .testTag(IconConstants.IconTestTag)
                    Icon(
                        painter = painterResource(iconData),
                        contentDescription = contentDescription,
                        modifier = newModifier,
                        tint = color?.iconColor(kind)?.color ?: Color.Unspecified
                    )
                } else {
                    val newModifier = modifier
                        .size(size.iconOnly().icon)
                        .testTag(IconConstants.IconTestTag)
                    JDSImage(
                        modifier = newModifier,
                        src = iconData,
                        contentScale = ContentScale.Fit,
                        contentDescription = contentDescription,
                    )
                }

            } else {
                // The background box is drawn the same way for Int and non-Int data; only its
                // content differs.
                val newModifier = modifier
                    .testTag(IconConstants.IconTestTag)
                    .size(size.iconWithBackground().background)
                    .background(
                        color = color?.backgroundColor(kind)?.color ?: Color.Transparent,
                        RoundedCornerShape(iconTokens.iconRoundedCorner)
                    )

                // Fully qualified Box, equivalent to the imported Box used by the Int-only
                // overload.
                androidx.compose.foundation.layout.Box(
                    modifier = newModifier,
                    contentAlignment = Alignment.Center
                ) {
                    if (iconData is Int) {
                        Icon(
                            painter = painterResource(iconData),
                            contentDescription = contentDescription,
                            modifier = Modifier.size(size.iconWithBackground().icon),
                            tint = color?.iconColor(kind)?.color ?: Color.Unspecified
                        )
                    } else {
                        // Unlike the Int branch, no tint is applied; only the background colour
                        // from backgroundColor(kind) reflects the color parameter.
                        JDSImage(
                            modifier = Modifier.align(Alignment.Center).size(size.iconWithBackground().icon),
                            src = iconData,
                            contentScale = ContentScale.Fit,
                            contentDescription = contentDescription,
                        )
                    }

                }
            }
        }
    }
}

/**
 * Preview draws an untinted 48 dp icon directly with Icon rather than through JDSIcon.
 */
@Composable
@Preview
fun SampleIcon (){
    val message = "contentDescription"

    val modifier = Modifier
        .size(48.dp)
        .testTag(IconConstants.IconTestTag)
    Icon(
        painter = painterResource(R.drawable.ps_jio_account),
        contentDescription = message,
        modifier = modifier,
        tint = Color.Unspecified
    )
}
