/*
 * Builds the two-user translation screen as a composable. It collects the view model's flows into
 * Compose state and tracks whether the soft keyboard is open from the window's visible frame. It
 * shows error, pro-limit and no-internet dialogs, and wraps the content in a Reveal overlay that
 * drives a coach-mark guide. The collected state objects are passed into RevealTranslateContent,
 * while user actions and lifecycle events reach the view model through calls such as
 * stopTranslation, setGuideState and setRecordingInProgress.
 */
package com.galsavik.translation.ui.translate

import android.content.Context
import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.translate.screen.coachMarkRevealJob
import app.translate.screen.RevealTranslateContent
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.reveal.RevealCanvasState
import com.galsavik.translation.reveal.Reveal
import com.galsavik.translation.reveal.rememberRevealCanvasState
import com.galsavik.translation.reveal.rememberRevealState
import com.galsavik.translation.ui.common.view.PermissionHelper
import com.galsavik.translation.ui.common.view.recordAudioPermission
import com.galsavik.translation.ui.helper.ProUserError
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModelFactory
import com.galsavik.translation.util.ComposableLifecycle
import com.galsavik.translation.util.ImageToastDialog
import com.galsavik.translation.util.NoInternetDialogView
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import unnamed.LocalizationManager

/**
 * When no view model is supplied, the default one is built by a factory from JioTranslationUiKit
 * singletons and is scoped by viewModel() to the current ViewModelStoreOwner.
 */
