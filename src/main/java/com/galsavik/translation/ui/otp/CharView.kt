/*
 * Draws one fixed-size box of the code entry, showing the character at its index and marking the
 * box where the next digit will go.
 */
package com.galsavik.translation.ui.otp

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.theme.grey_20
import com.galsavik.translation.theme.pink60

/**
 * One slot of the code: the digit at index, if typed yet. The slot the next digit goes into is
 * outlined in the accent colour so the user sees where typing continues.
 */
@Composable
fun CharView(index: Int, text: String) {
    // index == text.length picks the next free slot: with "12" typed, box 2 is outlined in the
    // accent colour and every other box in grey; once the code is full no box matches.
    Box(
        modifier = Modifier
            .size(width = 44.dp, height = 52.dp)
            .border(2.dp, if (index == text.length) pink60 else grey_20, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center
    ) {
        // getOrNull yields an empty string for slots past the typed text instead of throwing.
        Text(
            text = text.getOrNull(index)?.toString() ?: "",
            fontSize = 20.sp,
            fontWeight = FontWeight.W700,
            color = Color(0xFF141414)
        )
    }
}
