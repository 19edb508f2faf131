package com.galsavik.translation.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Set of Material typography styles to start with
val typography =
    Typography(
        bodyLarge =
            TextStyle(
                fontFamily = FontFamily.Default,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.5.sp,
            ),
    )

/** Plain 16 sp body text in the near-black used for titles of sheets. */
val RegularTextStyle = TextStyle(fontWeight = FontWeight(500), fontSize = 16.sp, lineHeight = 24.sp, color = androidx.compose.ui.graphics.Color(0xFF141414))
