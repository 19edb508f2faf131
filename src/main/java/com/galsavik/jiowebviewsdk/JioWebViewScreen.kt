/*
 * Compose entry point for the fragment's screen, which hands all drawing to a
 * FragmentContentLambda built from this fragment with kind 1 and renders it in place.
 */
package com.galsavik.jiowebviewsdk

import android.webkit.WebView
import androidx.compose.runtime.Composable

/**
 * The fragment's whole screen: the theme and background (FragmentContentLambda kind 1) around the
 * web view UI. The lambdas read the view model and the zero-pixel web view from the fragment
 * itself, which are the ones the fragment passes here.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
internal fun JioWebViewFragment.JioWebViewScreen(viewModel: JioWebviewViewModel, getZeroPixelWebview: () -> WebView?) {
    FragmentContentLambda(this, 1).renderContent()
}
