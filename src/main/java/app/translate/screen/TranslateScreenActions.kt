/*
 * Click handlers and fixed slots for the face-to-face translate screen. Each handler is a small
 * callable class that holds only the view model and states it needs. Close runs back navigation
 * inside the view model's scope. The speaker checks connectivity again on every tap before it asks
 * for speech. The swap exchanges the two speakers' language states directly.
 */
package app.translate.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.translate.jobs.NavigateBackAction
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.reveal.RevealOverlayScope
import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import com.galsavik.translation.ui.userguide.UserGuideCard
import kotlinx.coroutines.launch

/** The close button of the face-to-face screen: leaves it (the view model stops on clearing). */
class TranslateViewModelAction(private val viewModel: TranslateScreenViewModel, private val code: Int) : () -> Unit {
    override fun invoke() {
        // NavigateBackAction is created and run inside viewModelScope. If the view model has
        // already been cleared, the scope is cancelled and the navigation does not run.
        viewModel.viewModelScope.launch { NavigateBackAction(viewModel)() }
    }
}

/**
 * The top card's speaker: reads the card's text aloud in [languageState] as the first speaker's
 * audio, or raises the no-internet dialog ([noInternetState]) when offline.
 */
class TopWindowTextAction(
    private val noInternetState: MutableState<Boolean>,
    private val languageState: State<SupportedLanguage>,
    private val textState: State<String?>,
    private val viewModel: TranslateScreenViewModel,
) : () -> Unit {
    override fun invoke() {
        // Connectivity is checked on every tap rather than cached, so the dialog reflects the
        // network state at tap time.
        if (!isNetworkOnline(JioTranslationUiKit.Companion)) {
            noInternetState.value = true
            return
        }
        // A null card text is spoken as an empty string.
        viewModel.textToSpeech(languageState.value, textState.value.orEmpty(), true)
    }
}

/** Swaps the two speakers' languages; needs no network, so [noInternetState] stays as it is. */
class SwapLanguagesAction(
    private val viewModel: TranslateScreenViewModel,
    @Suppress("unused") private val noInternetState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The first language is held in a local because the next line overwrites it.
        val first = viewModel.userOneSelectedLang.value
        viewModel.userOneSelectedLang.value = viewModel.userTwoSelectedLang.value
        viewModel.userTwoSelectedLang.value = first
    }
}

/** The coach-mark card of the face-to-face screen's guide, under the highlighted control. */
object TranslateRevealContent {
    /**
     * The same card as the text tab's, told apart by the CONVERSE_SCREEN name.
     */
    val content: @Composable (RevealOverlayScope, Any?) -> Unit = { scope, key ->
        UserGuideCard(scope, key, UserGuideScreenName.CONVERSE_SCREEN)
    }
}

/** The screen's empty slot (no extra content around the guide). */
object TranslateContent {
    /**
     * Passed wherever the screen needs a content slot but has nothing to draw.
     */
    val content: @Composable () -> Unit = {}
}
