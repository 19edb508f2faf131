/*
 * Holds two small helpers for the translate screens: a seconds-to-clock formatter and the icon
 * button that swaps the two languages.
 */
package com.galsavik.translation.ui.translate.helper

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galsavik.translation.R

/**
 * Whole seconds as minutes and seconds ("01:05"); recordings stop before a minute passes, so two
 * digits of minutes always suffice.
 */
fun formatDuration(seconds: Long): String = "%02d:%02d".format(seconds / 60, seconds % 60)

/**
 * The button between the two language selectors that swaps them. While disabled it stays in place
 * but ignores taps; color tints the icon, and the default keeps the icon's own colours.
 */
@Composable
fun SwapMeButton(
    modifier: Modifier = Modifier,
    enable: Boolean = true,
    color: Color = Color.Unspecified,
    onClick: () -> Unit
) {
    // The button's enabled flag follows enable, so a disabled swap keeps its place in the layout
    // but ignores taps.
    IconButton(onClick = onClick, modifier = modifier, enabled = enable) {
        // The icon is drawn at 24dp inside the larger touch target of IconButton.
        Icon(
            painter = painterResource(R.drawable.ic_swape_me),
            contentDescription = "Swap languages",
            tint = color,
            modifier = Modifier.size(24.dp)
        )
    }
}
