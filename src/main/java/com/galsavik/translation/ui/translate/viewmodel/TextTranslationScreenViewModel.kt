/*
 * Drives a text translation screen. It keeps the input and output texts, the two selected
 * languages, per-side speech state, suggestions and a word-usage counter in StateFlows, and gives
 * the screen read-only views of them. Edits enter through updateInputTextValue, which checks and
 * stores the text. A collector started by restartLiveTranslation waits out a quiet period, then
 * proceedWithTranslation, handleInputTranslation and translateInput check the word limit and write
 * the translation. History saves are skipped when they repeat the last saved values and can star
 * the returned message id, while app-wide favourite, delete and tab events reset that memory or
 * stop speech.
 */
package com.galsavik.translation.ui.translate.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.translate.jobs.HistoryCollector
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.jiotranslate.translate.text.model.DetectLanguageSuccess
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.localdb.suggestions.SuggestionRepository
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.history.HistoryRepository
import com.galsavik.translation.network.api.history.model.SaveHistoryRequest
import com.galsavik.translation.network.api.history.model.ToggleFavouriteRequest
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.api.profile.model.RealmSuggestionModel
import com.galsavik.translation.network.api.profile.model.UserReportRequest
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.ui.helper.ProCounter
import com.galsavik.translation.reveal.RevealState
import com.galsavik.translation.ui.translate.helper.model.TextTranslationRevealStates
import com.galsavik.translation.ui.userguide.revealOnScreen
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import com.galsavik.translation.ui.translate.model.DetectLanguageUIState
import com.galsavik.translation.util.Gender
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.TabName
import com.galsavik.translation.util.TranslationLimitHelper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State is kept in private MutableStateFlow or MutableSharedFlow fields, each paired with a
 * read-only view that a getter further down returns. All background work is launched in
 * viewModelScope, so it ends when the ViewModel is cleared.
 */
