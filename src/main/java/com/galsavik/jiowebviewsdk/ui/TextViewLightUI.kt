/*
 * Draws bold, black, 16sp text in the bundled light typeface. Loader uses it for its message line.
 */
package com.galsavik.jiowebviewsdk.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.galsavik.jiowebviewsdk.R
import com.galsavik.jiowebviewsdk.theme.Black

@Composable
fun TextViewLight(text: String) {
    Text(
        text = text,
        color = Black,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(Font(R.font.jio_type_light))
    )
}
