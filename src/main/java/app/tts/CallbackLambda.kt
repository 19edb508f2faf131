/*
 * Bundles several unrelated one-argument callbacks into one class, and the kind fixed at
 * construction picks which branch invoke runs. Each branch casts the argument and target to the
 * types it expects and uses flag as its one boolean option, so a mismatched target or argument
 * fails with a ClassCastException. Kinds 0 to 4 serve Compose modifiers, semantics, grid lookups
 * and a splash card. Kind 5 and every other kind pass text-to-speech states to
 * onTextToSpeechState, which updates a view model's audio state flows.
 */
package app.tts

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.setProgress
import com.galsavik.jiotranslate.translate.text.event.TexToSpeechSuccess
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechCancelError
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechError
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechLoading
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechStarted
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechState
import com.galsavik.translation.ui.splash.viewmodel.SplashViewModel
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayPlaying
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import kotlinx.coroutines.flow.update
import slider.SliderProgressLambda
import androidx.compose.material3.SliderState

class CallbackLambda : Function1<Any?, Any?> {

    val kind: Int
    val target: Any?
    val flag: Boolean

    /**
     * Both constructors set the same three fields and differ only in parameter order.
     */
    constructor(
        target: Any?,
        flag: Boolean,
        kind: Int,
    ) {
        this.kind = kind
        this.target = target
        this.flag = flag
    }

    constructor(
        flag: Boolean,
        target: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.flag = flag
        this.target = target
    }

    /**
     * Loading is ignored. Success, error or cancel resets the audio state chosen by flag, and
     * start marks that state playing. Kind 5 expects a TextTranslationScreenViewModel and any
     * other kind a TranslateScreenViewModel, and a state matching none of these does nothing.
     */
    fun onTextToSpeechState(state: TextToSpeechState) {
        if (state == TextToSpeechLoading) return
        when (kind) {
            5 -> if (
                state == TexToSpeechSuccess ||
                state is TextToSpeechError ||
                state is TextToSpeechCancelError
            ) {
                (target as TextTranslationScreenViewModel).resetAudioState(flag)
            } else if (state is TextToSpeechStarted) {
                val viewModel = target as TextTranslationScreenViewModel
                // When flag is true the primary state is updated, and when it is false the
                // secondary one.
                if (flag) {
                    viewModel.primaryAudioState.update {
                        AudioPlayPlaying
                    }
                } else {
                    viewModel.secondaryAudioState.update {
                        AudioPlayPlaying
                    }
                }
            }

            else -> if (
                state == TexToSpeechSuccess ||
                state is TextToSpeechError ||
                state is TextToSpeechCancelError
            ) {
                (target as TranslateScreenViewModel).resetAudioState(flag)
            } else if (state is TextToSpeechStarted) {
                val viewModel = target as TranslateScreenViewModel
                // Same split as above: flag true means user one, false means user two.
                if (flag) {
                    viewModel.userOneAudioState.update {
                        AudioPlayPlaying
                    }
                } else {
                    viewModel.userTwoAudioState.update {
                        AudioPlayPlaying
                    }
                }
            }
        }
    }

    /**
     * Returns Unit for every kind except 1, which returns an Int.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as InspectorInfo
                p1.name = "focusableInNonTouchMode"
                p1.properties.set("enabled", flag)
                p1.properties.set("interactionSource", target as MutableInteractionSource)
            }

            1 -> {
                // p1 is an index into the target list, and an out-of-range index throws.
                val info = (target as List<LazyGridItemInfo>).get((p1 as Number).toInt())
                return if (flag) info.row else info.column
            }

            2 -> {
                val scope = p1 as GraphicsLayerScope
                val state = target as PullRefreshState
                // Keeps the layer shifted up by its own height until it is pulled: position 40
                // with height 100 gives translationY -60.
                scope.translationY = state.position - scope.size.height
                if (flag && !state.refreshing) {
                    // Scale follows pull progress: position 40 over threshold 80 eases 0.5 and is
                    // clamped to 0..1. While refreshing, or when flag is false, the scale is left
                    // untouched.
                    val scale = LinearOutSlowInEasing.transform(state.position / state.threshold)
                        .coerceIn(0f, 1f)
                    scope.scaleX = scale
                    scope.scaleY = scale
                }
            }

            3 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // When flag is false the node is marked disabled, and the progress action is set
                // either way.
                if (!flag) {
                    receiver.disabled()
                }
                receiver.setProgress(action = SliderProgressLambda(target as SliderState, 0))
            }

            4 -> {
                // Only a false flag hides the card; otherwise this kind does nothing.
                if (!flag) {
                    (target as SplashViewModel).hideAppUpdateCard()
                }
            }

            5 -> onTextToSpeechState(p1 as TextToSpeechState)
            else -> onTextToSpeechState(p1 as TextToSpeechState)
        }
        return Unit
    }
}
