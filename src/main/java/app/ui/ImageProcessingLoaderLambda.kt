/*
 * Re-invokes ImageProcessingLoader with a stored modifier, title, subtitle, color and cancel
 * callback, as a function object that takes a composer and a changed-flags value.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.galsavik.translation.ui.velvavio.uihelper.ImageProcessingLoader

class ImageProcessingLoaderLambda(
    private val modifier: Modifier?,
    private val title: String,
    private val subtitle: String,
    private val color: Color,
    private val onCancel: Function0<Unit>,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * current is ignored. The flags passed on are the stored changedFlags with the lowest bit set,
     * run through updateChangedFlags, and no default mask is given.
     */
    override fun invoke(composer: Composer, current: Int) {
        ImageProcessingLoader(
            modifier,
            title,
            subtitle,
            color,
            onCancel,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