@Composable
fun TranslateScreen(
    revealCanvasState: RevealCanvasState = rememberRevealCanvasState(),
    translateScreenViewModel: TranslateScreenViewModel = viewModel( factory = TranslateScreenViewModelFactory(
        JioTranslationUiKit.appModule.appNavigator,
        JioTranslationUiKit.jioTranslate,
        JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
        JioTranslationUiKit.firebaseAnalyticsManager,
        JioTranslationUiKit.jtTranslationLimitHelper.translationLimitHelper,
    )),
) {
    val context = LocalContext.current
    val view = LocalView.current

    // Holds the outcome of the microphone permission request: true once it is granted, false when
    // it is denied; the state object itself is handed to the content.
    val isRecording = remember {
        mutableStateOf(false)
    }
    // Microphone permission
    PermissionHelper(
        permissions = recordAudioPermission,
        onGranted = {
            isRecording.value = true
        },
        onDenied = {
            isRecording.value = false
        }
    )
    val userOneRecording = translateScreenViewModel.userOneRecording.collectAsState()
    val userTwoRecording = translateScreenViewModel.userTwoRecording.collectAsState()
    val userOneText = translateScreenViewModel.userOneText.collectAsState()
    val userTwoText = translateScreenViewModel.userTwoText.collectAsState()
    val userOneLang = translateScreenViewModel.userOneSelectedLang.collectAsState()
    val userTwoLang = translateScreenViewModel.userTwoSelectedLang.collectAsState()
    val backButtonVisibilityStatus =
        translateScreenViewModel.backButtonVisibleState.collectAsState()
    val firstUserAudioSpeaking = translateScreenViewModel.userOneAudioSpeaking.collectAsState()
    val secondUserAudioSpeaking = translateScreenViewModel.userTwoAudioSpeaking.collectAsState()
    val enableClicks = translateScreenViewModel.enableClicks.collectAsState()

    val enableMicClicks = translateScreenViewModel.enableMicClicks.collectAsState()

    val proCounter = translateScreenViewModel.proCounterData.collectAsState()

    // These two flows are collected with explicit initial values (false and null), so the dialogs
    // below start hidden until a value is emitted.
    val showProError = translateScreenViewModel.showProError.collectAsState(false)

    val error = translateScreenViewModel.errorMessage.collectAsState(null)

    val showGuide = remember {
        mutableIntStateOf(0)
    }

    // scope serves the overlay's click handlers, while contentScope is handed to the content for
    // its own launches.
    val scope = rememberCoroutineScope()
    val revealState = rememberRevealState()

    val contentScope = rememberCoroutineScope()
    val viewTreeObserver = view.viewTreeObserver

    // Starts from the root window insets; when they are unavailable (null), the keyboard is
    // assumed visible until the first layout callback corrects it.
    val keyboardVisibility = remember {
        mutableStateOf(
            ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: true,
        )
    }

    // Keyed on the observer, so a new observer gets a new listener and the old one is detached.
    DisposableEffect(viewTreeObserver) {
        // The same listener instance has to be removed again on dispose
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val inputViewRect = Rect()
            view.getWindowVisibleDisplayFrame(inputViewRect)
            // The keyboard counts as open when the hidden strip below the visible frame exceeds a
            // quarter of the view's height; with height and bottom 2000, a frame bottom of 1200
            // leaves 800 > 500 (open), 1900 leaves 100 (closed).
            keyboardVisibility.value = view.bottom - inputViewRect.bottom > view.height / 4
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)

        onDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    // Only a non-null, non-empty message opens the dialog. Dismissal swaps in a flow of null;
    // collectAsState restarts on the new flow, so the dialog closes on recomposition.
    if (error.value.isNullOrEmpty().not()) {
        ImageToastDialog(error.value ?: "") {
            translateScreenViewModel.errorMessage = flowOf(null)
        }
    }

    if (showProError.value) {
        ProUserError(
            errorText = LocalizationManager
                .getLocalizedString(
                    "error_pro_message",
                ),
        ) {
            translateScreenViewModel.hideProError()
        }
    }

    // Runs on every recomposition, so the view model always sees whether either user is currently
    // recording.
    translateScreenViewModel.setRecordingInProgress(userOneRecording.value || userTwoRecording.value)

    // Runs on first composition and again whenever showGuide's value changes, but starts the
    // coach-mark job only while the view model's showGuide flag is set.
    LaunchedEffect(showGuide.intValue) {
        if (translateScreenViewModel.showGuide) {
            coachMarkRevealJob(translateScreenViewModel, revealState)
        }
    }

    // Focus follows pause and resume, and ON_STOP ends any translation in progress; the trailing
    // block passed to ComposableLifecycle repeats that cleanup.
    ComposableLifecycle(
        onEvent = { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    view.clearFocus()
                }
                Lifecycle.Event.ON_RESUME -> {
                    view.requestFocus()
                }
                Lifecycle.Event.ON_STOP -> {
                    translateScreenViewModel.stopTranslation()
                }
                else -> {}
            }
        },
    ) {
        view.clearFocus()
        translateScreenViewModel.stopTranslation()
    }

    // The content receives this flag and can raise it; closing the dialog lowers it again.
    val isNoInternetDialogShowing = remember {
        mutableStateOf(false)
    }

    if (isNoInternetDialogShowing.value) {
        NoInternetDialogView {
            isNoInternetDialogShowing.value = false
        }
    }
    Reveal(
        revealCanvasState = revealCanvasState,
        onRevealableClick = {
            scope.launch {
                // A tap on a revealable element reveals the entry keyed by Unit.
                revealState.reveal(Unit)
            }
        },
        onOverlayClick = {
            scope.launch {
                // Translation is stopped on an overlay tap only when the guide flag is already
                // off. The overlay is then hidden before setGuideState updates the guide state.
                if (!translateScreenViewModel.showGuide) {
                    translateScreenViewModel.stopTranslation()
                }
                revealState.hide()
                translateScreenViewModel.setGuideState()
            }
        },
        revealState = revealState,
        overlayContent = { TranslateScreenSingletons.revealOverlayContent(this, it) },
    ) {
        // The arguments are positional, so their order must match RevealTranslateContent's
        // parameter list. Its result is a lambda invoked with the Reveal scope as receiver.
        RevealTranslateContent(
            backButtonVisibilityStatus,
            translateScreenViewModel,
            keyboardVisibility,
            firstUserAudioSpeaking,
            userOneText,
            userOneRecording,
            userTwoRecording,
            enableClicks,
            userTwoLang,
            isNoInternetDialogShowing,
            secondUserAudioSpeaking,
            userTwoText,
            proCounter,
            userOneLang,
            contentScope,
            context,
            view,
            enableMicClicks,
            isRecording,

        )(this)
    }
}

/**
 * Shows the message as a short-duration toast using the given context.
 */
private fun makeToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
