/*
 * Holds the summary screen's state. An init collector waits on the shared summary event and fills
 * both the shown text and the UI state; translateSummary replaces that text with its translation,
 * so later speech and saving use whatever is on screen. Speech runs in one tracked job, with its
 * language kept for stopping it; playSummaryAudio toggles it and maps SDK events to the button's
 * states. stopAudio is the one path that ends speech, used by onDispose, onActivityDestroy and
 * every new playback.
 */
package com.galsavik.translation.ui.velvavio.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechCancelError
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechError
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechStarted
import com.galsavik.jiotranslate.translate.text.event.TexToSpeechSuccess
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayInitial
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayLoading
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayPlaying
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayState
import com.galsavik.translation.ui.velvavio.model.SummarizationUiState
import com.galsavik.translation.ui.velvavio.model.SummarizeError
import com.galsavik.translation.ui.velvavio.model.SummarizeSuccess
import com.galsavik.translation.util.Gender
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File

/**
 * The summary screen's state. The summary itself comes from VelvaVioViewModel's request on the
 * shared summary event, so this view model starts out loading and only listens; it can then
 * re-translate the shown summary and speak it.
 */
class SummaryResultViewModel(val appNavigator: AppNavigator) : ViewModel() {

    /**
     * Read from the kit on every access rather than kept, so it always follows the kit's current
     * object.
     */
    val jioTranslate: JioTranslate get() = JioTranslationUiKit.jioTranslate

    /** The SDK object that speaks the summary and stops speaking it. */
    val translate: JioTranslate get() = jioTranslate

    val summarizationEventRouter = JioTranslationUiKit.sharedFlowModule.summaryResultFlowEvent

    /**
     * Starts loading and stays so until the summary event arrives; mutableUiState and uiState are
     * views of this same flow.
     */
    val _uiState = MutableStateFlow(SummarizationUiState(isLoading = true))
    val mutableUiState: MutableStateFlow<SummarizationUiState> get() = _uiState
    val uiState: StateFlow<SummarizationUiState> = _uiState.asStateFlow()

    /**
     * Empty until the first SummarizeSuccess; saveSummary skips while it is blank.
     */
    private val _summarizedResult = MutableStateFlow("")
    /** The text on screen: the summary, or its latest translation. */
    val summarizedResult: StateFlow<String> = _summarizedResult.asStateFlow()

    /**
     * Only the latest translation; cleared at the start of each translateSummary.
     */
    val translatedSummaryText = MutableStateFlow("")
    val isShowLoader = MutableStateFlow(false)

    /**
     * The coroutine that drives the current speech; its isActive is how playSummaryAudio tells
     * that speech is on.
     */
    private var speechJob: Job? = null
    /**
     * The language passed to stopTextToSpeech on the next stop; null when there is nothing to
     * stop.
     */
    private var speakingLanguage: SupportedLanguage? = null

    init {
        viewModelScope.launch {
            // Collects for the view model's whole life; events of any other type fall through the
            // when unhandled.
            summarizationEventRouter.events.collect { result ->
                when (result) {
                    is SummarizeSuccess -> {
                        // Both places get the text so the screen, speech and saving read the same
                        // summary.
                        _summarizedResult.value = result.result
                        _uiState.update { it.copy(isLoading = false, result = result.result) }
                    }
                    is SummarizeError -> _uiState.update { it.copy(isLoading = false, errorMessage = result.error) }
                }
            }
        }
    }

    /** The summary is written in English, so a new language is a translation from English. */
    suspend fun summarize(text: String, language: SupportedLanguage) =
        translateSummary(text, SupportedLanguage.English, language)

