/*
 * Fills the available space with an image that Coil loads asynchronously from the caller's source,
 * showing a bundled drawable until the load finishes.
 */
package com.galsavik.jiowebviewsdk.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.galsavik.jiowebviewsdk.R

@Composable
fun SplashImage(imageResource: Any) {
    // painterResource is itself composable, so the placeholder is resolved during composition,
    // before the request is built.
    val painter = painterResource(id = R.drawable.loading_img)

    // Crop keeps the aspect ratio and trims the overflow. Crossfade fades the loaded image in over
    // the placeholder.
    AsyncImage(
        model = ImageRequest.Builder(context = LocalContext.current)
            .data(imageResource)
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        placeholder = painter,
        contentScale = ContentScale.Crop
    )
}
