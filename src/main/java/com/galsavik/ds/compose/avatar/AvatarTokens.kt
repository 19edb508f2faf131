package com.galsavik.ds.compose.avatar

import androidx.compose.ui.graphics.Color
import com.galsavik.ds.compose.colors.JDSColor
import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.core_icon.R

/**
 * [AvatarTokens] is used to store all the design tokens that are associated with this component
 */
data class AvatarTokens(
    val avatarBgColor: Color,
    val avatarInitialBgColor: Color,
    val avatarInitialTextColor: JDSColor,
    val avatarDefaultImage: Int
)

@Composable
fun getAvatarTokens(): AvatarTokens {
    // Arguments are positional, so their order must match the AvatarTokens constructor; the third
    // passes the token itself, not its color.
    return AvatarTokens(
        JdsTheme.colors.colorPrimary20.color,
        JdsTheme.colors.colorSparkle20.color,
        JdsTheme.colors.colorSparkle60,
        R.drawable.ic_jds_jio_dot
        )
}
