/*
 * Runs the summary audio toggle from a click. After an online check, it launches
 * SummaryPlayAudioCoroutine in the supplied scope with the default context and start. The click
 * handler returns at once, and the playback starts or stops asynchronously.
 */
package app.ui.lambda

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.velvavio.viewmodel.SummaryResultViewModel

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Click handler for summary audio; if the isNetworkOnline check fails it sets the error state and starts no
 * coroutine.
 */
class SummaryPlayClickAction(private val scope: CoroutineScope, private val errorState: MutableState<Any?>, private val viewModel: SummaryResultViewModel, private val language: SupportedLanguage, private val audioState: MutableState<Any?>, private val speakingState: MutableState<Any?>, private val textState: State<String>) :
    Function0<Unit> {
    public override fun invoke() {
        // This class only ever sets errorState to true and never sets it back to false.
        if (!isNetworkOnline(JioTranslationUiKit.Companion)) {
            errorState.value = true
            return
        } else {
            // The launched coroutine checks the audio state when it runs, so it toggles based on
            // that later value and not on the state at click time.
            scope.launch(
                context = EmptyCoroutineContext,
                start = CoroutineStart.DEFAULT,
                block = { SummaryPlayAudioCoroutine(viewModel, language, audioState, speakingState, textState) }
            )
        }
    }
}
