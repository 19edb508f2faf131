/*
 * Shows a summary text in a scrollable card with a sound button, a language pill, a full-screen
 * language picker sheet, and loading and error overlays. SummaryResultScreen reads the view
 * models' flows and holds local UI flags: whether the sheet is open, the audio icon state and
 * whether the no-internet dialog is visible. SummaryWindow, LanguageSelectionButton and
 * LoadingState hold no view-model state and get everything through parameters. Picking a language
 * stops audio, resets the audio states, records the language in LanguageViewModel, and then asks
 * SummaryResultViewModel to summarize the current text in that language. Audio is also stopped and
 * reset on pause and before navigating back.
 */
package com.galsavik.translation.ui.velvavio

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.theme.pink60
import com.galsavik.translation.theme.primaryColor
import com.galsavik.translation.theme.yellowHigh
import com.galsavik.translation.ui.velvavio.model.SummarizationUiState
import com.galsavik.translation.ui.velvavio.uihelper.SummarizationErrorDialog
import com.galsavik.translation.ui.velvavio.viewmodel.SummaryResultViewModel
import com.galsavik.translation.ui.velvavio.viewmodel.SummaryResultViewModelFactory
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModelFactory
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayInitial
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayLoading
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayPlaying
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayState
import com.galsavik.translation.util.ComposableLifecycle
import com.galsavik.translation.util.NoInternetDialogView
import kotlinx.coroutines.launch
import unnamed.LocalizationManager

