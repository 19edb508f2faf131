/*
 * Renders a phone-number login form with Jetpack Compose, reading everything it shows from a
 * LoginViewState held in a State and sending user input back as LoginAction values through
 * LoginViewModel.handleAction. The owner builds LoginScreenContent with the state, the view model
 * and a termsAccepted flag, then calls the instance like a composable with the scaffold padding.
 * Tapping the terms or privacy link validates the current number, writes the result into
 * termsAccepted and reports it to the view model. The Generate OTP button later sends that flag,
 * so it holds whatever the last link tap set, or the caller's initial value. While isLoading is
 * true, a spinner replaces the button.
 */
package app.login.screen

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import com.galsavik.translation.ui.common.view.JioColorButton
import com.galsavik.translation.ui.common.view.UnderlinedTextField
import com.galsavik.translation.ui.login.TermsAndPrivacyText
import com.galsavik.translation.ui.login.viewmodel.LoginViewModel
import com.galsavik.translation.ui.login.viewmodel.LoginViewState

import unnamed.LocalizationManager

/**
 * Holds no UI state of its own: uiState is read during composition so changes trigger
 * recomposition, and termsAccepted is shared with the caller, which sees every write made here.
 */
class LoginScreenContent(
    private val uiState: State<LoginViewState>,
    private val viewModel: LoginViewModel,
    private val termsAccepted: MutableState<Boolean>
) {

    /**
     * As an operator, invoke lets callers write content(paddingValues) inside a composable scope.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Modifier order matters here: the 20dp side padding and imePadding sit outside the
        // scroll, so the whole form shrinks above the keyboard, while paddingValues is applied
        // inside the scroll and moves with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .focusable()
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Main content
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(150.dp))
                Text(
                    text = LocalizationManager.getLocalizedString("enter_your_mobile_number"),
                    style = TextStyle(
                        fontSize = 32.sp,
                        fontWeight = FontWeight(900),
                        color = Color(0xFF141414),
                        lineHeight = 32.sp
                    )
                )
                Spacer(modifier = Modifier.height(32.dp))
                // The field is controlled: it shows uiState's phoneNumber, and each keystroke only
                // sends PhoneNumberChanged, so typed text appears only once the view model updates
                // the state.
                UnderlinedTextField(
                    label = LocalizationManager.getLocalizedString("enter_your_mobile_number"),
                    value = uiState.value.phoneNumber,
                    onValueChange = {
                        viewModel.handleAction(LoginAction.PhoneNumberChanged(it))
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Done
                    ),
                    textStyle = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(500),
                        color = Color(0xFF141414),
                        textAlign = TextAlign.Start,
                        lineHeight = 24.sp
                    ),
                    labelStyle = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        color = Color(0xA6000000),
                        lineHeight = 20.sp
                    )
                )
                
                // Validation error text, shown only when there is an error
                if (!uiState.value.validationError.isNullOrEmpty()) {
                    // Reached only for a non-null, non-empty error, so an empty string adds
                    // neither the gap nor the text.
                    Spacer(modifier = Modifier.height(8.dp))
                    // The elvis fallback cannot be hit after the check above; it only turns the
                    // nullable type into a String.
                    val errorText = uiState.value.validationError ?: ""
                    Text(
                        text = errorText,
                        style = TextStyle(
                            color = Color(0xA6EE0A0A),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            lineHeight = 20.sp
                        )
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
            
            // Fixed bottom section with padding
            Column(
                modifier = Modifier
                    .padding(vertical = 24.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Terms & Privacy text
                TermsAndPrivacyText(
                    onTermsClick = {
                        // Same validation for terms and privacy
                        val isValid = viewModel.validatePhoneNumberForTerms(uiState.value.phoneNumber)
                        termsAccepted.value = isValid
                        if (isValid) {
                            // A valid number sends TermsAccepted(true), matching the value just
                            // stored in termsAccepted.
                            viewModel.handleAction(LoginAction.TermsAccepted(true))
                        } else {
                            // An invalid number clears termsAccepted and reports false, so an
                            // earlier acceptance is undone by a later tap with a bad number.
                            viewModel.handleAction(LoginAction.TermsAccepted(false))
                        }
                    },
                    onPrivacyClick = {
                        // Same validation for terms and privacy
                        val isValid = viewModel.validatePhoneNumberForTerms(uiState.value.phoneNumber)
                        termsAccepted.value = isValid
                        if (isValid) {
                            viewModel.handleAction(LoginAction.TermsAccepted(true))
                        } else {
                            viewModel.handleAction(LoginAction.TermsAccepted(false))
                        }
                    }
                )
                Spacer(modifier = Modifier.height(16.dp))
                // While loading, the button is not composed at all, so it cannot be tapped again
                // until isLoading turns false.
                if (uiState.value.isLoading) {
                    // Progress indicator in place of the button while loading
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // The 48dp height matches the button's height, so swapping between them
                        // keeps the bottom section the same size.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .height(48.dp)
                        )
                    }
                } else {
                    // GenerateOtpClicked carries termsAccepted as read at the moment of the click,
                    // not as it was at composition.
                    JioColorButton(
                        text = LocalizationManager.getLocalizedString("generate_otp"),
                        onClick = {
                            viewModel.handleAction(LoginAction.GenerateOtpClicked(termsAccepted.value))
                        },
                        modifier = Modifier
                            .height(48.dp)
                            .fillMaxWidth(),
                    )
                }
            }
        }
    }
}
