/*
 * Packs two unrelated composable calls into one class: the app theme wrapping some content, or the
 * audio wave loading view. Which one runs depends on a mode fixed at construction.
 */
package app.ui.wrappers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.translation.theme.JioTranslationUiKitTheme
import com.galsavik.translation.ui.chat.AudioWaveLoadingView

/**
 * The primary constructor is private, so only the two secondary constructors create instances.
 * That keeps target's type matched to mode: content in mode 0, a Modifier in mode 1.
 */
class DelegatingComposableLambda private constructor(
    private val mode: Int,
    private val target: Any,
    private val flagOne: Boolean,
    private val flagTwo: Boolean,
    private val changedSeed: Int,
    private val bitmask: Int,
) : @Composable () -> Unit {

    /**
     * In mode 1, flagOne and flagTwo carry visible and isSilent. The theme constructor below
     * reuses them for the dark-theme and dynamic-color flags.
     */
    constructor(modifier: Modifier, visible: Boolean, isSilent: Boolean, changed: Int, mask: Int) :
        this(1, modifier, visible, isSilent, changed, mask)

    constructor(isDarkTheme: Boolean, useDynamicColors: Boolean, content: @Composable () -> Unit, changed: Int, mask: Int) :
        this(0, content, isDarkTheme, useDynamicColors, changed, mask)

    // Mode 0 renders the app theme around the content, any other mode the audio wave loader.
    @Composable
    override fun invoke() {
        when (mode) {
            0 -> JioTranslationUiKitTheme(
                flagOne,
                flagTwo,
                target as @Composable () -> Unit
            )

            else -> {
                AudioWaveLoadingView(
                    target as Modifier,
                    flagOne,
                    flagTwo
                )
            }
        }
    }
}