/**
 * Both view models are built by factories from JioTranslationUiKit's modules; viewModel() returns
 * the same instance for the same owner, so recomposition does not recreate them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SummaryResultScreen(
    model: SummaryResultViewModel = viewModel(
        factory = SummaryResultViewModelFactory(
            appNavigator = JioTranslationUiKit.appModule.appNavigator
        ),
    ),
    languageModel: LanguageViewModel = viewModel(
        factory = LanguageViewModelFactory(
            appNavigator = JioTranslationUiKit.appModule.appNavigator,
            jioTranslate = JioTranslationUiKit.jioTranslate,
            userProfileRepository = JioTranslationUiKit.repositoryModule.profileRepository,
            preferenceHelper = JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
            jioTranslationUiEventTracker = JioTranslationUiKit.firebaseAnalyticsManager,
        ),
    )
) {
    val selectedLanguage by languageModel.selectedLanguage.collectAsState()
    val summarizedResult by model.summarizedResult.collectAsState()
    // Despite its name, this flag controls whether the language picker sheet is open, not the
    // summary card's height.
    var isExpanded by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Drives the sound icon's colour and drawable in SummaryWindow and is updated by the playback
    // callback.
    var audioPlayState by remember { mutableStateOf<AudioPlayState>(AudioPlayInitial) }
    var summaryAudioState by remember { mutableStateOf<AudioPlayState>(AudioPlayInitial) }
    val uiState by model.uiState.collectAsState()
    val listOfLanguages by languageModel.listOfLanguages.collectAsState()
    // Starts as English and is overwritten with the language tapped in the sheet just before
    // summarize is called.
    var selectedLanguageId by remember { mutableStateOf<SupportedLanguage>(SupportedLanguage.English) }
    var isNoInternetDialogVisible by remember { mutableStateOf(false) }

    // Keyed on Unit, so languages load once when the screen first enters composition and not on
    // every recomposition.
    LaunchedEffect(Unit) {
        languageModel.loadLanguages()
    }

    // The dialog stays up until its dismiss callback clears the flag; either internet check below
    // can raise it.
    if (isNoInternetDialogVisible) {
        NoInternetDialogView {
            isNoInternetDialogVisible = false
        }
    }

    // Activity lifecycle callbacks handling
    ComposableLifecycle(
        onEvent = { _, event ->
            when (event) {
                // Stopping playback and resetting both states on pause returns the icon to its
                // initial sound look when the user comes back.
                Lifecycle.Event.ON_PAUSE -> {
                    model.stopAudio()
                    audioPlayState = AudioPlayInitial
                    summaryAudioState = AudioPlayInitial
                }
                // The model gets the language currently held by LanguageViewModel each time the
                // screen resumes.
                Lifecycle.Event.ON_RESUME -> {
                    model.onResume(selectedLanguage)
                }
                else -> {}
            }
        },
        onDispose = {
            model.onActivityDestroy()
        },
    )

    // Coroutines launched from this scope are cancelled when the screen leaves composition, which
    // covers the playback and summarize calls below.
    val scope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            TopAppBar(
                    title = {
                        Box (
                            content = {
                                Text(
                                    text = LocalizationManager.getLocalizedString("option_result"),
                                    textAlign = TextAlign.Center,
                                    style = TextStyle(
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight(700),
                                        color = Color.White,
                                        lineHeight = 24.sp,
                                    )
                                )
                            }
                        )
                    },
                    navigationIcon = {
                        IconButton(
                                onClick = {
                                    model.stopAudio()
                                    audioPlayState = AudioPlayInitial
                                    summaryAudioState = AudioPlayInitial
                                    model.navigateBack()
                                },
                                content = {
                                    Icon(
                                        modifier = Modifier.size(32.dp),
                                        painter = painterResource(R.drawable.ic_back),
                                        contentDescription = "",
                                        tint = Color.White
                                    )
                                },
                            )
                    },
                    actions = {
                        Icon(
                                painter = painterResource(R.drawable.ic_save),
                                contentDescription = "",
                                tint = Color.White,
                                modifier = Modifier
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                    ) {
                                        // Saves using the language currently selected in
                                        // LanguageViewModel, not the local selectedLanguageId.
                                        model.saveSummary(selectedLanguage)
                                    }
                                    .padding(4.dp)
                                    .size(24.dp)
                            )
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = primaryColor,
                    )
                )
        },
        containerColor = Color.White,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The isExpanded parameter acts as an enabled flag: while uiState.isLoading is true
            // the pill is greyed and ignores taps, so no second language change can start
            // mid-summarization.
            LanguageSelectionButton(
                selectedLanguage = selectedLanguage,
                isExpanded = !uiState.isLoading,
                onClick = { isExpanded = true }
            )
            // Passing isExpanded = false means no fixed height is applied, so the card wraps its
            // text.
            SummaryWindow(
                text = summarizedResult,
                isExpanded = false,
                audioPlayState = audioPlayState,
                onSoundIconClick = {
                    if (!model.isInternetAvailable()) {
                        // Without a connection, playback is not started; only the dialog is shown.
                        isNoInternetDialogVisible = true
                    } else {
                        // The callback writes each reported state into audioPlayState, which moves
                        // the icon through the initial, loading and playing looks.
                        summaryAudioState = AudioPlayInitial
                        scope.launch {
                            model.playSummaryAudio(summarizedResult, selectedLanguage) { state ->
                                audioPlayState = state
                            }
                        }
                    }
                }
            )
        }
    }

    // The sheet is composed only while the flag is true; skipPartiallyExpanded makes it open
    // straight to full height.
    if (isExpanded) {
        ModalBottomSheet(
            onDismissRequest = {
                isExpanded = false
            },
            modifier = Modifier
                .fillMaxSize(),
            sheetState = sheetState,
            containerColor = Color.White,
            shape = RoundedCornerShape(0.dp),
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
            dragHandle = null,
            content = {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // One clickable row per loaded language; the row matching the current
                    // selection is drawn in pink60, the others in black.
                    items(listOfLanguages) { language ->
                        Text(
                            text = LocalizationManager.getLocalizedString(language.languageName),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The connection is checked before anything changes, so with
                                    // no internet the selection, audio and sheet stay as they
                                    // were.
                                    if (!model.isInternetAvailable()) {
                                        isNoInternetDialogVisible = true
                                    } else {
                                        // Audio is stopped before the language changes so playback
                                        // of the old summary does not continue under the new one.
                                        model.stopAudio()
                                        audioPlayState = AudioPlayInitial
                                        summaryAudioState = AudioPlayInitial
                                        selectedLanguageId = language
                                        languageModel.updateSelectedLanguage(language)
                                        // summarize gets the summary text as it is at tap time
                                        // plus the new language; it runs in a coroutine, so the
                                        // sheet closes at once while uiState reports loading.
                                        scope.launch {
                                            model.summarize(summarizedResult, selectedLanguageId)
                                        }
                                        isExpanded = false
                                    }
                                }
                                .padding(16.dp),
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight(500),
                                color = if (language == selectedLanguage) pink60 else Color.Black,
                                lineHeight = 24.sp,
                            )
                        )
                    }
                }
            }
        )
    }
    // Loading state UI
    if (uiState.isLoading) {
        // Shown whenever the view model reports loading, at the same time the language pill is
        // disabled.
        LoadingState()
    }
    // The dialog stays while errorMessage is non-null; dismissing it asks the model to clear the
    // message, which removes the dialog on the next state emission.
    uiState.errorMessage?.let { errorMessage ->
        SummarizationErrorDialog(
            title = LocalizationManager.getLocalizedString("summarization_error"),
            text = errorMessage,
            onDismiss = {
                model.clearErrorMessage()
            }
        )
    }
}

/**
 * Draws text in a grey rounded card with a sound icon pinned to its bottom-right corner; the icon
 * look follows audioPlayState and taps go to onSoundIconClick.
 */
