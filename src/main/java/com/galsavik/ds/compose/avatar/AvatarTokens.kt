package com.galsavik.ds.compose.avatar

import androidx.compose.ui.graphics.Color
import com.galsavik.ds.compose.colors.JDSColor

/**
 * [AvatarTokens] is used to store all the design tokens that are associated with this component
 */
data class AvatarTokens(
    val avatarBgColor: Color,
    val avatarInitialBgColor: Color,
    val avatarInitialTextColor: JDSColor,
    val avatarDefaultImage: Int
)
