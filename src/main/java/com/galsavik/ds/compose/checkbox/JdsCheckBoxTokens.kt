package com.galsavik.ds.compose.checkbox

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.feedback.JdsFeedbackSize
import com.galsavik.ds.compose.typography.JDSTextStyle

// Holds all resolved visual tokens for one (size, state) pair
data class JdsCheckBoxTokens(
    // ── Box geometry ──────────────────────────────────────────────────────
    val controlBoxSize: Dp,
    val controlBoxRadius: Dp,
    val controlBoxPadding: Dp,
    val controlIconSize: Dp,
    val controlIconColor: Color,

    // ── Spacing ───────────────────────────────────────────────────────────
    val gap: Dp,
    val verticalGap: Dp,

    // ── Label block ───────────────────────────────────────────────────────
    val labelStyle: JDSTextStyle,
    val labelColor: JDSColor,


    // ── Feedback ──────────────────────────────────────────────────────────
    val feedbackBlockSize: JdsFeedbackSize,

    // ── Helper ──────────────────────────────────────────────────────────────
    val helperBlockStyle: JDSTextStyle,
    val helperBlockColor: JDSColor
)
