/*
 * Keeps the converse screen's state in flows the screen collects, one pair per speaker, and drives
 * the SDK. A recording starts through StartRecordingTask, and its events come back to
 * handleTextTranslationEvents, which passes final text to translateRecording. That method
 * translates the text, inserts the item, counts it against the limit and speaks it.
 * recordingSideIsUserOne ties SDK events to a side and is cleared by the first final result, by a
 * failure or by a stop, so any later events are dropped. Speech takes two paths: each item's play
 * state (toggleAudio and speak) and each side's audio flow (textToSpeech and onSpeechError).
 * speakingLanguage lets either path stop playback, and stopTranslation, which onCleared also runs,
 * returns everything to idle.
 */
package com.galsavik.translation.ui.translate.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.translate.jobs.SpeechTask
import app.translate.jobs.StartRecordingTask
import app.translate.jobs.TextTransliterationCoroutine
import app.translate.jobs.TransliterateTranslateTask
import app.translate.screen.TranslateScreenCallbacks
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.jiotranslate.translate.text.event.LiveTextTranslationSuccess
import com.galsavik.jiotranslate.translate.text.event.SpeakingInputLanguage
import com.galsavik.jiotranslate.translate.text.event.TexToSpeechSuccess
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechCancelError
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechError
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechStarted
import com.galsavik.jiotranslate.translate.text.event.TextTranslationError
import com.galsavik.jiotranslate.translate.text.event.TextTranslationLimitStopState
import com.galsavik.jiotranslate.translate.text.event.TextTranslationLiveStopState
import com.galsavik.jiotranslate.translate.text.event.TextTranslationState
import com.galsavik.jiotranslate.translate.text.event.TextTranslationSuccess
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.ui.helper.ProCounter
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import com.galsavik.translation.ui.translate.model.ConverseItem
import com.galsavik.translation.util.Gender
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.TranslationLimitHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The face-to-face (converse) screen: two speakers, one microphone each. A recording on one side
 * goes through the SDK's speech-to-text, is translated into the other side's language, added to
 * the conversation (newest first, as the list is drawn bottom-up) and spoken aloud. Non-Jio users
 * are held to the voice limit.
 */
