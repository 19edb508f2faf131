/*
 * Re-invokes the image-gallery button or the text button with a stored modifier, click callback,
 * changed flags and default mask, as a function object that takes a composer and a changed-flags
 * value.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.galsavik.translation.ui.velvavio.uihelper.ImageGalleryButton
import com.galsavik.translation.ui.userguide.TextButton

class GalleryOrTextButtonLambda(
    private val modifier: Modifier?,
    private val onClick: Function0<Unit>,
    private val changedFlags: Int,
    private val defaultMask: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    /**
     * current is ignored. The stored changedFlags gets its lowest bit set and goes through
     * updateChangedFlags before either button receives it, while defaultMask is passed unchanged.
     */
    override fun invoke(composer: Composer, current: Int) {
        // kind 0 restarts the gallery button, any other value the text button
        when (kind) {
            0 -> ImageGalleryButton(
                modifier,
                onClick,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultMask
            )

            else -> TextButton(
                modifier,
                onClick,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultMask
            )
        }
    }
}
