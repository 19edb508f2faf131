/*
 * Composes the text tab from state held by the caller and by the text-translation view model. Two
 * view-model flows are collected here: the favourite pair, whose first value sets a local
 * favourite flag, and the stored suggestions shown under the input. Typed text goes up only while
 * the network is online, and picked suggestions go up through the caller's callback. Language
 * changes open the shared bottom-sheet state and are not applied here. The input and output
 * windows are the same composable, set up differently; they share the favourite flag, the menu
 * flag and the focus requester.
 */
package com.galsavik.translation.ui.translate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dialog.TextTranslationWindowContent
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.reveal.RevealCanvasState
import com.galsavik.translation.reveal.RevealScope
import com.galsavik.translation.theme.pink60
import com.galsavik.translation.ui.helper.ProCounter
import com.galsavik.translation.ui.history.model.MenuItem
import com.galsavik.translation.ui.translate.component.SuggestionComponent
import com.galsavik.translation.ui.translate.helper.ACTION_COPY
import com.galsavik.translation.ui.translate.helper.ACTION_SHARE
import com.galsavik.translation.ui.translate.helper.ACTION_SPEAK
import com.galsavik.translation.ui.translate.helper.SwapMeButton
import com.galsavik.translation.ui.translate.helper.model.BottomSheetState
import com.galsavik.translation.ui.translate.helper.model.TextTranslationRevealStates
import com.galsavik.translation.ui.translate.helper.model.TranslationUserType
import com.galsavik.translation.ui.translate.model.DetectLanguageUIState
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayInitial
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayState
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import com.galsavik.translation.util.clickableSingle
import com.galsavik.translation.ui.splash.isNetworkOnline
import unnamed.LocalizationManager

/**
 * The text tab's body: the two language selectors with the swap button between them (the guide's
 * targets), the input window with the stored suggestions that match it, and the output window.
 * [inputTextSource] is the translation of [inputText], from [sourceLanguage] to [targetLanguage].
 * A selector opens the language sheet through [queryState]; [onLanguagePickerClick] takes a
 * picked suggestion, and typing while offline calls [onGuideClick] (the no-internet dialog) instead
 * of [onTextChange].
 */
