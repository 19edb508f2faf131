package app.compose.lambdas

import androidx.compose.runtime.Composable
import com.galsavik.jiowebviewsdk.ui.Loader
import com.galsavik.jiowebviewsdk.ui.TextViewLight
import com.galsavik.jiowebviewsdk.ui.VideoUploadProgressDialog
import com.galsavik.translation.ui.chat.DateHeader

/**
 * Re-renders one of several single-text composables, chosen by [kind], with the captured [text].
 */
class ComposableDispatchLambda(
    private val kind: Int,
    private val text: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = render()

    @Composable
    private fun render() {
        // Any kind above four, including an unknown value, falls through to the history
        // DateHeader, so adding a kind needs its own branch.
        when (kind) {
            KIND_LOADER -> Loader(text)
            KIND_TEXT_VIEW_LIGHT -> TextViewLight(text)
            KIND_VIDEO_UPLOAD -> VideoUploadProgressDialog(text)
            KIND_DATE_HEADER -> DateHeader(text)
            // The favourite screen shows the history DateHeader; the chat one shares its simple
            // name, so it is written with its full package name.
            KIND_FAVOURITE_DATE_HEADER -> com.galsavik.translation.ui.history.DateHeader(text)
            else -> com.galsavik.translation.ui.history.DateHeader(text)
        }
    }

    private companion object {
        const val KIND_LOADER = 0
        const val KIND_TEXT_VIEW_LIGHT = 1
        const val KIND_VIDEO_UPLOAD = 2
        const val KIND_DATE_HEADER = 3
        const val KIND_FAVOURITE_DATE_HEADER = 4
    }
}