    /**
     * Suspends until the SDK's flow completes, so the caller's coroutine stays busy for the whole
     * translation.
     */
    suspend fun translateSummary(text: String, srcLang: SupportedLanguage, destLang: SupportedLanguage) {
        _uiState.update { it.copy(isLoading = true) }
        isShowLoader.value = true
        // An earlier translation is cleared so a stale one is not shown while the new one loads.
        translatedSummaryText.value = ""
        // The error callback ends loading and sets errorMessage, which the screen clears through
        // clearErrorMessage.
        jioTranslate.translateText(text, srcLang, destLang, "Summary", "Image") { error ->
            _uiState.update { it.copy(isLoading = false, errorMessage = error) }
        }
            .catch {
                // A thrown failure only ends loading; no error message is set on this path.
                isShowLoader.value = false
                _uiState.update { state -> state.copy(isLoading = false) }
            }
            .collect { translated ->
                translatedSummaryText.value = translated
                // Replaces the shown summary, so later saves and speech use the translation.
                _summarizedResult.value = translated
                isShowLoader.value = false
                _uiState.update { it.copy(isLoading = false, result = translated) }
            }
    }

    /** Speaks [text]; [onState] gets the SDK's speech states, or the error text when it fails. */
    fun playAudio(language: SupportedLanguage, text: String, onState: (Any) -> Unit) {
        // Stops any current speech first, so only one playback runs at a time.
        stopAudio()
        // Kept so a later stopAudio targets the language this speech was started in.
        speakingLanguage = language
        speechJob = viewModelScope.launch {
            // The voice is read from the singleton on each call, so a change of gender applies to
            // the next playback.
            val female = JioTranslateUiKitSingleton.getInstance().selectedGender == Gender.FEMALE
            translate.textToSpeech(language, text, female, "Text") { onState(it) }
                .catch { onState(it.message ?: "") }
                .collect {}
        }
    }

    /**
     * The summary screen's sound button: a tap while speech is on its way or playing stops it,
     * otherwise [text] is spoken and [onState] follows it (loading, playing, back to initial).
     */
    suspend fun playSummaryAudio(text: String, language: SupportedLanguage, onState: (AudioPlayState) -> Unit) {
        // A tap while the job is active works as stop: speech ends and the button goes back to
        // initial.
        if (speechJob?.isActive == true) {
            stopAudio()
            onState(AudioPlayInitial)
            return
        }
        // Loading shows until the SDK reports TextToSpeechStarted.
        onState(AudioPlayLoading)
        playAudio(language, text) { state ->
            when (state) {
                is TextToSpeechStarted -> onState(AudioPlayPlaying)
                // Success, error, cancel, or the String that playAudio's catch passes all return
                // the button to initial; any other event is ignored.
                TexToSpeechSuccess, is TextToSpeechError, is TextToSpeechCancelError, is String -> onState(AudioPlayInitial)
                else -> {}
            }
        }
    }

    /** Coming back to the screen: the shown summary is in [language], so speech stops in that one. */
    fun onResume(language: SupportedLanguage) {
        // While nothing plays, the shown language is kept, so the next stopAudio sends
        // stopTextToSpeech for it.
        if (speechJob?.isActive != true) speakingLanguage = language
    }

    /**
     * Keeps the shown summary as a text file in the app's files (Summaries/), named for [language]
     * and the time, so saving twice never overwrites an earlier summary.
     */
    fun saveSummary(language: SupportedLanguage) {
        val text = summarizedResult.value
        // A blank summary writes no file.
        if (text.isBlank()) return
        // File creation and writing run on the IO dispatcher, off the main thread; mkdirs does
        // nothing when the folder exists.
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val dir = File(JioTranslationUiKit.context.filesDir, "Summaries").apply { mkdirs() }
            File(dir, "summary_${language.languageName}_${System.currentTimeMillis()}.txt").writeText(text)
        }
    }

    fun stopTextSpeak(language: SupportedLanguage) {
        translate.stopTextToSpeech(language)
    }

    /**
     * The SDK is told to stop before the job is cancelled; cancelling makes isActive false, which
     * playSummaryAudio reads.
     */
    fun stopAudio() {
        speakingLanguage?.let { stopTextSpeak(it) }
        speakingLanguage = null
        speechJob?.cancel()
    }

    fun isInternetAvailable(): Boolean = isNetworkOnline(JioTranslationUiKit)

    fun navigateBack() {
        viewModelScope.launch { appNavigator.navigateBack() }
    }

    /**
     * Called after the error dialog is dismissed; other state is kept.
     */
    fun clearErrorMessage() {
        _uiState.update { it.copy(errorMessage = null) }
    }

    fun onDispose() = stopAudio()

    fun onActivityDestroy() = stopAudio()
}
