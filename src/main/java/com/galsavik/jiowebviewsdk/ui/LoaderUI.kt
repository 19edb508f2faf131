/*
 * Shows a centered column with a message line above an animated dot progress bar. A preview
 * renders it under the app theme with no message, so the default text appears.
 */
package com.galsavik.jiowebviewsdk.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.galsavik.jiowebviewsdk.R
import com.galsavik.jiowebviewsdk.theme.JioEngageTheme

@Composable
fun Loader(message: String?) {


    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        var loadingMessage: String;
        // A null message falls back to the game_load string resource. Any non-null string, even an
        // empty one, is shown exactly as given.
        loadingMessage = if (message != null) message else {
            stringResource(id = R.string.game_load)
        }
        TextViewLight(loadingMessage)
        DotProgressBar()
    }
}

@Composable
@Preview
fun LoaderPreview() {
    JioEngageTheme {
        // Passing null here previews the fallback resource text.
        Loader(null)
    }
}
