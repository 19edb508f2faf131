/*
 * Renders the text translation screen by collecting the view model's flows into Compose state and
 * showing dialogs and a language bottom sheet whenever that state asks for them. The main content
 * is wrapped in a reveal overlay that shows a first-run guide. Each dialog's dismiss or confirm
 * callback goes back to a view model reset or update method, and the dialog shows again only when
 * the collected value changes. Lifecycle events stop speech playback, clear view focus and hide
 * the guide. A separate stateless tab bar draws a two-tab row whose selected index is owned by the
 * caller.
 */
package com.galsavik.translation.ui.translate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.translate.screen.TextTranslateScreenContent
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.reveal.RevealCanvasState
import com.galsavik.translation.reveal.Reveal
import com.galsavik.translation.reveal.rememberRevealState
import com.galsavik.translation.ui.helper.ProUserError
import com.galsavik.translation.ui.translate.helper.DetectLanguageDialog
import com.galsavik.translation.ui.translate.helper.TranslateBottomSheet
import com.galsavik.translation.ui.translate.helper.UnSupportedLanguageDialog
import com.galsavik.translation.ui.translate.helper.UndetectedLanguageDialog
import com.galsavik.translation.ui.translate.helper.model.BottomSheetState
import com.galsavik.translation.ui.translate.helper.model.TranslationUserType
import com.galsavik.translation.ui.translate.model.TranslationTab
import com.galsavik.translation.ui.translate.viewmodel.TextTranslateScreenViewModelFactory
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import com.galsavik.translation.util.ComposableLifecycle
import com.galsavik.translation.util.ImageToastDialog
import com.galsavik.translation.util.NoInternetDialogView
import kotlinx.coroutines.launch
import unnamed.LocalizationManager

/**
 * The default view model is built by a factory from the shared UI kit modules, and viewModel()
 * keeps returning the same instance for the current owner across recompositions. A caller may pass
 * its own instance instead.
 */
