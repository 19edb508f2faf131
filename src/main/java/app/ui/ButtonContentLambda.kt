/*
 * Re-invokes either the capture-image button or the no-internet view with arguments captured at
 * construction, as a function object that takes a composer and a changed-flags value. The
 * constructor chosen fixes which one runs. The two constructors differ only in the order of
 * modifier and enabled, matching the order each composable takes them.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.galsavik.translation.ui.velvavio.uihelper.CaptureImageButton
import com.galsavik.translation.util.NoInternetView

class ButtonContentLambda private constructor(
    private val kind: Int,
    private val modifier: Modifier?,
    private val enabled: Boolean,
    private val onClick: Function0<Unit>,
    private val changedFlags: Int,
    private val defaultMask: Int
) : Function2<Composer, Int, Unit> {

    // Restarts the capture button
    constructor(
        modifier: Modifier?,
        enabled: Boolean,
        onClick: Function0<Unit>,
        changedFlags: Int,
        defaultMask: Int
    ) : this(0, modifier, enabled, onClick, changedFlags, defaultMask)

    // Restarts the no-internet view
    constructor(
        enabled: Boolean,
        modifier: Modifier?,
        onClick: Function0<Unit>,
        changedFlags: Int,
        defaultMask: Int
    ) : this(1, modifier, enabled, onClick, changedFlags, defaultMask)

    /**
     * current is ignored. Both branches set the lowest bit of the stored changedFlags before
     * updateChangedFlags, and pass defaultMask through unchanged.
     */
    override fun invoke(composer: Composer, current: Int) {
        when (kind) {
            0 -> CaptureImageButton(
                modifier,
                enabled,
                onClick,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultMask
            )

            else -> NoInternetView(
                enabled,
                modifier,
                onClick,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultMask
            )
        }
    }
}
