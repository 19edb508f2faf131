// Stand-in for Compose's ui-viewbinding (androidx.compose.ui.viewinterop.AndroidViewBinding),
// which the build's registry does not serve: only the call the web-view SDK makes, a binding
// factory shown as a view, written here over AndroidView.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

/**
 * Inflates the binding once, inside a frame that gives the layout its parent's layout params, and
 * shows its root.
 */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier
) {
    AndroidView(
        factory = { context ->
            FrameLayout(context).also { frame -> factory(LayoutInflater.from(context), frame, true) }
        },
        modifier = modifier
    )
}