@Composable
fun TextTranslateScreen(
    revealCanvasState: RevealCanvasState,
    viewModel: TextTranslationScreenViewModel = viewModel(
        factory = TextTranslateScreenViewModelFactory(
            appNavigator = JioTranslationUiKit.appModule.appNavigator,
            jioTranslate = JioTranslationUiKit.jioTranslate,
            jtPreferenceHelper = JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
            firebaseAnalyticsManager = JioTranslationUiKit.firebaseAnalyticsManager,
            suggestionRepository = JioTranslationUiKit.repositoryModule.suggestionRepository,
            translationLimitHelper = JioTranslationUiKit.jtTranslationLimitHelper.translationLimitHelper,
            historyRepository = JioTranslationUiKit.repositoryModule.historyRepository,
            profileRepository = JioTranslationUiKit.repositoryModule.profileRepository,
        )
    ),
) {
    // These getters are collected without an initial value, which Compose allows only for
    // StateFlow, so each one always holds a current value.
    val inputText = viewModel.getInputTextValue().collectAsState()
    val outputList = viewModel.getOutputTranslatedText().collectAsState()
    val fromLanguage = viewModel.getUserOneSelectedLang().collectAsState()
    val toLanguage = viewModel.getUserTwoSelectedLang().collectAsState()
    val userOneAudioSpeaking = viewModel.getUserOneAudioSpeaking().collectAsState()
    val userTwoAudioSpeaking = viewModel.getUserTwoAudioSpeaking().collectAsState()
    // These flows need an explicit initial value, so null (or false for the pro error) stands
    // until the first emission. While the value is null, the matching dialog stays hidden.
    val detectedLanguage = viewModel.getDetectedLanguage().collectAsState(initial = null)
    val languageUnSupported = viewModel.getUnsupportedLanguage().collectAsState(initial = null)
    val languageUndetected = viewModel.getUndetectedLanguage().collectAsState(initial = null)
    val detectLanguageUIState = viewModel.getDetectLanguageUIState().collectAsState(initial = null)
    val showProError = viewModel.getShowProError().collectAsState(initial = false)
    val proCounterData = viewModel.getProCounterData().collectAsState()

    // The sheet starts closed. Opening or closing it replaces the whole BottomSheetState value,
    // and that replacement is what triggers recomposition.
    val bottomSheetState = remember { mutableStateOf(BottomSheetState(false)) }

    val revealState = rememberRevealState()
    val errorMessage = viewModel.getErrorMessage().collectAsState(initial = null)
    val coroutineScope = rememberCoroutineScope()
    val view = LocalView.current
    // The toast is composed for as long as the error flow holds a non-null message. Its dismiss
    // callback passes control back to updateErrorMessage.
    errorMessage.value?.let {
        ImageToastDialog(it, {
            viewModel.updateErrorMessage()
        })
    }
    // Observe state with non-nullable default
    if (showProError.value) {
        // The dialog stays up while the flag is true, and its only way out is resetShowProError.
        ProUserError(
            errorText = LocalizationManager.getLocalizedString("error_pro_text"),
            onDismissRequest = { viewModel.resetShowProError() }
        )
    }

    // ON_STOP launches hide in the remembered scope because the reveal state is driven from a
    // coroutine. onDispose repeats the focus clear and speech stop, so leaving the screen stops
    // playback even without a pause event.
    ComposableLifecycle(
        onEvent = { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> viewModel.stopTextToSpeech()
                Lifecycle.Event.ON_STOP -> {
                    view.clearFocus()
                    coroutineScope.launch { revealState.hide() }
                }
                else -> {}
            }
        },
        onDispose = {
            view.clearFocus()
            viewModel.stopTextToSpeech()
        }
    )

    // Keyed on Unit, this runs once when the screen enters composition. The view model decides
    // whether the guide is actually shown.
    LaunchedEffect(Unit) {
        viewModel.showRevealIfNeeded(revealState)
    }

    viewModel.isLiveTranslationEnabled().collectAsState()

    // This is also a one-shot effect. Live translation is turned on only when the stored
    // permission flag is true, and nothing in this screen turns it off.
    LaunchedEffect(true) {
        val hasPermission = JioTranslationUiKit.preferencesModule.jtPreferenceHelper.hasPermissionAllowed()
        if (hasPermission) {
            viewModel.setLiveTranslationEnabled()
        }
    }

    // Both holders are remembered across recompositions and are passed into the content, which
    // reads and writes them. The tab index starts at 0, the first tab.
    val sheetTextInfo = remember { mutableStateOf("") }
    val selectedTabIndex = remember { mutableIntStateOf(0) }

    when {
        // userType picks which side the sheet edits. For example, when userType equals
        // FROM.ordinal, selectedLang shows the other side's (toLanguage) local name and the pick
        // goes to updateUserOneLanguage. Any other userType shows fromLanguage and updates user
        // two.
        bottomSheetState.value.showBottomSheet -> {
            TranslateBottomSheet(
                inputLang = bottomSheetState.value.inputLang,
                titleText = bottomSheetState.value.titleText,
                selectedLang = if (bottomSheetState.value.userType == TranslationUserType.FROM.ordinal)
                    toLanguage.value.languageLocalName
                else fromLanguage.value.languageLocalName,
                userType = bottomSheetState.value.userType,
                callbackSupportedLanguage = {
                    if (bottomSheetState.value.userType == TranslationUserType.FROM.ordinal) viewModel.updateUserOneLanguage(it)
                    else viewModel.updateUserTwoLanguage(it)
                },
                onDismiss = { bottomSheetState.value = BottomSheetState(false) }
            )
        }
    }

    // The content receives this flag and can raise it. Dismissing the dialog sets it back to
    // false.
    val showNoInternetDialog = remember { mutableStateOf(false) }
    if (showNoInternetDialog.value) {
        NoInternetDialogView {
            showNoInternetDialog.value = false
        }
    }
    // The pair's first element is the language's local name, and an empty name counts as "no
    // detection", so no dialog appears. OK passes both elements to setDetectedLanguage, while
    // cancel and outside dismiss both reset.
    detectedLanguage.value?.takeIf { it.first.isNotEmpty() }?.let {
        DetectLanguageDialog(
            languageLocalName = it.first,
            onCancel = { viewModel.resetDetectedLanguage() },
            onOk = { viewModel.setDetectedLanguage(it.first, it.second) },
            onDismiss = { viewModel.resetDetectedLanguage() }
        )
    }
    // Empty text is treated the same as null, so the dialog appears only for a non-empty message
    // and is cleared through resetUnSupportedLanguage.
    languageUnSupported.value?.takeIf { it.isNotEmpty() }?.let {
        UnSupportedLanguageDialog(
            text = it,
        ) {
            viewModel.resetUnSupportedLanguage()
        }
    }
    // Follows the same rule as the unsupported dialog: non-empty text shows it, and dismissing
    // calls resetUndetectedLanguage.
    languageUndetected.value?.takeIf { it.isNotEmpty() }?.let {
        UndetectedLanguageDialog(
            text = it,
        ) {
            viewModel.resetUndetectedLanguage()
        }
    }

    // Clicking the highlighted item and clicking the overlay do the same thing. Inside one
    // coroutine, hide runs first and setUserGuideDone runs after it returns.
    Reveal(
        revealCanvasState = revealCanvasState,
        onRevealableClick = {
            coroutineScope.launch {
                revealState.hide()
                viewModel.setUserGuideDone()
            }
        },
        onOverlayClick = {
            coroutineScope.launch {
                revealState.hide()
                viewModel.setUserGuideDone()
            }
        },
        revealState = revealState,
        overlayContent = { TextTranslateScreenSingletons.revealOverlayContent(this, it) },
        content = {
            with(TextTranslateScreenContent(
                revealCanvasState = revealCanvasState,
                viewModel = viewModel,
                queryState = bottomSheetState,
                textState = inputText,
                sourceLanguageState = outputList,
                targetLanguageState = fromLanguage,
                detectedLanguageState = toLanguage,
                playState = userOneAudioSpeaking,
                translatedPlayState = userTwoAudioSpeaking,
                detectLanguageState = detectLanguageUIState,
                proCounterState = proCounterData,
                tabIndexState = selectedTabIndex,
                inputState = sheetTextInfo,
                showGuideState = showNoInternetDialog
            )) { invoke() }
        }
    )
}

