/*
 * Renders the two-person conversation translation screen from view-model state. ChatItemView draws
 * one chat row: a white bubble with either a listening placeholder or the source text,
 * translation, optional transliteration and two action icons, followed by a play control whose
 * icon follows the item's audio state. ConverseTranslationContent gets a TranslateScreenViewModel,
 * collects its flows into Compose state, and registers pause/resume lifecycle handlers and the
 * record-audio permission callbacks. It shows pro, error-message and no-internet dialogs while
 * their state is set. The main body is drawn inside Reveal by ConverseTranslationRevealLambda,
 * which receives the collected states, the model, a coroutine scope and the mutable dialog and
 * permission flags.
 */
package com.galsavik.translation.ui.translate

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.reveal.Reveal
import com.galsavik.translation.reveal.RevealCanvasState
import com.galsavik.translation.reveal.rememberRevealState
import com.galsavik.translation.theme.darkYellow60
import com.galsavik.translation.theme.linearGradientBottom
import com.galsavik.translation.theme.lightGray
import com.galsavik.translation.theme.pink60
import com.galsavik.translation.ui.common.view.PermissionHelper
import com.galsavik.translation.ui.common.view.recordAudioPermission
import com.galsavik.translation.ui.helper.ProUserError
import com.galsavik.translation.ui.translate.model.ConverseItem
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayInitial
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayLoading
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayPlaying
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModelFactory
import com.galsavik.translation.util.ComposableLifecycle
import com.galsavik.translation.util.ImageToastDialog
import com.galsavik.translation.util.NoInternetDialogView
import lambdas.ConverseIsProErrorLambda
import lambdas.ConverseItemActionLambda
import lambdas.ConverseLifecyclePauseLambda
import lambdas.ConverseLifecycleResumeLambda
import app.translate.screen.ConverseTranslationRevealLambda
import unnamed.LocalizationManager

/**
 * Rows where isUserOne is true are aligned to the start and use the blue audio icons. Other rows
 * are aligned to the end and use the default icons. onToggleAudio is only attached to the play
 * control, so the caller decides what a tap does.
 */
@Composable
fun ChatItemView(item: ConverseItem, onToggleAudio: () -> Unit) {
    val context = LocalContext.current
    // The colour is chosen once per item and reused for the translated text and both icon tints.
    // For example, isUserOne = true gives pink60 for all three.
    var bgColor = if(item.isUserOne) pink60 else darkYellow60
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = if (item.isUserOne) Arrangement.Start else Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // requiredWidthIn keeps the bubble between 80dp and 240dp even if the parent offers less
        // or more. Padding comes before background, so the 8dp vertical gap stays outside the
        // white rounded shape.
        Box(
            modifier = Modifier
                .requiredWidthIn(min = 80.dp, max = 240.dp)
                .padding(vertical = 8.dp)
                .background(Color.White, RoundedCornerShape(8.dp))
            ) {

            // While the item is speaking, only the language label and the placeholder with an
            // ellipsis are shown. For example, "Speaking" is displayed as "Speaking...". The play
            // control below is hidden as well.
            if (item.isSpeaking) {
                Column(
                    modifier = Modifier.padding(10.dp), verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = item.language,
                        style = TextStyle(
                            color = Color.Black.copy(alpha = 0.65f),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W500,
                            lineHeight = 16.sp
                        )
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = "${item.speakingPlaceHolder}...",
                        style = TextStyle(
                            color = lightGray,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500,
                            lineHeight = 24.sp
                        )
                    )
                }
            } else {
                // IntrinsicSize.Max sizes the column to its widest text. The icon Row's
                // fillMaxWidth then spans that width rather than the 240dp maximum, and
                // SpaceBetween pushes the two icons to opposite edges.
                Column(
                    modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .padding(8.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = item.text,
                        style = TextStyle(color = linearGradientBottom, fontSize = 16.sp, fontWeight = FontWeight.W500, lineHeight = 24.sp)
                    )
                    Spacer(Modifier.height(3.dp))
                    Text(
                        text = item.translatedText,
                        style = TextStyle(
                            color = bgColor, fontSize = 16.sp, fontWeight = FontWeight.W600, lineHeight = 24.sp
                        )
                    )
                    Spacer(Modifier.height(3.dp))
                    // When transliteratedText is null no text is emitted, but the 3dp and 6dp
                    // spacers around it still apply.
                    item.transliteratedText?.let {
                        Text(
                            text = it,
                            style = TextStyle(color = Color.Black.copy(alpha = 0.65f), fontSize = 12.sp, fontWeight = FontWeight.W500, lineHeight = 16.sp))
                    }
                    Spacer(Modifier.height(6.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Both icons use ConverseItemActionLambda with the same context and item.
                        // They differ only in the integer argument: 0 here and 1 for the second
                        // icon.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_share),
                            contentDescription = "Copy",
                            tint = bgColor,
                            modifier = Modifier
                                .size(18.dp)
                                .clickable(onClick = ConverseItemActionLambda(context, item, 0))
                        )
                        Spacer(Modifier.width(24.dp))
                        Icon(
                            painter = painterResource(id = R.drawable.ic_copy),
                            contentDescription = "Share",
                            tint = bgColor,
                            modifier = Modifier
                                .size(18.dp)
                                .clickable(onClick = ConverseItemActionLambda(context, item, 1))
                        )
                    }
                }
            }
        }

        // The play control is added after the bubble in the same Row. With Start arrangement it
        // sits to the right of a user-one bubble; with End arrangement both are packed against the
        // end edge.
        if (!item.isSpeaking) {
            Spacer(Modifier.width(10.dp))
            // The first matching branch wins. Any state not listed falls to else and shows
            // chat_audio_play_loading. That includes a non-user-one row in AudioPlayLoading, and a
            // user-one row in some other state, which then gets the non-blue loading icon.
            val resId = when {
                item.isUserOne && item.audioPlayState == AudioPlayPlaying -> R.drawable.ic_blue_pause
                item.isUserOne && item.audioPlayState == AudioPlayInitial -> R.drawable.play_blue_button
                item.isUserOne && item.audioPlayState == AudioPlayLoading -> R.drawable.chat_audio_play_loading_blue

                    // isUserOne == false
                !item.isUserOne && item.audioPlayState == AudioPlayPlaying -> R.drawable.ic_pause
                !item.isUserOne && item.audioPlayState == AudioPlayInitial -> R.drawable.play_button
                else -> R.drawable.chat_audio_play_loading
            }

            // The whole 24dp image is the tap target. Each tap calls onToggleAudio regardless of
            // which icon is showing.
            Image(painter = painterResource(id = resId),
                contentDescription = "Play",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onToggleAudio))
        }
    }
}

