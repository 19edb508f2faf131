/*
 * Drawing helpers for the code-entry component: an indicator bar, a color for each state, a width
 * for each cell, and a digits-only check. Sizes and colors come from the InputCodeTokens that
 * callers pass in.
 */
package com.galsavik.ds.compose.inputcode

import android.annotation.SuppressLint

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp

import com.galsavik.ds.compose.inputField.ComponentState

import kotlin.math.roundToInt

@Composable
fun InputCodeIndicator(color: Color, width: Dp, tokens: InputCodeTokens) {
    val cornerShape = RoundedCornerShape(tokens.indicatorCornerShape)
    // Clipping before background keeps the fill inside the rounded corners.
    Box(
        Modifier
            .size(width, tokens.indicatorHeight)
            .clip(cornerShape)
            .background(color)
    )
}

fun getAlpha(alpha: Boolean): Float {
    // true dims the content to 30% opacity.
    return if (alpha) 0.3f else 1f
}

@Composable
fun getLabelColorFromThemes(state: ComponentState, tokens: InputCodeTokens): Color {
    // Clear uses the filled-indicator color. The other states use their feedback colors.
    return when (state) {
        ComponentState.Clear -> {
            tokens.fillIndicatorColor
        }
        ComponentState.Warning -> {
            tokens.warningColor
        }
        ComponentState.Error -> {
            tokens.errorColor
        }
        ComponentState.Success -> {
            tokens.successColor
        }
    }
}

/**
 * The lint suppression is needed because getDimension receives the plain Int resource id.
 */
@SuppressLint("ResourceType")
@Composable
fun getWidthOfCode(totalWidth: Int, count: Int, tokens: InputCodeTokens): Int {
    val context = LocalContext.current
    val width: Int =
        totalWidth - count.minus(1) * context.resources.getDimension(tokens.horizontalGap).toInt()
    // Integer-divides by count, then converts pixels to dp: 300/6 = 50 px, and 50 / 2.0 density =
    // 25.
    return (width.div(count).div(context.resources.displayMetrics.density)).roundToInt()
}

fun isNumber(input: String?): Boolean {
    // A null or empty input is not a number.
    if (input.isNullOrEmpty()) {
        return false
    }
    for (i in input.indices) {
        // Character.isDigit also accepts Unicode digits beyond ASCII 0-9.
        if (!Character.isDigit(input[i])) {
            return false
        }
    }
    return true
}