@Composable
fun RevealScope.TextTranslationContent(
    revealCanvasState: RevealCanvasState,
    modifier: Modifier,
    inputText: String,
    inputTextSource: String,
    sourceLanguage: SupportedLanguage,
    targetLanguage: SupportedLanguage,
    playState: AudioPlayState,
    translatedTextPlayState: AudioPlayState,
    detectedLanguageUIState: DetectLanguageUIState?,
    proCounter: ProCounter,
    translateViewModel: TextTranslationScreenViewModel,
    queryState: MutableState<BottomSheetState>,
    onTextChange: (String) -> Unit,
    onLanguagePickerClick: (String) -> Unit,
    onGuideClick: () -> Unit,
) {
    // The pair from this flow is also passed as selectedLanguage to both windows, so each emission
    // recomposes both of them.
    val favouriteAdded = translateViewModel.getFavouriteAdded().collectAsState()
    val suggestions = translateViewModel.getSuggestion().collectAsState()
    // This is a local copy of the favourite flag that the windows hold as MutableState; the effect
    // below overwrites it with the flow's first value each time a new pair arrives.
    val isFavourite = remember { mutableStateOf(false) }
    // The effect is keyed on the whole pair, so it runs again only when the view model emits a
    // different value, not on every recomposition.
    LaunchedEffect(favouriteAdded.value) { isFavourite.value = favouriteAdded.value.first }
    // A single flag serves both windows, but only the input window is given menu items; the output
    // window gets an empty list.
    val isMenuVisible = remember { mutableStateOf(false) }
    // The input window asks for focus again through this requester after a clear finishes, so the
    // cursor goes back to the input field.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // The selection handle is solid pink60, and selected text is shaded with the same colour at
    // 30% alpha.
    val selectionColors = TextSelectionColors(handleColor = pink60, backgroundColor = pink60.copy(alpha = 0.3f))
    // The menu is rebuilt on each recomposition, so its labels are fetched again from the
    // localization manager each time.
    val menu = listOf(
        MenuItem(LocalizationManager.getLocalizedString("history"), R.drawable.ic_history) {
            // Each entry closes the menu before it acts, so the menu is already gone when the view
            // model navigates or deletes.
            isMenuVisible.value = false
            translateViewModel.navigateToHistory()
        },
        MenuItem(LocalizationManager.getLocalizedString("clear_all"), R.drawable.ic_close) {
            isMenuVisible.value = false
            // "clear_all" deletes the stored suggestions through the view model; it does not clear
            // the typed text, which the window's own clear action does through clearData.
            translateViewModel.deleteAllSuggestions()
        }
    )

    Column(modifier.padding(horizontal = 16.dp)) {
        Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The source chip opens the sheet for the FROM side, starting on the current source
            // language; the picked language comes back through whoever watches queryState.
            LanguageChip(
                sourceLanguage,
                Modifier.weight(1f).revealable(TextTranslationRevealStates.CHANGE_INPUT_LANGUAGE)
            ) { queryState.value = sheetFor(TranslationUserType.FROM, sourceLanguage) }
            // The swap goes straight to the view model; the chips show the new order only after
            // the caller passes the swapped languages back in.
            SwapMeButton(Modifier.revealable(TextTranslationRevealStates.SWAP_BUTTON)) {
                translateViewModel.swapLanguages()
            }
            // The target chip opens the sheet for the TO side in the same way.
            LanguageChip(
                targetLanguage,
                Modifier.weight(1f).revealable(TextTranslationRevealStates.CHANGE_OUTPUT_LANGUAGE)
            ) { queryState.value = sheetFor(TranslationUserType.TO, targetLanguage) }
        }
        // The input and output windows both take weight 1f, so they split the height equally after
        // the chip row and any suggestions.
        Column(Modifier.fillMaxWidth().weight(1f).background(Color.White, RoundedCornerShape(16.dp))) {
            // The favourite icon shows only once a translation exists (inputTextSource is not
            // empty). Any play state other than AudioPlayInitial marks the listen icon as loading.
            // Flags 1 or 2 give 3, which shows listen and copy but not share. Each edit checks the
            // network; when offline, the edit is not forwarded, so inputText keeps its old value
            // and onGuideClick runs on every attempt.
            TextTranslationWindowContent(
                isInputMode = true, detectedLanguage = detectedLanguageUIState, proCounter = proCounter,
                labelText = "text", inputText = inputText, showFavouriteIcon = inputTextSource.isNotEmpty(),
                isFavourite = isFavourite, onHistoryClick = translateViewModel::navigateToHistory,
                onFavouriteClick = { translateViewModel.saveHistory(addFav = true) },
                selectedLanguage = favouriteAdded.value, onClearClick = translateViewModel::clearData,
                onClearFinish = { focusRequester.requestFocus() }, menuOptions = menu,
                isMenuVisible = isMenuVisible, customTextSelectionColors = selectionColors,
                displayText = inputText, methodology = null, placeholderText = sourceLanguage.languageLocalName,
                focusRequester = focusRequester, keyboardController = keyboardController,
                onTextChanged = { if (isNetworkOnline(JioTranslationUiKit)) onTextChange(it) else onGuideClick() },
                activeLanguageName = sourceLanguage.languageLocalName,
                iconFlags = ACTION_SPEAK or ACTION_COPY, isLoading = playState != AudioPlayInitial,
                speakingIconColor = pink60, shareIconColor = Color(0xFF667184),
                onIconClick = { translateViewModel.textToSpeech(sourceLanguage, inputText, true) }
            )
        }
        // Suggestions show only while there is typed text, and at most the first three in the
        // flow's order; an empty list shows nothing.
        if (inputText.isNotEmpty()) {
            suggestions.value.take(3).forEach { suggestion ->
                val text = suggestion.suggestionString.orEmpty()
                // The search icon and the row do the same thing: each passes the suggestion's
                // source text to onLanguagePickerClick.
                SuggestionComponent(
                    Modifier.padding(vertical = 4.dp), text, suggestion.destinationString.orEmpty(),
                    onSearchClick = { onLanguagePickerClick(text) }, onSuggestionClick = { onLanguagePickerClick(text) }
                )
            }
        }
        Column(
            Modifier.fillMaxWidth().weight(1f).padding(vertical = 12.dp).background(Color.White, RoundedCornerShape(16.dp))
        ) {
            // This window is read-only. It shows inputTextSource, its edit, clear and favourite
            // callbacks do nothing, it gets no counter and no placeholder, and flags 1 or 2 or 4
            // give 7, which adds share. Its listen call passes the target language and false,
            // while the input window passes the source language and true.
            TextTranslationWindowContent(
                isInputMode = false, detectedLanguage = detectedLanguageUIState, proCounter = null,
                labelText = "translated_text", inputText = inputText, showFavouriteIcon = false,
                isFavourite = isFavourite, onHistoryClick = {}, onFavouriteClick = {},
                selectedLanguage = favouriteAdded.value, onClearClick = {}, onClearFinish = {},
                menuOptions = emptyList(), isMenuVisible = isMenuVisible, customTextSelectionColors = selectionColors,
                displayText = inputTextSource, methodology = null, placeholderText = null,
                focusRequester = focusRequester, keyboardController = keyboardController, onTextChanged = {},
                activeLanguageName = targetLanguage.languageLocalName,
                iconFlags = ACTION_SPEAK or ACTION_COPY or ACTION_SHARE,
                isLoading = translatedTextPlayState != AudioPlayInitial,
                speakingIconColor = pink60, shareIconColor = Color(0xFF667184),
                onIconClick = { translateViewModel.textToSpeech(targetLanguage, inputTextSource, false) }
            )
        }
    }
}

/** The sheet for one side, opened on that side's current language. */
private fun sheetFor(side: TranslationUserType, current: SupportedLanguage) = BottomSheetState(
    showBottomSheet = true, userType = side.ordinal, inputLang = current.languageName,
    titleText = LocalizationManager.getLocalizedString("select_language")
)

/** One side's language: its local name and a drop-down mark; a tap opens the sheet. */
@Composable
private fun LanguageChip(language: SupportedLanguage, modifier: Modifier, onClick: () -> Unit) {
    // Background and click are applied before the padding, so the rounded fill and the tap area
    // cover the padded chip, not just the text.
    Row(
        modifier.background(Color.White, RoundedCornerShape(24.dp)).clickableSingle { onClick() }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The name takes all the width left over, which pushes the drop-down mark to the chip's
        // end edge.
        Text(language.languageLocalName, Modifier.weight(1f), color = Color(0xFF141414), fontSize = 14.sp, fontWeight = FontWeight(500))
        // The mark has no content description, so accessibility services skip it; the name beside
        // it already labels the chip.
        Icon(painterResource(R.drawable.ic_drop_down), null, tint = Color(0xFF667184))
    }
}
