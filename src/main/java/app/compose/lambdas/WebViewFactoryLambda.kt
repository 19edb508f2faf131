package app.compose.lambdas

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView

/**
 * View factory that ignores the [Context] and returns the captured [webView].
 */
class WebViewFactoryLambda(private val webView: WebView, private val kind: Int) : (Context) -> WebView {

    /**
     * The context is ignored, so every call returns the same WebView instance, which can be
     * attached to only one parent at a time.
     */
    override fun invoke(context: Context): WebView {
        // Only the zero-pixel kind makes the WebView fill its parent before returning it.
        if (kind == KIND_ZERO_PIXEL_WEB_VIEW) {
            // Setting the layout params on the shared instance changes them for every later use of
            // it, too.
            webView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return webView
    }

    private companion object {
        const val KIND_ZERO_PIXEL_WEB_VIEW = 0
    }
}