/**
 * Stateless tab row: the caller supplies the selected index and gets the clicked index back
 * through onTabSelected. The two tabs use localized labels and large icons.
 */
@Composable
fun TabBar(
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    val tabs = listOf(
        TranslationTab(
            LocalizationManager.getLocalizedString("text"),
            R.drawable.ic_text_large
        ),
        TranslationTab(
            LocalizationManager.getLocalizedString("converse"),
            R.drawable.ic_converse_large
        )
    )
    // Modifier order matters here: the outer 16dp padding sits outside the rounded clip, and the
    // 1dp padding and 48dp height apply inside it. Empty indicator and divider lambdas remove the
    // default underline, so the gradient background is the only selection cue.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .clip(RoundedCornerShape(70))
            .padding(1.dp)
            .height(48.dp),
        containerColor = Color.White,
        indicator = { /* no indicator */ },
        divider = { /* no divider */ }
    ) {

        // A tab counts as selected when its list index equals selectedTabIndex. Only that tab gets
        // the gradient background in the same rounded shape, and the others add an empty Modifier.
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = selectedTabIndex == index,
                onClick = { onTabSelected(index) },
                modifier = Modifier
                    .padding(vertical = 12.dp, horizontal = 16.dp)
                    .then(
                        if (selectedTabIndex == index) {
                            // The gradient runs from (0, 100) to (100, 0) in pixels, so its colors
                            // change diagonally from lower left to upper right across the first
                            // 100 pixels.
                            Modifier.background(
                                brush = Brush.linearGradient(
                                    colors = listOf(Color(0xFF007BFF), Color(0xFF0036FF)),
                                    start = Offset(0f, 100f),
                                    end = Offset(100f, 0f)
                                ),
                                shape = RoundedCornerShape(70)
                            )
                        } else Modifier
                    ),
                selectedContentColor = Color.White,
                unselectedContentColor = Color(0xFF667184),
                text = {
                    Text(
                        text = tab.text + " ",
                        style = TextStyle(
                            fontSize = 16.sp,
                            lineHeight = 16.sp,
                            fontStyle = FontStyle.Normal,
                            fontWeight = FontWeight(400)
                        )
                    )
                },
                icon = {
                    Icon(
                        painter = painterResource(tab.iconRes),
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier.size(16.dp)
                    )
                }
            )
        }
    }
}
