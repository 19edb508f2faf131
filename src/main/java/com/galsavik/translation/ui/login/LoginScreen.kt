/*
 * Shows the login screen. LoginScreen takes or builds a LoginViewModel, collects its
 * phoneLoginState and passes it to LoginScreenContent inside a white Scaffold. It also keeps a
 * local flag that shows the no-internet dialog whenever the content calls onNoInternet.
 * TermsAndPrivacyText builds the agreement sentence from localized strings and tags the two link
 * phrases with string annotations, so a tap offset can be matched to the right callback.
 */
package com.galsavik.translation.ui.login

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.theme.pink60
import com.galsavik.translation.ui.login.viewmodel.LoginViewModel
import com.galsavik.translation.ui.login.viewmodel.LoginViewModelFactory
import com.galsavik.translation.util.NoInternetDialogView
import unnamed.LocalizationManager

/**
 * The default model comes from viewModel() with a factory wired to JioTranslationUiKit's modules;
 * viewModel() returns the instance already held by the current ViewModelStoreOwner, so the factory
 * runs only when none exists yet.
 */
@Composable
fun LoginScreen(
    model: LoginViewModel = viewModel(
        factory = LoginViewModelFactory(
            appNavigator = JioTranslationUiKit.appModule.appNavigator,
            authenticationRepository = JioTranslationUiKit.repositoryModule.authenticationRepository,
            jtPreferenceHelper = JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
            webSocketManager = JioTranslationUiKit.coreSocketModule.coreJtWebSocketManager,
            profileRepository = JioTranslationUiKit.repositoryModule.profileRepository,
            jioTranslate = JioTranslationUiKit.jioTranslate,
            suggestionRepository = JioTranslationUiKit.repositoryModule.suggestionRepository
        )
    )

) {
    // Each new value emitted by phoneLoginState recomposes the screen with the latest login state.
    val uiState by model.phoneLoginState.collectAsState()
    // Plain remember keeps the flag across recompositions but not across configuration changes, so
    // the dialog does not come back after a rotation.
    var showNoInternetDialog by remember { mutableStateOf(false) }
    if (showNoInternetDialog) {
        // The dismiss callback clears the flag, which removes the dialog from composition on the
        // next recomposition.
        NoInternetDialogView {
            showNoInternetDialog = false
        }
    }

    // Back presses are consumed on the login screen
    BackHandler(enabled = true) {}

    Scaffold(
        containerColor = Color.White,
    ) { paddingValues ->
        LoginScreenContent(
            uiState = uiState,
            model = model,
            onNoInternet = { showNoInternetDialog = true }
        )
    }
}

@Composable
fun TermsAndPrivacyText(onTermsClick: () -> Unit, onPrivacyClick: () -> Unit) {
    val termsString = LocalizationManager.getLocalizedString("terms_and_conditions")
    val privacyString = LocalizationManager.getLocalizedString("privacy_policy")
    val fullText = buildAnnotatedString {
        append(LocalizationManager.getLocalizedString("by_continuing_you_agree_to_our"))
        withStyle(style = SpanStyle(color = pink60, fontWeight = FontWeight.Bold)) {
            append(termsString)
            // After the append, length is the end of the phrase and length minus the phrase length
            // is its start; for example, a 30-character prefix and a 20-character phrase tag the
            // range 30 to 50.
            addStringAnnotation("Terms", termsString, length - termsString.length, length)
        }
        append(LocalizationManager.getLocalizedString("and_with_spaces"))
        withStyle(style = SpanStyle(color = pink60, fontWeight = FontWeight.Bold)) {
            append(privacyString)
            addStringAnnotation("Privacy", privacyString, length - privacyString.length, length)
        }
    }

    val textStyle = TextStyle(color = Color(0xA6000000), fontSize = 14.sp, fontWeight = FontWeight(500), lineHeight = 20.sp)

    // Each lookup uses start equal to end equal to the tapped offset, so it returns only
    // annotations whose range covers that character; a tap on the plain sentence matches neither
    // tag and does nothing.
    ClickableText(
        text = fullText,
        style = textStyle,
        onClick = { offset ->
            fullText.getStringAnnotations(tag = "Terms", start = offset, end = offset)
                .firstOrNull()?.let { onTermsClick() }
            fullText.getStringAnnotations(tag = "Privacy", start = offset, end = offset)
                .firstOrNull()?.let { onPrivacyClick() }
        }
    )
}

@Preview
@Composable
private fun LoginScreenPreview() {
    // The preview calls LoginScreen with its default argument, so it builds the view model through
    // JioTranslationUiKit's modules just as the real screen does.
    LoginScreen()
}