class TextTranslationScreenViewModel(
    internal val appNavigator: AppNavigator,
    internal val jioTranslate: JioTranslate,
    private val preferenceHelper: JtPreferenceHelper,
    private val firebaseAnalyticsManager: FirebaseAnalyticsManager,
    private val translationLimitHelper: TranslationLimitHelper,
    private val suggestionRepository: SuggestionRepository,
    internal val historyRepository: HistoryRepository,
    private val profileRepository: ProfileRepository
) :
    ViewModel() {

    /**
     * These are app-wide event streams shared with other screens, and init subscribes to each of
     * them for the life of this ViewModel.
     */
    private val translationHistoryEvents =
        JioTranslationUiKit.sharedFlowModule.translationHistoryFlowEvent.events
    private val tabChangeEvents =
        JioTranslationUiKit.sharedFlowModule.tabChangeSharedFlowEvent.events
    internal val favouritesEvents =
        JioTranslationUiKit.sharedFlowModule.favouritesFlowEvent.events
    private val deleteHistoryEvents =
        JioTranslationUiKit.sharedFlowModule.deleteHistoryFlowEvent.events

    // --- Active coroutine jobs ---
    private var translationJob: Job? = null
    /**
     * Holds the last translateInput launch. A new translation cancels it, so a slower older reply
     * can't overwrite a newer one.
     */
    private var outputTranslationJob: Job? = null
    /**
     * Holds the inputTextFlow collector started by restartLiveTranslation. It is replaced on each
     * restart and cancelled when live translation is switched off.
     */
    private var liveTranslationJob: Job? = null
    private var languageDetectionJob: Job? = null
    /**
     * Holds the language of the speech currently loading or playing. When it is null there is
     * nothing to stop, and stopTextToSpeech returns at once.
     */
    private var textToSpeechLanguage: SupportedLanguage? = null
    /**
     * While this is true, proceedWithTranslation ignores input changes. It is set through
     * setDetectLanguageDiscarded(true) and cleared when the input becomes blank, user one's
     * language changes or a detected language is applied.
     */
    private var detectLanguageDiscarded = false
    /**
     * When this is true, the suspend saveHistory returns without saving. updateInputTextValue
     * clears it on every edit.
     */
    internal var historySaveSuppressed = false
    /**
     * Holds the values of the last history save request, which saveHistory(addFav) compares
     * against to skip repeats. Favourites and delete-history events clear it so the next save goes
     * through.
     */
    internal var lastHistoryData: HistoryData? = null
    /**
     * Holds the message id returned by the last successful history save, and the favourite star
     * toggles this id.
     */
    internal var lastFavouriteText: String? = null
    /**
     * Holds the target language of the last finished translation or swap. saveHistory uses it as
     * the "to" language and falls back to Hindi when it is null; blank input and a user-one
     * language change set it to null.
     */
    internal var lastSwappedLanguage: SupportedLanguage? = null

    // --- State flows ---
    internal val inputTextState = MutableStateFlow("")
    private val inputTextFlow = inputTextState.asStateFlow()
    internal val outputTextState = MutableStateFlow("")
    private val outputTextFlow = outputTextState.asStateFlow()

    internal val userOneLanguageState = MutableStateFlow<SupportedLanguage>(SupportedLanguage.English)
    private val userOneLanguageFlow = userOneLanguageState.asStateFlow()
    internal val userTwoLanguageState = MutableStateFlow<SupportedLanguage>(SupportedLanguage.Hindi)
    private val userTwoLanguageFlow = userTwoLanguageState.asStateFlow()
    /**
     * Each side's audio moves from AudioPlayInitial to Loading to Playing, and returns to Initial
     * when speech ends or is stopped.
     */
    private val userOneAudioState = MutableStateFlow<AudioPlayState>(AudioPlayInitial)
    private val userOneAudioFlow = userOneAudioState.asStateFlow()
    private val userTwoAudioState = MutableStateFlow<AudioPlayState>(AudioPlayInitial)
    private val userTwoAudioFlow = userTwoAudioState.asStateFlow()
    internal val errorMessageState = MutableStateFlow<String?>(null)
    private val errorMessageFlow = errorMessageState.asStateFlow()

    /**
     * These shared flows have no replay, so a value emitted while the screen isn't collecting is
     * lost rather than kept for later collectors.
     */
    internal val detectLanguageUiEvents = MutableSharedFlow<DetectLanguageUIState>()
    private val detectLanguageUiFlow = detectLanguageUiEvents.asSharedFlow()
    internal val detectedLanguageEvents = MutableSharedFlow<Pair<String, String>>()
    private val detectedLanguageFlow = detectedLanguageEvents.asSharedFlow()
    private val unsupportedLanguageEvents = MutableSharedFlow<String>()
    private val unsupportedLanguageFlow = unsupportedLanguageEvents.asSharedFlow()
    internal val undetectedLanguageEvents = MutableSharedFlow<String>()
    private val undetectedLanguageFlow = undetectedLanguageEvents.asSharedFlow()

    private val inputTransliterationState = MutableStateFlow<String?>(null)
    private val inputTransliterationFlow = inputTransliterationState.asStateFlow()
    private val outputTransliterationState = MutableStateFlow<String?>(null)
    private val outputTransliterationFlow = outputTransliterationState.asStateFlow()
    /**
     * The counter starts from the stored translation count and the text limit, using 0 when the
     * singleton has no limit. updateInputTextValue replaces it as the word count changes.
     */
    private val proCounterState = MutableStateFlow(
        ProCounter(
            HelperClass.isNonJioUser(preferenceHelper),
            preferenceHelper.textTranslationCount,
            JioTranslateUiKitSingleton.getInstance().getTextLimit() ?: 0
        )
    )
    private val proCounterFlow = proCounterState.asStateFlow()
    /**
     * translateInput emits true here when the word limit blocks a translation, and
     * resetShowProError emits false.
     */
    internal val showProErrorEvents = MutableSharedFlow<Boolean>()
    private val showProErrorFlow = showProErrorEvents.asSharedFlow()
    /**
     * This starts false, so the collector launched in init passes nothing on until
     * setLiveTranslationEnabled reads the preference as true.
     */
    private val liveTranslationState = MutableStateFlow(false)
    private val liveTranslationFlow = liveTranslationState.asStateFlow()
    /**
     * Holds a pair of (added, message id), set once a favourite request completes and reset on
     * every input edit.
     */
    internal val favouriteAddedState = MutableStateFlow(Pair(false, ""))
    private val favouriteAddedFlow = favouriteAddedState.asStateFlow()

    // --- Input tracking ---
    private var lastTranslatedText = ""
    /**
     * previousInputText is the text from the previous updateInputTextValue call and is used to
     * count the words an edit added or removed. lastTranslatedText is the text last sent for
     * translation, and translateInput uses it to count only new words against the limit.
     */
    private var previousInputText = ""

    // ASCII, Devanagari, Extended Arabic-Indic, Arabic-Indic and fullwidth digits
    private val digitCodePoints =
        (48..57) + (2406..2415) + (1776..1785) + (1632..1641) + (65296..65305)

    // Latin-1 symbols, general punctuation, CJK punctuation, currency, letterlike, number forms,
    // arrows, math operators, technical, box drawing, geometric shapes and misc symbols
    private val symbolCodePoints =
        (161..172) + (174..255) + (8192..8303) + (12288..12351) + (8352..8399) + (8448..8527) +
            (8528..8591) + (8592..8703) + (8704..8959) + (8960..9215) + (9472..9599) +
            (9632..9727) + (9728..9983)

    // ASCII space and punctuation
    private val punctuationCodePoints = (32..47) + (58..64) + (91..96) + (123..126)

    /**
     * This is the running word counter for the session, starting from the stored
     * textTranslationCount. updateInputTextValue adds each edit's word difference to it.
     */
    private val translationCountState = MutableStateFlow(0)
    /**
     * suggestionsState is the filtered view of allSuggestionsState for the current input, and
     * allSuggestionsState is the whole stored list.
     */
    private val suggestionsState = MutableStateFlow<List<RealmSuggestionModel>>(listOf())
    private val allSuggestionsState = MutableStateFlow<List<RealmSuggestionModel>>(listOf())
    private val suggestionsFlow = suggestionsState.asStateFlow()

    companion object {
        const val TAG = "TranslateScreenViewModel"
    }

    init {
        // A stored code with no match in the supported list falls back to English.
        val userOneLanguage =
            jioTranslate.listOfSupportedLanguage
                .find { it.languageCode == preferenceHelper.getLanguageCode() }
                ?: SupportedLanguage.English
        userOneLanguageState.value = userOneLanguage

        val toLanguageCode = preferenceHelper.getTextToLanguage()
        // User two's language is restored only when a "to" language was stored; otherwise it keeps
        // the Hindi default.
        if (toLanguageCode != null) {
            val userTwoLanguage =
                jioTranslate.listOfSupportedLanguage.find { it.languageCode == toLanguageCode }
                    ?: SupportedLanguage.Hindi
            if (userOneLanguageState.value.languageCode == userTwoLanguage.languageCode) {
                // Both sides would use the same language, so pick the first other one
                val otherLanguage =
                    jioTranslate.listOfSupportedLanguage
                        .find { it.languageCode != userTwoLanguage.languageCode }
                        ?: SupportedLanguage.English
                userTwoLanguageState.value = otherLanguage
                // This writes the replacement back to the singleton so the stored "to" language no
                // longer clashes with user one. The other branch leaves the stored value as it is.
                updateUserTwoLanguage(userTwoLanguageState.value)
            } else {
                userTwoLanguageState.value = userTwoLanguage
            }
            getAllSuggestions()
        }

        viewModelScope.launch {
            // A history entry picked elsewhere is loaded back into the tab; any later save attempt
            // is then skipped until the input text changes.
            translationHistoryEvents.collect(HistoryCollector(this@TextTranslationScreenViewModel))
        }
        viewModelScope.launch {
            // Switching to another tab stops any speech in progress.
            tabChangeEvents.collect { stopTextToSpeech() }
        }

        // The input collector starts here even though live translation is still off, and
        // proceedWithTranslation drops every text until it is turned on.
        restartLiveTranslation()
        translationCountState.value = preferenceHelper.textTranslationCount

        viewModelScope.launch {
            // After a favourites change, the next save is not compared against the previous one
            // and is sent again.
            favouritesEvents.collect { lastHistoryData = null }
        }
        viewModelScope.launch {
            deleteHistoryEvents.collect {
                // Deleting history also forgets the saved message id, so a later identical save is
                // sent again instead of starring the old id.
                lastHistoryData = null
                lastFavouriteText = null
            }
        }
        viewModelScope.launch {
            // A StateFlow hands its current value to a new collector, so this loads suggestions
            // once at start and again on every change of user one's language.
            userOneLanguageFlow.collect { getAllSuggestions() }
        }
    }

    /**
     * Replaces the full suggestion list with the first emission of the repository's flow. A null
     * flow or a null list gives an empty list.
     */
    internal fun getAllSuggestions() {
        viewModelScope.launch {
            allSuggestionsState.value = suggestionRepository.getAllSuggestions()?.first() ?: listOf()
        }
    }

    private fun handleTranslationErrors(message: String) {
        viewModelScope.launch(Dispatchers.Main) {
            with(HelperClass) { JioTranslationUiKit.context.showToast(message) }
        }
    }


    /**
     * This is the gate between the live collector and translation: nothing is translated while
     * detection is discarded or live translation is off. Languages are read at call time, so a
     * language change made during the debounce delay still applies.
     */
    private fun proceedWithTranslation(text: String) {
        if (detectLanguageDiscarded || !liveTranslationState.value) return
        translationJob?.cancel()
        translationJob = viewModelScope.launch(Dispatchers.IO) {
            handleInputTranslation(text, userOneLanguageState.value, userTwoLanguageState.value)
        }
    }

    /**
     * Saves one entry and, on a Success emission, records the returned message id, starring it
     * straight away when addToFav is set. Other emissions are ignored, so lastFavouriteText keeps
     * its old value when a save fails.
     */
    internal suspend fun saveHistory(
        sourceText: String,
        translatedText: String,
        fromLang: String,
        toLang: String,
        addToFav: Boolean
    ) {
        // Nothing is saved for a fully empty pair, or while saves are suppressed after
        // history-loaded text.
        if ((sourceText.isEmpty() && translatedText.isEmpty()) || historySaveSuppressed) return
        val saveHistoryRequest = SaveHistoryRequest(
            sourceText,
            translatedText, fromLang, toLang
        )
        historyRepository.saveHistory(saveHistoryRequest).collect {
            // The saved entry's id is what the star marks.
            if (it !is Resource.Success) return@collect
            lastFavouriteText = it.data.data?.messageId
            if (addToFav) {
                lastFavouriteText?.let { text -> toggleFavourite(text) }
            }
        }
    }

    /**
     * Toasts must be shown on the main thread, so this switches to Dispatchers.Main whichever
     * thread the caller is on.
     */
    private fun showErrorToast(message: String) {
        viewModelScope.launch(Dispatchers.Main) {
            with(HelperClass) { JioTranslationUiKit.context.showToast(message) }
        }
    }

    /**
     * It receives the saved message id despite the parameter name, and always asks for it to be
     * marked as a favourite. favouriteAddedState is set only after the request flow has completed.
     */
    private fun toggleFavourite(sourceText: String) {
        viewModelScope.launch(Dispatchers.IO) {
            historyRepository.toggleFavourite(ToggleFavouriteRequest(sourceText, true)).collect()
            favouriteAddedState.value = Pair(true, sourceText)
        }
    }

    private fun transliterateInput(
        text: String,
        onSuccess: (result: String) -> Unit,
        onError: (error: String) -> Unit
    ) {
        val toLanguageCode = userOneLanguageState.value.jioTranslateWebName
        transliterateText(
            text,
            "English",
            toLanguageCode,
            onSuccess,
            onError
        )
    }

    private fun transliterateText(
        text: String,
        fromLangCode: String,
        toLangCode: String,
        onSuccess: (result: String) -> Unit, onError: (error: String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            jioTranslate.transliterateText(
                text,
                fromLangCode,
                toLangCode,
                onSuccess,
                onError
            )
        }
    }

    /**
     * Checks the word limit against the newly added words only, then sends the whole text for
     * translation.
     */
    private fun translateInput(
        text: String,
        sourceLang: SupportedLanguage,
        targetLang: SupportedLanguage,
    ) {
        var textToTranslate = text

        // Example: with lastTranslatedText "hello world" and text "hello world how", the first
        // "hello" and the first "world" are removed, leaving "  how". That is trimmed to "how", so
        // wordCount is 1 and only one word is added to the stored count.
        lastTranslatedText.split(" ").forEach { lastTranslatedWord ->
            textToTranslate = textToTranslate.replaceFirst(
                lastTranslatedWord,
                ""
            )
        }
        textToTranslate = textToTranslate.trim().trim()

        val currentWords =
            textToTranslate.split("\\s+".toRegex()).filter { it.isNotEmpty() }
        val wordCount = currentWords.size
        val totalWords = preferenceHelper.textTranslationCount + wordCount

        // Only users for whom isNonJioUser returns true are limited. They are blocked when the
        // helper reports the limit reached or when the new total would exceed the text limit, and
        // a missing limit counts as 0.
        if (HelperClass.isNonJioUser(preferenceHelper)) {
            if (translationLimitHelper.isTextTranslationLimitReached() ||
                totalWords > (JioTranslateUiKitSingleton.getInstance().getTextLimit() ?: 0)
            ) {
                viewModelScope.launch { showProErrorEvents.emit(true) }
                // Returning here leaves lastTranslatedText unchanged, so the same words are
                // counted again on the next attempt.
                return
            }
        }

        // This is recorded before the launch so the next call counts only words typed after this
        // one.
        lastTranslatedText = text
        val start = System.currentTimeMillis()
        outputTranslationJob?.cancel()
        outputTranslationJob = viewModelScope.launch(Dispatchers.IO) {
            // Only the first emission of the translate flow is used.
            val translatedText = jioTranslate.translateText(text, sourceLang, targetLang, "Text", "Text") {}.first()
            outputTextState.value = translatedText
            // Marks the language the output belongs to, which saveHistory later reads as the "to"
            // language.
            lastSwappedLanguage = targetLang
            // Logs the new word count and the request time in milliseconds.
            firebaseAnalyticsManager.logTextTranslation(wordCount, System.currentTimeMillis() - start)
        }
    }

    private fun filterSuggestions(text: String) {
        // This function filters the local list-based on the user input and updates the UI state.
        val filteredList = allSuggestionsState.value.filter { suggestion ->
            suggestion.suggestionString?.trim()?.lowercase()?.contains(
                text.trim().lowercase()
            ) == true && !suggestion.suggestionString.equals(text)
        }

        // The list is reversed so the last stored suggestions come first. Matching trims and
        // ignores case, but the exact-match exclusion does neither, so input "Hello " still lists
        // "hello", and blank input lists every suggestion with a non-null string.
        suggestionsState.value = filteredList.reversed()
    }

    /**
     * Blank text clears the output instead of translating. Detection runs first only when live
     * translation is off and the singleton enables it, and whether detection returns a language or
     * not, the text is then translated with the languages passed in.
     */
    private fun handleInputTranslation(
        text: String,
        sourceLang: SupportedLanguage,
        targetLang: SupportedLanguage
    ) {

        if (text.trim().isEmpty()) {
            outputTextState.value = ""
            lastSwappedLanguage = null
            return
        }

        if (!liveTranslationState.value && JioTranslateUiKitSingleton.getInstance()
                .isLanguageDetectionEnabled == true
        ) {
            handleLanguageDetection(
                text,
                { translateInput(text, sourceLang, targetLang) },
                { setDetectLanguageDiscarded(true) },
                { detectedText -> translateInput(detectedText, sourceLang, targetLang) }
            )
        } else {
            translateInput(text, sourceLang, targetLang)
        }
    }

    /**
     * Wraps the callback-based detectLanguage in a CompletableDeferred so the coroutine can wait
     * for the result. Any result other than DetectLanguageSuccess completes with null and calls
     * onError with the original text; otherwise onSuccess receives the language name.
     */
    private fun handleLanguageDetection(
        text: String,
        onSuccess: (selectedLanguage: String) -> Unit,
        onDiscarded: (text: String) -> Unit,
        onError: (errorMessage: String) -> Unit
    ) {
        viewModelScope.launch {
            val detected = CompletableDeferred<String?>()
            jioTranslate.detectLanguage("google", text) { detected.complete((it as? DetectLanguageSuccess)?.language) }
            val languageName = detected.await()
            if (languageName == null) onError(text) else onSuccess(languageName)
        }
    }

    /**
     * Rebuilds the input collector. collectLatest cancels a pending delay when new text arrives,
     * so text is passed on only after it stays unchanged for the whole period. That period is 0 ms
     * when live translation triggers on spaces, otherwise the configured threshold or 1000 ms.
     */
    private fun restartLiveTranslation() {
        val period =
            if (JioTranslateUiKitSingleton.getInstance().getLiveTranslationEnabledOnSpaces()) {
                0L
            } else {
                JioTranslateUiKitSingleton.getInstance().getLiveTranslationEnabledOnTime()
                    ?.getThresholdInMillis() ?: 1000L
            }
        // The old collector is cancelled first so two collectors never translate the same input.
        liveTranslationJob?.cancel()
        liveTranslationJob =
            viewModelScope.launch(Dispatchers.IO) {
                inputTextFlow.collectLatest { text ->
                    delay(period)
                    proceedWithTranslation(text)
                }
            }
    }

    internal fun resetAudioState(forUserOne: Boolean) {
        when {
            forUserOne -> userOneAudioState.update { AudioPlayInitial }
            else -> userTwoAudioState.update { AudioPlayInitial }
        }
    }

    /**
     * Builds the entry from what is on screen now. If it matches the last requested save, no
     * request is made and addFav only stars the id already saved. Otherwise the data is recorded
     * before the request, so a repeat call made while the save is running is also skipped.
     */
    fun saveHistory(addFav: Boolean = false) {
        Log.e(TAG, "saveHistory:  $lastHistoryData")
        val sourceText = inputTextState.value
        val translatedText = outputTextState.value
        val fromLang = userOneLanguageState.value.languageName
        val toLang =
            lastSwappedLanguage?.languageName ?: SupportedLanguage.Hindi.languageName
        if (sourceText.isEmpty() && translatedText.isEmpty()) return

        val newData = HistoryData(sourceText, translatedText, fromLang, toLang)
        if (lastHistoryData?.isIdenticalTo(
                sourceText,
                translatedText,
                fromLang,
                toLang
            ) == true
        ) {
            if (addFav) {
                lastFavouriteText?.let { text -> toggleFavourite(text) }
            }
            return
        }

        lastHistoryData = newData
        viewModelScope.launch(Dispatchers.IO) {
            saveHistory(
                sourceText,
                translatedText,
                fromLang,
                toLang,
                addFav
            )
        }
    }

    /**
     * Handles every input edit: it resets the favourite and suppression flags, refreshes
     * suggestions and updates the counters, then checks the text. Rejected text never reaches
     * inputTextState, so the live collector never sees it, though the counters and
     * previousInputText have already been updated.
     */
    fun updateInputTextValue(text: String, isPasted: Boolean = false): Unit {
        favouriteAddedState.value = Pair(false, "")
        historySaveSuppressed = false
        filterSuggestions(text)
        // Blank input clears the output, the detection state and the translated-words baseline, so
        // the next text is counted in full.
        if (text.trim().isEmpty()) {
            outputTextState.value = ""
            lastSwappedLanguage = null
            setDetectLanguageDiscarded(false)
            resetDetectedLanguageState()
            languageDetectionJob?.cancel()
            lastTranslatedText = ""
            inputTransliterationState.value = null
            outputTransliterationState.value = null
        }

        // These are the word counts of the new text and of the previous one, and their difference
        // is the number of words this edit added or removed.
        val oldWords =
            text.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }.size
        val previousWords =
            previousInputText.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }.size
        val wordCountDiff = oldWords - previousWords
        // Example: with a stored count of 10 and a counter of 10, deleting a word gives a
        // difference of -1, so the counter stays at 10 rather than dropping below the stored
        // total. Adding two words gives 10 + 2 = 12, and proCounterState is rebuilt from that
        // total.
        translationCountState.value =
            if (translationCountState.value <= preferenceHelper.textTranslationCount && wordCountDiff < 0) preferenceHelper.textTranslationCount else {
                viewModelScope.launch {
                    proCounterState.value = ProCounter(
                        HelperClass.isNonJioUser(preferenceHelper),
                        translationCountState.value + wordCountDiff,
                        JioTranslateUiKitSingleton.getInstance().getTextLimit() ?: 0
                    )
                }
                translationCountState.value + wordCountDiff
            }
        previousInputText = text


        // A paste made with live translation and detection both on is sent for detection. Success
        // does nothing here, and failure puts the pasted text into errorMessageState. Pasted text
        // skips the character check and is stored.
        if (isPasted && liveTranslationState.value && JioTranslateUiKitSingleton.getInstance()
                .isLanguageDetectionEnabled == true
        ) {
            handleLanguageDetection(
                text,
                { },
                { setDetectLanguageDiscarded(true) },
                { message -> errorMessageState.value = message }
            )
        } else {
            // Every character must be a newline, fall inside user one's uniCodeRange, or appear in
            // the digit, symbol or punctuation lists, so a single letter outside the selected
            // language's range fails the whole text.
            val supportedLanguageRange = userOneLanguageState.value.uniCodeRange
            val isTextValid =
                text.all { char ->
                    char == '\n' || char.code in supportedLanguageRange.first..supportedLanguageRange.last || digitCodePoints.contains(
                        char.code
                    ) || symbolCodePoints.contains(char.code) || punctuationCodePoints.contains(
                        char.code
                    )
                }

            // Invalid text is rejected only when detection is explicitly disabled. When detection
            // is enabled or the setting is null, the text is accepted.
            if (isTextValid.not() && JioTranslateUiKitSingleton.getInstance()
                    .isLanguageDetectionEnabled == false
            ) {
                val message =
                    "Please enter text in selected language, " + userOneLanguageState.value.languageLocalName + "."
                showErrorToast(message)
                return
            }
        }
        // Storing the text is what triggers live translation, through the collector started in
        // restartLiveTranslation.
        inputTextState.value = text
    }

    fun clearData() {
        // Takes the blank-input path, which also clears the output, the detection state and the
        // baseline.
        updateInputTextValue("")
    }

    fun deleteAllSuggestions() {
        viewModelScope.launch {
            // The list is reloaded only after the delete flow has completed.
            suggestionRepository.deleteAllSuggestion()?.collect()
            getAllSuggestions()
        }
    }

    fun displayUserGuide(): Boolean = false

    /**
     * Points the first-use guide at the language selectors and the swap button that are on screen,
     * until [setUserGuideDone] has stored that it was gone through.
     */
    suspend fun showRevealIfNeeded(revealState: RevealState) {
        // The stored flag is compared with false, so a null result shows no guide either.
        if (preferenceHelper.displayTextTranslationUserGuide(UserGuideScreenName.TEXT_TRANSLATION_SCREEN) == false) {
            revealState.revealOnScreen(TextTranslationRevealStates.entries)
        }
    }

    fun getDetectLanguageUIState(): SharedFlow<DetectLanguageUIState> {
        return detectLanguageUiFlow
    }

    fun getDetectedLanguage(): SharedFlow<Pair<String, String>> {
        return detectedLanguageFlow
    }

    fun getErrorMessage(): StateFlow<String?> {
        return errorMessageFlow
    }

    fun getFavouriteAdded(): StateFlow<Pair<Boolean, String>> {
        return favouriteAddedFlow
    }

    fun getInputTextValue(): StateFlow<String> {
        return inputTextFlow
    }

    fun getInputTransliteratedText(): StateFlow<String?> {
        return inputTransliterationFlow
    }

    fun getOutputTranslatedText(): StateFlow<String> {
        return outputTextFlow
    }

    fun getOutputTransliteratedText(): StateFlow<String?> {
        return outputTransliterationFlow
    }

    fun getProCounterData(): StateFlow<ProCounter> {
        return proCounterFlow
    }

    fun getShowProError(): SharedFlow<Boolean> {
        return showProErrorFlow
    }

    fun getSuggestion(): StateFlow<List<RealmSuggestionModel>> {
        return suggestionsFlow
    }

    fun getUndetectedLanguage(): SharedFlow<String> {
        return undetectedLanguageFlow
    }

    fun getUnsupportedLanguage(): SharedFlow<String> {
        return unsupportedLanguageFlow
    }

    fun getUserOneAudioSpeaking(): StateFlow<AudioPlayState> {
        return userOneAudioFlow
    }

    fun getUserOneSelectedLang(): StateFlow<SupportedLanguage> {
        return userOneLanguageFlow
    }

    fun getUserTwoAudioSpeaking(): StateFlow<AudioPlayState> {
        return userTwoAudioFlow
    }

    fun getUserTwoSelectedLang(): StateFlow<SupportedLanguage> {
        return userTwoLanguageFlow
    }

    fun isLiveTranslationEnabled(): StateFlow<Boolean> {
        return liveTranslationFlow
    }

    fun navigateToHistory() {
        viewModelScope.launch(Dispatchers.IO) { appNavigator.navigateToHistory() }
    }

    override fun onCleared() {
        super.onCleared()
        liveTranslationJob?.cancel()
        translationJob?.cancel()
        languageDetectionJob?.cancel()
    }

    fun onDispose() {
        stopTextToSpeech()
    }

    /**
     * The emit calls here are launched because, with no buffer, emit suspends until every current
     * collector has taken the value.
     */
    fun resetDetectedLanguage() {
        viewModelScope.launch { detectedLanguageEvents.emit(Pair("", "")) }
    }

    fun resetDetectedLanguageState() {
        viewModelScope.launch { detectLanguageUiEvents.emit(DetectLanguageUIState.Idle) }
    }

    fun resetShowProError() {
        viewModelScope.launch { showProErrorEvents.emit(false) }
    }

    fun resetUnSupportedLanguage() {
        viewModelScope.launch { unsupportedLanguageEvents.emit("") }
    }

    fun resetUndetectedLanguage() {
        viewModelScope.launch { undetectedLanguageEvents.emit("") }
    }

    /**
     * Sends the feedback as a user report stamped with the current ISO time; the name is null when
     * no user info is stored. The response flow is collected only so that the request runs.
     */
    fun sendFeedback(feedback: String) {
        val userInfo = preferenceHelper.getUserInfo()

        val request = UserReportRequest(
            5, "Android", feedback, userInfo?.name,
            timestamp = HelperClass.getCurrentDateTimeInISO()
        )

        viewModelScope.launch(Dispatchers.IO) { profileRepository.sendReportMessage(request).collect() }
    }

    fun setDetectLanguageDiscarded(discard: Boolean) {
        detectLanguageDiscarded = discard
    }

    /**
     * Applies a language name from detection as user one's language and translates again. A name
     * not in the supported list becomes English. If it has the same initialLanguageCode as user
     * two, user two's name is emitted on undetectedLanguageEvents and nothing changes, so this
     * path never gives both sides the same language.
     */
    fun setDetectedLanguage(languageName: String, text: String) {
        setDetectLanguageDiscarded(false)

        val detectedLanguage =
            jioTranslate.listOfSupportedLanguage
                .find { it.languageName == languageName }
                ?: SupportedLanguage.English

        val detectedLangCode = detectedLanguage.initialLanguageCode

        val updatedLanguage = if (detectedLangCode == userTwoLanguageState.value.initialLanguageCode) {
            viewModelScope.launch {
                undetectedLanguageEvents.emit(userTwoLanguageState.value.languageName)
            }
            return
        } else {
            detectedLanguage
        }
        userOneLanguageState.value = updatedLanguage
        // Translates at once with the new pair instead of waiting for the live collector. If live
        // translation is off and detection is enabled, detection runs again first.
        handleInputTranslation(text, userOneLanguageState.value, userTwoLanguageState.value)
        resetDetectedLanguage()
        resetDetectedLanguageState()
    }

    /**
     * Enabling restarts the collector, which at once receives the current input and translates it
     * after the delay; disabling cancels the collector.
     */
    fun setLiveTranslationEnabled() {
        val enabled = preferenceHelper.isLiveTextTranslation()
        liveTranslationState.value = enabled
        if (liveTranslationState.value) restartLiveTranslation() else {
            liveTranslationJob?.cancel()
        }
    }

    fun setUserGuideDone() {
        preferenceHelper.setDisplayTextTranslationUserGuide(
            UserGuideScreenName.TEXT_TRANSLATION_SCREEN, true
        )
    }

    /**
     * The language is cleared before both sides are reset, so a second call returns at once. The
     * engine stop then runs on IO with the captured language.
     */
    fun stopTextToSpeech() {
        val language = textToSpeechLanguage ?: return
        textToSpeechLanguage = null
        resetAudioState(true)
        resetAudioState(false)
        viewModelScope.launch(Dispatchers.IO) { jioTranslate.stopTextToSpeech(language) }
    }

    /**
     * With no output there is nothing to swap, so both texts are cleared; otherwise input and
     * output trade places. The languages are exchanged in both cases, lastSwappedLanguage becomes
     * the new user two even when the texts were cleared, and the new input also reaches the live
     * collector.
     */
    fun swapLanguages() {
        val currentInput = inputTextState.value
        val currentOutput = outputTextState.value

        if (currentOutput.isEmpty()) {
            inputTextState.value = ""
            outputTextState.value = ""
            lastSwappedLanguage = null
        } else {
            inputTextState.value = currentOutput
            outputTextState.value = currentInput
        }

        val firstLanguage = userOneLanguageState.value
        userOneLanguageState.value = userTwoLanguageState.value
        userTwoLanguageState.value = firstLanguage

        lastSwappedLanguage = userTwoLanguageState.value
        inputTransliterationState.value = null
        outputTransliterationState.value = null

        resetDetectedLanguageState()

    }

    /**
     * Tapping a side that is loading or playing stops it and returns. Tapping the other side first
     * stops the sound there. Example: if user two is playing and user one is tapped, speech stops,
     * both sides reset, and user one then starts loading.
     */
    fun textToSpeech(
        selectedLanguage: SupportedLanguage,
        textToSpeak: String,
        isUserOne: Boolean
    ) {
        if (isUserOne) {
            if (userOneAudioFlow.value == AudioPlayPlaying) {
                return stopTextToSpeech()
            }
            if (userOneAudioFlow.value == AudioPlayLoading) {
                return stopTextToSpeech()
            }

            if (userTwoAudioFlow.value == AudioPlayPlaying || userTwoAudioFlow.value == AudioPlayLoading) {
                stopTextToSpeech()
            }
        } else {
            if (userTwoAudioFlow.value == AudioPlayPlaying) {
                return stopTextToSpeech()
            }
            if (userTwoAudioFlow.value == AudioPlayLoading) {
                return stopTextToSpeech()
            }
            if (userOneAudioFlow.value == AudioPlayPlaying || userOneAudioFlow.value == AudioPlayLoading) {
                stopTextToSpeech()
            }

        }

        // This is set before the launch so that a stop during loading can find the language.
        textToSpeechLanguage = selectedLanguage
        if (isUserOne)
            userOneAudioState.update { AudioPlayLoading }
        else
            userTwoAudioState.update { AudioPlayLoading }
        viewModelScope.launch(Dispatchers.IO) {
            val audioState = if (isUserOne) userOneAudioState else userTwoAudioState
            // The side is marked Playing as soon as the request starts and goes back to Initial
            // when the speech flow completes. The voice is female only when the singleton's
            // selected gender is FEMALE.
            audioState.update { AudioPlayPlaying }
            jioTranslate.textToSpeech(selectedLanguage, textToSpeak, JioTranslateUiKitSingleton.getInstance().getSelectedGender() == Gender.FEMALE, "Text") {}.collect()
            audioState.update { AudioPlayInitial }
        }
    }

    fun updateErrorMessage() {
        errorMessageState.value = null
    }

    /**
     * Clears both texts and the target marker, so an old translation can't be saved under the new
     * pair. Unlike user two's choice, this one is not written to the singleton.
     */
    fun updateUserOneLanguage(lang: SupportedLanguage) {
        inputTextState.value = ""
        outputTextState.value = ""
        lastSwappedLanguage = null
        userOneLanguageState.value = lang
        setDetectLanguageDiscarded(false)
        inputTransliterationState.value = null
        outputTransliterationState.value = null
    }

    fun updateUserTwoLanguage(lang: SupportedLanguage) {
        userTwoLanguageState.value = lang
        // Stores the choice in the singleton under the Translate tab; init uses this when it
        // replaces a clashing "to" language.
        JioTranslateUiKitSingleton.getInstance().setToLanguage(lang, TabName.Translate)
    }
}