@Composable
fun SummaryWindow(
    text: String,
    isExpanded: Boolean,
    audioPlayState: AudioPlayState,
    onSoundIconClick: () -> Unit
) {
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // For example, an 800dp-tall screen gives maxHeight 700dp, so an expanded card is 350dp tall.
    val maxHeight = screenHeight - 100.dp

    // Padding comes before background, so the grey card is inset 16dp from the box's outer edges.
    Box(
        modifier = Modifier
            .then(
                if (isExpanded) Modifier.height(maxHeight / 2) else Modifier
            )
            .padding(16.dp)
            .background(
                color = Color(0xFFF5F5F5),
                shape = RoundedCornerShape(12.dp)
            )
    ) {
        // Remembered so the scroll position survives recomposition while audio state changes
        // redraw the icon.
        val scrollState = rememberScrollState()
        // The extra 32dp bottom padding keeps the end of the text clear of the sound icon overlaid
        // in the corner.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .padding(bottom = 32.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = text,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    color = Color(0xFF141414),
                    lineHeight = 24.sp,
                )
            )
        }
        // As an expression this when has no else, so it must cover every AudioPlayState case; a
        // new state requires a branch here. Loading swaps the drawable, Playing keeps the sound
        // drawable but tints it yellowHigh.
        val (color, icon) = when (audioPlayState) {
            AudioPlayInitial -> pink60 to R.drawable.ic_sound
            AudioPlayLoading -> pink60 to R.drawable.translation_loading_state
            AudioPlayPlaying -> yellowHigh to R.drawable.ic_sound
        }
        // Placed after the scrolling column inside the same Box, so the icon draws on top of the
        // text and does not scroll with it.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.BottomEnd)
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onSoundIconClick() },
                tint = color
            )
        }
    }
}

/**
 * A 32dp progress ring in primaryColor, centred horizontally across the full available width.
 */
@Composable
fun LoadingState(
    modifier: Modifier = Modifier,
) {
    val strokeWidth = 5.dp
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(32.dp),
            color = primaryColor,
            strokeWidth = strokeWidth
        )
    }
}

/**
 * A pill with the localized language name and a down arrow; isExpanded enables taps and switches
 * text and arrow from light grey to white.
 */
@Composable
fun LanguageSelectionButton(
    selectedLanguage: SupportedLanguage,
    isExpanded: Boolean,
    onClick: () -> Unit
) {
    // The language's languageName is used as a key into LocalizationManager rather than shown
    // directly.
    val localizedText = LocalizationManager.getLocalizedString(selectedLanguage.languageName)

    // clickable comes after padding, so only the area inside the 12dp/8dp padding reacts to taps,
    // while the pink background covers the whole pill.
    Row(
        modifier = Modifier
            .background(
                color = pink60,
                shape = RoundedCornerShape(10.dp)
            )
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .clickable(enabled = isExpanded) { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // maxLines = 1 keeps the pill one line tall even for long localized names.
        Text(
            text = localizedText,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = TextStyle(
                color = if (isExpanded) Color.White else Color.LightGray,
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                lineHeight = 24.sp,
            )
        )

        Spacer(modifier = Modifier.width(4.dp))

        // The arrow tint follows the same enabled rule as the text so the whole pill greys out
        // together.
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = if (isExpanded) Color.White else Color.LightGray
        )
    }
}