/**
 * Preview of a finished, non-user-one item with a transliteration line. It renders right-aligned
 * with a no-op audio toggle. The modifier parameter is not used.
 */
@Preview
@Composable
fun ChatItemViewPreview(modifier: Modifier = Modifier) {
    ChatItemView(
        ConverseItem(
            id = 1,
            text = "Hello",
            translatedText = "How are you?",
            transliteratedText = "Hindi",
            isSpeaking = false,
            language = "English",
            translatedLanguage = "Hindi",
            isUserOne = false,
            speakingPlaceHolder = "Speaking"
        )
    ) {

    }

}

/**
 * The default model comes from viewModel(), which returns the instance already held by the current
 * ViewModelStoreOwner. The factory, built from JioTranslationUiKit members, is used only when no
 * instance exists yet.
 */
@Composable
fun ConverseTranslationContent(
    revealCanvasState: RevealCanvasState,
    modifier: Modifier = Modifier,
    model: TranslateScreenViewModel = viewModel(
        factory = TranslateScreenViewModelFactory(
            JioTranslationUiKit.appModule.appNavigator,
            JioTranslationUiKit.jioTranslate,
            JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
            JioTranslationUiKit.firebaseAnalyticsManager,
            JioTranslationUiKit.jtTranslationLimitHelper.translationLimitHelper
        )
    )
) {
    val context = LocalContext.current
    val view = LocalView.current

    // These two collect plain flows and need explicit initial values, false and null. The state
    // values collected below are called without one.
    val isProErrorFlow = model.showProError.collectAsState(false)
    val errorMessageFlow = model.errorMessage.collectAsState(null)
    val coroutineScope = rememberCoroutineScope()

    // Both lifecycle handlers receive the Android view and the model. Only the resume handler is
    // given an extra integer argument, 0.
    ComposableLifecycle(
        onPause = ConverseLifecyclePauseLambda(view, model),
        onResume = ConverseLifecycleResumeLambda(view, model, 0)
    )

    // Each collected value is passed on as a State object rather than its current value. Reads
    // therefore happen inside the reveal content, which recomposes when the value changes.
    val userOneRecording = model.userOneRecording.collectAsState()
    val userTwoRecording = model.userTwoRecording.collectAsState()
    val userOneSelectedLang = model.userOneSelectedLang.collectAsState()
    val userTwoSelectedLang = model.userTwoSelectedLang.collectAsState()
    val enableMicClicks = model.enableMicClicks.collectAsState()
    val chatItems = model.converseItems.collectAsState()
    val proCounter = model.proCounterData.collectAsState()

    // Result of the record audio permission request
    val micPermission = remember { mutableStateOf(false) }

    // The first callback sets micPermission to true and the second sets it to false. The reveal
    // content reads the same MutableState.
    PermissionHelper(
        recordAudioPermission,
        { micPermission.value = true },
        { micPermission.value = false }
    )

    // The pro dialog stays on screen for as long as showProError emits true. Its dismiss handler
    // comes from ConverseIsProErrorLambda with selector 0.
    if (isProErrorFlow.value) {
        ProUserError(
            errorText = LocalizationManager.getLocalizedString("error_pro_message"),
            onDismissRequest = ConverseIsProErrorLambda(model, 0)
        )
    }

    // The dialog appears only for a non-null, non-empty message. The elvis fallback exists to
    // satisfy the String parameter type, since the guard already excludes null. The dismiss
    // handler uses selector 1.
    if (!errorMessageFlow.value.isNullOrEmpty()) {
        ImageToastDialog(
            message = errorMessageFlow.value ?: "",
            ConverseIsProErrorLambda(model, 1)
        )
    }

    // This MutableState is handed to the reveal content, which is the only place here that can set
    // it to true. This block only clears it when the dialog is dismissed.
    var showNoInternetDialog = remember { mutableStateOf(false) }
    if (showNoInternetDialog.value) {
        NoInternetDialogView(onDismiss = { showNoInternetDialog.value = false })
    }

    // A fresh reveal state is remembered per composition of this call. The content lambda builds
    // ConverseTranslationRevealLambda from all gathered state and immediately invokes it with
    // this, the content receiver Reveal supplies.
    Reveal(
        revealCanvasState = revealCanvasState,
        revealState = rememberRevealState(),
        content = { ConverseTranslationRevealLambda(
            modifier,
            chatItems,
            model,
            showNoInternetDialog,
            proCounter,
            userOneRecording,
            userOneSelectedLang,
            userTwoSelectedLang,
            userTwoRecording,
            coroutineScope,
            context,
            view,
            enableMicClicks,
            micPermission
        )(this) }
    )

}

/**
 * Shows the message as a short-duration Toast on the given context.
 */
private fun makeToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