class TranslateScreenViewModel(
    val appNavigator: AppNavigator,
    val jioTranslate: JioTranslate,
    val preferenceHelper: JtPreferenceHelper,
    private val firebaseAnalyticsManager: FirebaseAnalyticsManager,
    private val translationLimitHelper: TranslationLimitHelper
) : ViewModel() {

    /**
     * These start as English and Hindi only until init replaces them with the values from the
     * preferences.
     */
    val userOneSelectedLang = MutableStateFlow<SupportedLanguage>(SupportedLanguage.English)
    val userTwoSelectedLang = MutableStateFlow<SupportedLanguage>(SupportedLanguage.Hindi)
    /**
     * True while that side's microphone is open. Start sets it; stop, a limit or live stop event,
     * and stopTranslation clear it.
     */
    val userOneRecording = MutableStateFlow(false)
    val userTwoRecording = MutableStateFlow(false)
    val userOneText = MutableStateFlow("")
    val userTwoText = MutableStateFlow("")
    /**
     * Play state of the two-window screen's speaker buttons. It is separate from each
     * ConverseItem's own audioPlayState.
     */
    val userOneAudioState = MutableStateFlow<AudioPlayState>(AudioPlayInitial)
    val userTwoAudioState = MutableStateFlow<AudioPlayState>(AudioPlayInitial)
    /**
     * Read-only views of the same two flows, for the screen to collect.
     */
    val userOneAudioSpeaking: StateFlow<AudioPlayState> = userOneAudioState
    val userTwoAudioSpeaking: StateFlow<AudioPlayState> = userTwoAudioState

    /** False while a recording is being recognised and translated, so no second one starts. */
    val enableMicClicks = MutableStateFlow(true)

    /** False while either side records. */
    val enableClicks = MutableStateFlow(true)
    val backButtonVisibleState = MutableStateFlow(false)
    /**
     * Newest first. While a side records, a placeholder with isSpeaking set stands at the head; a
     * result, a failure or stopTranslation removes it.
     */
    val converseItems = MutableStateFlow<List<ConverseItem>>(emptyList())
    /**
     * Built here from the stored count and rebuilt after each counted translation.
     */
    val proCounterData = MutableStateFlow(proCounter())

    /**
     * Set by checkNonJioUser and cleared by hideProError.
     */
    private val showProErrorState = MutableStateFlow(false)
    val showProError: Flow<Boolean> = showProErrorState
    /**
     * Set by failRecording and cleared by dismissError.
     */
    private val errorState = MutableStateFlow<String?>(null)

    /** The screen replaces this with a flow of null to dismiss its dialog. */
    var errorMessage: Flow<String?> = errorState

    /** The recognised text of the last recording and the language it was translated into. */
    val sourceTextState = MutableStateFlow("")
    /**
     * Starts as Hindi, is set to side two's language in init, and changes again with each
     * translation.
     */
    val targetLanguageState = MutableStateFlow<SupportedLanguage>(SupportedLanguage.Hindi)
    val inputTransliterationState = MutableStateFlow(false)
    /**
     * One buffer slot lets tryEmit avoid suspending. With no collector the value is simply
     * dropped, since nothing is replayed.
     */
    val transliterationEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** Items whose transliteration arrived; the item in the list is updated as well. */
    val saveTranslationEvents = MutableSharedFlow<ConverseItem>(extraBufferCapacity = 1)

    /**
     * Read once at construction. setUserGuideDone turns it off for this instance and stores the
     * choice.
     */
    var showGuide: Boolean = displayUserGuide()
        private set

    /** The side whose recording is being recognised; null when none is. */
    private var recordingSideIsUserOne: Boolean? = null

    /** The language of the speech being played, so stopTranslation can stop it. */
    private var speakingLanguage: SupportedLanguage? = null

    companion object {
        /** Message for a recording that held no audio, which the SDK reports as the code "7". */
        const val NOTHING_RECORDED =
            "Sorry, unable to translate. Please ensure clear audio and speak in your chosen language"

        /**
         * Lets code outside the class reset one item's play state through the private
         * resetPlayState.
         */
        @JvmStatic
        fun `_access$resetPlayState`(viewModel: TranslateScreenViewModel, item: ConverseItem) =
            viewModel.resetPlayState(item)
    }

    init {
        // Side one takes the app's language code, or English when the SDK lists no language with
        // that code.
        val languages = jioTranslate.listOfSupportedLanguage
        userOneSelectedLang.value =
            languages.find { it.languageCode == preferenceHelper.getLanguageCode() } ?: SupportedLanguage.English
        // Side two takes the stored converse language, else the SDK's Hindi entry, else the Hindi
        // constant. If both sides end up with the same code, for example Hindi and Hindi, side two
        // becomes the first SDK language with a different code, or English if the list has none.
        val two = languages.find { it.languageCode == preferenceHelper.getConverseToLanguage() }
            ?: languages.find { it.languageCode == SupportedLanguage.Hindi.languageCode } ?: SupportedLanguage.Hindi
        // Both speakers need different languages.
        userTwoSelectedLang.value = if (two.languageCode != userOneSelectedLang.value.languageCode) two
        else languages.find { it.languageCode != two.languageCode } ?: SupportedLanguage.English
        // A recording from side one is translated into side two's language, so that language is
        // the first target.
        targetLanguageState.value = userTwoSelectedLang.value
    }

    /**
     * The limit is the SDK singleton's voiceLimit, or 5 when the singleton has none.
     */
    private fun proCounter() = ProCounter(
        HelperClass.isNonJioUser(preferenceHelper),
        preferenceHelper.converseTranslationCount,
        JioTranslateUiKitSingleton.getInstance().voiceLimit ?: 5
    )

    /**
     * Maps a side flag to that side's selected language. Callers pass !isUserOne to get the other
     * side.
     */
    private fun language(isUserOne: Boolean) =
        if (isUserOne) userOneSelectedLang.value else userTwoSelectedLang.value

    private fun audioState(isUserOne: Boolean) = if (isUserOne) userOneAudioState else userTwoAudioState

    /** True, and the pro prompt shown, when a non-Jio user has used up the voice limit. */
    fun checkNonJioUser(): Boolean {
        // Below the limit this returns false, so callers carry on and no prompt is shown.
        if (!translationLimitHelper.isConverseTranslationLimitReached()) return false
        showProErrorState.value = true
        return true
    }

    fun hideProError() {
        showProErrorState.value = false
    }

    fun dismissError() {
        errorState.value = null
    }

    /**
     * Starts recording for one side; language is that side's language when the screen passes it,
     * otherwise the side's selected one. A placeholder bubble shows while the side speaks.
     */
    fun startTextTranslationRecording(isUserOne: Boolean, language: Any?) {
        // At the limit the pro prompt is up and nothing records.
        if (checkNonJioUser()) return
        // Any argument that is not a SupportedLanguage, including null, falls back to the side's
        // selected language.
        val lang = language as? SupportedLanguage ?: language(isUserOne)
        // The other side's language is used only to name the placeholder's target.
        val other = language(!isUserOne)
        (if (isUserOne) userOneRecording else userTwoRecording).value = true
        // Other taps stay blocked until stop, or a stop event, restores them.
        enableClicks.value = false
        // Ties the SDK events that follow to this side.
        recordingSideIsUserOne = isUserOne
        // The placeholder is prepended, so it sits at the newest end of the list.
        converseItems.update {
            listOf(ConverseItem(text = "", translatedText = "", translatedLanguage = other.languageName,
                isSpeaking = true, language = lang.languageName, isUserOne = isUserOne)) + it
        }
        // The SDK recording starts on the IO dispatcher through StartRecordingTask.
        viewModelScope.launch(Dispatchers.IO) { StartRecordingTask(this@TranslateScreenViewModel, lang).run() }
    }

    /** Stops one side's recording; the recognised text arrives through handleTextTranslationEvents. */
    fun stopTextTranslationRecording(isUserOne: Boolean) {
        (if (isUserOne) userOneRecording else userTwoRecording).value = false
        // Other taps come back at once, but the microphones stay off until the recording's result
        // or failure. This stops a second recording from overlapping the first one's recognition.
        enableClicks.value = true
        enableMicClicks.value = false
        // The stop carries the side's selected language and the live-speech preference. Results go
        // to a TranslateScreenCallbacks wrapping this view model.
        jioTranslate.stopTextTranslationRecording(language(isUserOne), TranslateScreenCallbacks(this),
            preferenceHelper.isLiveSpeechTranslation())
    }

    fun setRecordingInProgress(inProgress: Boolean) {
        // This flag lives on the SDK singleton, so it is shared beyond this view model.
        JioTranslateUiKitSingleton.getInstance().isRecordingInProgress = inProgress
    }

    /** What the SDK reports about a recording: interim text, the final text or an error. */
    fun handleTextTranslationEvents(state: TextTranslationState) {
        // With no side recording (after a result, a failure or stopTranslation), the event is
        // dropped.
        val isUserOne = recordingSideIsUserOne ?: return
        when (state) {
            is SpeakingInputLanguage -> if (state.isLiveTranslation && !state.isFinalText) {
                updatePlaceholder(state.speakingText)
            } else {
                translateRecording(isUserOne, state.speakingText)
            }
            is LiveTextTranslationSuccess -> updatePlaceholder(state.translateText)
            is TextTranslationSuccess -> translateRecording(isUserOne, state.translateText)
            is TextTranslationError -> failRecording(if (state.message == "7") NOTHING_RECORDED else state.message)
            // A limit or live stop closes both microphones and restores taps. The recording side
            // and the microphone lock are left as they are.
            TextTranslationLimitStopState, TextTranslationLiveStopState -> {
                userOneRecording.value = false
                userTwoRecording.value = false
                enableClicks.value = true
            }
        }
    }

    /**
     * Only items with isSpeaking change, and blank text keeps the previous placeholder.
     */
    private fun updatePlaceholder(text: String) = converseItems.update { items ->
        items.map { if (it.isSpeaking && text.isNotBlank()) it.copy(speakingPlaceHolder = text) else it }
    }

    private fun failRecording(message: String) {
        // Clearing the side first turns any further event for this recording into a no-op.
        recordingSideIsUserOne = null
        // Removes the placeholder; finished items stay.
        converseItems.update { items -> items.filterNot { it.isSpeaking } }
        enableMicClicks.value = true
        // The screen shows this through errorMessage until dismissError clears it.
        errorState.value = message
    }

    private fun translateRecording(isUserOne: Boolean, text: String) {
        // Empty or whitespace-only text ends as the no-audio failure.
        if (text.isBlank()) return failRecording(NOTHING_RECORDED)
        // The side is cleared before translating. A second final event for the same recording,
        // such as TextTranslationSuccess after a final SpeakingInputLanguage, is then ignored.
        recordingSideIsUserOne = null
        val from = language(isUserOne)
        val to = language(!isUserOne)
        sourceTextState.value = text
        targetLanguageState.value = to
        viewModelScope.launch(Dispatchers.IO) {
            var failed: String? = null
            // Takes the flow's first value. An exception, or a flow that ends without a value,
            // gives null. The SDK's error callback may have stored a message in failed before this
            // point.
            val translated = runCatching {
                jioTranslate.translateText(text, from, to, "Converse", "Converse") { failed = it }.first()
            }.getOrNull()
            // On a null result, the SDK's message is shown if it sent one, otherwise
            // NOTHING_RECORDED.
            if (translated == null) return@launch failRecording(failed ?: NOTHING_RECORDED)
            (if (isUserOne) userOneText else userTwoText).value = text
            (if (isUserOne) userTwoText else userOneText).value = translated
            // The remaining count is computed before this translation is counted, hence the -1.
            // With a total of 5 and counter 2 it gives 2; at counter 5 it would be -1 and is held
            // at 0.
            val item = ConverseItem(text = text, translatedText = translated, translatedLanguage = to.languageName,
                isSpeaking = false, language = from.languageName, isUserOne = isUserOne,
                remainingTranslations = (proCounterData.value.totalCount - proCounterData.value.counter - 1).coerceAtLeast(0))
            // The placeholder is removed and the new item prepended in a single update, so the
            // list never shows both.
            converseItems.update { items -> listOf(item) + items.filterNot { it.isSpeaking } }
            enableMicClicks.value = true
            // Counts the translation. The callback rebuilds proCounterData from the stored count.
            translationLimitHelper.addConverseTranslation { proCounterData.value = proCounter() }
            // Transliteration runs only when the singleton's flag is exactly true; null counts as
            // off.
            if (JioTranslateUiKitSingleton.getInstance().transliterationEnabled == true) {
                TextTransliterationCoroutine(this@TranslateScreenViewModel, text, from).transliterate(translated)
            }
            // Speaks the new translation at once, and this coroutine stays open until the speech
            // flow ends.
            speak(item)
        }
    }

    /** Plays an item's translation, or stops it when it is already playing or loading. */
    fun toggleAudio(item: ConverseItem) {
        // Every play-state change replaces items with copies, so the screen's item can be stale;
        // the current copy found by id decides. If the id is unknown, the passed item is used.
        val current = converseItems.value.find { it.id == item.id } ?: item
        // While loading or playing, a tap stops the last speech language and resets the item to
        // idle.
        if (current.audioPlayState != AudioPlayInitial) {
            speakingLanguage?.let { jioTranslate.stopTextToSpeech(it) }
            resetPlayState(current)
        } else {
            viewModelScope.launch(Dispatchers.IO) { speak(current) }
        }
    }

    private suspend fun speak(item: ConverseItem) {
        // Uses the SDK language whose name matches the item's target, or the other side's current
        // language if none matches.
        val language = jioTranslate.listOfSupportedLanguage.find { it.languageName == item.translatedLanguage }
            ?: language(!item.isUserOne)
        // Remembered so that toggleAudio and stopTranslation can stop this speech.
        speakingLanguage = language
        updatePlayState(item, AudioPlayLoading)
        // The female voice flag is true only when the singleton's selected gender is FEMALE.
        jioTranslate.textToSpeech(language, item.translatedText,
            JioTranslateUiKitSingleton.instance.selectedGender == Gender.FEMALE, "Converse") { state ->
            when (state) {
                is TextToSpeechStarted -> updatePlayState(item, AudioPlayPlaying)
                // Success, error or cancel returns the item to idle, and other states change
                // nothing. A flow that throws is also reset by catch. collect suspends until the
                // speech flow ends.
                TexToSpeechSuccess, is TextToSpeechError, is TextToSpeechCancelError -> resetPlayState(item)
                else -> {}
            }
        }.catch { resetPlayState(item) }.collect()
    }

    /**
     * Only the item with the same id changes; if nothing matches, the list stays as it was.
     */
    fun updatePlayState(item: ConverseItem, state: AudioPlayState) = converseItems.update { items ->
        items.map { if (it.id == item.id) it.copy(audioPlayState = state) else it }
    }

    private fun resetPlayState(item: ConverseItem) = updatePlayState(item, AudioPlayInitial)

    /** Speaks text on one side of the two-window screen; a second tap while it plays stops it. */
    fun textToSpeech(language: SupportedLanguage, text: String, isUserOne: Boolean) {
        // A second tap while loading or playing stops speech in the passed language and resets the
        // side.
        if (audioState(isUserOne).value != AudioPlayInitial) {
            jioTranslate.stopTextToSpeech(language)
            return resetAudioState(isUserOne)
        }
        speakingLanguage = language
        audioState(isUserOne).value = AudioPlayLoading
        // Speech runs on IO through SpeechTask. The side stays loading until onSpeechError moves
        // it on.
        viewModelScope.launch(Dispatchers.IO) { SpeechTask(this@TranslateScreenViewModel, language, text, isUserOne).run() }
    }

    /** Every speech state of a side ends here: started marks it playing, an end or error resets it. */
    fun onSpeechError(state: Any?, isUserOne: Boolean) {
        when (state) {
            is TextToSpeechStarted -> audioState(isUserOne).value = AudioPlayPlaying
            // A thrown error counts as an end, just like success or a cancel.
            TexToSpeechSuccess, is TextToSpeechError, is TextToSpeechCancelError, is Throwable ->
                resetAudioState(isUserOne)
            else -> {}
        }
    }

    fun resetAudioState(isUserOne: Boolean) {
        audioState(isUserOne).value = AudioPlayInitial
    }

    fun transliterateText(
        text: String,
        sourceLanguage: String,
        targetLanguage: String,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        // Runs TransliterateTranslateTask on IO. Its result reaches only the passed callbacks.
        viewModelScope.launch(Dispatchers.IO) {
            TransliterateTranslateTask(this@TranslateScreenViewModel, text, sourceLanguage, targetLanguage,
                onSuccess, onError).run()
        }
    }

    /** Stores the transliteration (targetLanguageName; null when it failed) on the matching item. */
    fun saveTranslation(
        events: MutableSharedFlow<ConverseItem>,
        text: String,
        translatedText: String,
        sourceLanguageName: String,
        targetLanguageName: String?
    ) {
        // Only the first match in list order (the newest) gets the transliteration, so older
        // copies of a repeated phrase keep their old value.
        var saved: ConverseItem? = null
        converseItems.update { items ->
            items.map {
                if (saved == null && it.text == text && it.translatedText == translatedText) {
                    it.copy(transliteratedText = targetLanguageName).also { item -> saved = item }
                } else it
            }
        }
        // With no matching item, nothing is sent on events.
        saved?.let { events.tryEmit(it) }
        // Emits true when a transliteration arrived and false when targetLanguageName is null.
        transliterationEvents.tryEmit(targetLanguageName != null)
    }

    /** The result is in: the microphones take the next recording. */
    fun startLiveTranslation() {
        // Only the microphone lock is lifted; the recording flags and enableClicks are untouched.
        enableMicClicks.value = true
    }

    /** Leaves the screen idle: no recording, no speech. */
    fun stopTranslation() {
        // Cleared first, so events still arriving from the SDK are dropped.
        recordingSideIsUserOne = null
        listOf(true, false).forEach { isUserOne ->
            val recording = if (isUserOne) userOneRecording else userTwoRecording
            if (recording.value) {
                recording.value = false
                // Each open recording is stopped with an empty callback, so no result comes back
                // for it.
                jioTranslate.stopTextTranslationRecording(language(isUserOne), {}, preferenceHelper.isLiveSpeechTranslation())
            }
            resetAudioState(isUserOne)
        }
        // Stops only the last-started speech language, and does nothing when no speech has
        // started.
        speakingLanguage?.let { jioTranslate.stopTextToSpeech(it) }
        // Placeholders are removed, and every remaining item's play state goes back to idle.
        converseItems.update { items ->
            items.filterNot { it.isSpeaking }.map { it.copy(audioPlayState = AudioPlayInitial) }
        }
        enableClicks.value = true
        enableMicClicks.value = true
        // Also clears the recording flag on the SDK singleton.
        setRecordingInProgress(false)
    }

    /**
     * The guide shows only while the stored flag is false; setUserGuideDone stores true.
     */
    fun displayUserGuide(): Boolean =
        preferenceHelper.displayTextTranslationUserGuide(UserGuideScreenName.CONVERSE_SCREEN) == false

    fun setUserGuideDone() {
        showGuide = false
        // The choice is persisted, so later instances start with showGuide false.
        preferenceHelper.setDisplayTextTranslationUserGuide(UserGuideScreenName.CONVERSE_SCREEN, true)
    }

    /** A tap on the guide's overlay ends the guide. */
    fun setGuideState() = setUserGuideDone()

    override fun onCleared() {
        // Leaving the screen closes any open microphone and any playing speech.
        stopTranslation()
        super.onCleared()
    }
}
