/*
 * Puts the loader on a panel that wraps its content and is painted with the theme background; the
 * caller always supplies the message.
 */
package com.galsavik.jiowebviewsdk.ui

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun VideoUploadProgressDialog(messageText: String) {
    Surface(
        modifier = Modifier.wrapContentSize(),
        color = MaterialTheme.colors.background
    ) {
        Loader(messageText)
    }
}
