/*
 * Provides two Compose pieces: a column that shows a title over a description in centred white
 * text, and an OK button that forwards its click. The JvmName fixes the JVM class holding them as
 * UserGuideHelperKt.
 */
@file:JvmName("UserGuideHelperKt")

package com.galsavik.translation.ui.userguide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller's modifier is applied to the column only; each Text builds its own padding modifier.
 */
@Composable
fun UserGuideView(
    modifier: Modifier = Modifier,
    title: String,
    description: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(
                horizontal = 0.dp,
                vertical = 8.dp
            ),
            style = TextStyle(
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Black,
                lineHeight = 28.sp,
            ),
            textAlign = TextAlign.Center,
        )

        // The description has 16.dp side padding where the title has none, so it wraps within a
        // narrower width.
        Text(
            text = description,
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 20.sp,
            ),
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // This call passes a content lambda, which this wrapper's parameters cannot accept, so it
    // resolves to the Material 3 TextButton and does not call itself.
    TextButton(
        onClick = { onClick() },
        modifier = modifier,
    ) {
        Text(text = "OK")
    }
}
