/*
 * Renders a top app bar that shows a heading and a back arrow, passes taps on the arrow to the
 * caller's callback, and fills the bar with the theme's primaryColor.
 */
package com.galsavik.translation.ui.common.view

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galsavik.translation.theme.primaryColor

/**
 * The caller's modifier is applied only to the bar itself, and headerText is shown without its own
 * style, so the bar's default title style applies.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun HeaderToolBar(
    modifier: Modifier = Modifier,
    headerText: String,
    onBackButtonClick: () -> Unit,
) {
    TopAppBar(
        title = {
            Text(text = headerText)
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBackButtonClick) {
                // Taps are handled by the enclosing IconButton, and the icon itself only draws.
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = primaryColor)
    )
}
