/*
 * Builds the fragment's screen from the view model's LiveData flags. Each flag is observed as
 * Compose state, so a change in the view model recomposes this function and shows or hides the
 * matching piece. The splash image and loader sit inside a full-size Box. The zero-pixel webview,
 * main webview, upload dialog, error text and cancel icon are emitted after that Box, in that
 * order, into the caller's layout.
 */
package com.galsavik.jiowebviewsdk.ui

import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galsavik.jiowebviewsdk.JioWebviewViewModel
import com.galsavik.jiowebviewsdk.R

@Composable
fun JioWebViewFragmentUI(
    jioWebviewViewModel: JioWebviewViewModel,
    webView: WebView,
    onCancelClick: () -> Unit,
    getZeroPixelWebview: () -> WebView
) {
    // observeAsState yields null until the LiveData holds a value, so every check below compares
    // with true, and null hides the piece just as false does.
    val shouldShowSplashImage by jioWebviewViewModel.shouldShowSplashImage.observeAsState()
    val shouldShowLoader by jioWebviewViewModel.shouldShowLoader.observeAsState()
    val shouldShowWebview by jioWebviewViewModel.shouldShowWebview.observeAsState()
    val shouldShowLoadingError by jioWebviewViewModel.shouldShowLoadingError.observeAsState()
    val shouldShowCancelButton by jioWebviewViewModel.shouldShowCancelButton.observeAsState()
    val shouldShowZeroPixelWebview by jioWebviewViewModel.shouldShowZeroPixelWebview.observeAsState()
    val shouldVideoUploadProgressDialog by jioWebviewViewModel.shouldShowVideoUploadProgressDialog.observeAsState()
    val loadingText by jioWebviewViewModel.loadingText.observeAsState()
    val videoUploadProgressText by jioWebviewViewModel.videoUploadProgressText.observeAsState()

    // The Box fills the available space so the loader column can be centred within it.
    Box(modifier = Modifier.fillMaxSize()) {
        if (shouldShowSplashImage == true) {
            // splashImageResource is read directly rather than observed, so changing it alone does
            // not trigger recomposition.
            SplashImage(jioWebviewViewModel.splashImageResource)
        }

        if (shouldShowLoader == true) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top
            ) {
                Loader(
                   loadingText
                )
            }
        }
    }

    if (shouldShowZeroPixelWebview == true) {
        // getZeroPixelWebview is called on every recomposition while this flag is true; whether it
        // returns the same instance is up to the caller.
        ZeroPixelWebview(getZeroPixelWebview(), jioWebviewViewModel.zeroPixelWebviewDimension)
    }

    if (shouldShowWebview == true) {
        WebviewCompose(webView)
    }

    if (shouldVideoUploadProgressDialog == true) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Before any progress text arrives, the dialog receives an empty string instead of
            // null.
            VideoUploadProgressDialog(videoUploadProgressText ?: "")
        }
    }

    if (shouldShowLoadingError == true) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TextViewLight(stringResource(R.string.we_are_unable_to_process))
        }
    }

    if (shouldShowCancelButton == true) {
        Column (
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
                ){
            Image(
                painter = painterResource(R.drawable.close_white_img),
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = onCancelClick),
                colorFilter = try {
                    // closeIconColor must be a form parseColor accepts, such as "#FFFFFF" or a
                    // colour name like "red"; any other string makes parseColor throw
                    // IllegalArgumentException.
                    ColorFilter.tint(
                        Color(
                            android.graphics.Color.parseColor(
                                jioWebviewViewModel.closeIconColor
                            )
                        )
                    )
                } catch (exception: IllegalArgumentException) {
                    // Unparseable colour strings fall back to a black icon
                    ColorFilter.tint(Color.Black)
                }
            )
        }
    }
}
