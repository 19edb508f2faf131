/*
 * Renders the code-entry screen from the view model's UI state. One BasicTextField takes keyboard
 * input, and its decoration box draws a CharView per digit from that same text. Edits go to
 * onOtpChange, which filters them before they reach state, so the slots show only what the view
 * model accepted. While a request runs, a spinner replaces Verify and Resend is disabled; any
 * error text appears below the slots.
 */
package com.galsavik.translation.ui.otp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.theme.pink60
import com.galsavik.translation.ui.common.view.JioColorButton
import com.galsavik.translation.ui.otp.viewmodel.VerifyOtpViewModel
import com.galsavik.translation.ui.otp.viewmodel.VerifyOtpViewModelFactory

/**
 * The code screen of the otp_verify route: one hidden text field drives the digit slots, Verify
 * signs in, Resend asks for a new code.
 */
@Composable
fun VerifyOtpScreen(
    model: VerifyOtpViewModel = viewModel(
        factory = VerifyOtpViewModelFactory(
            JioTranslationUiKit.appModule.appNavigator,
            JioTranslationUiKit.repositoryModule.authenticationRepository,
            JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
            JioTranslationUiKit.repositoryModule.profileRepository,
            JioTranslationUiKit.jioTranslate,
            JioTranslationUiKit.jtFcmModule.loginNotifier
        )
    )
) {
    // collectAsState starts from the flow's current value, so the first frame already shows digits
    // the view model kept.
    val state by model.uiState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Spacer(modifier = Modifier.height(120.dp))
        Text(text = "Verify OTP", fontSize = 32.sp, fontWeight = FontWeight(900), color = Color(0xFF141414))
        // phoneNumber comes from the route and is an empty string when the route does not carry
        // it.
        Text(text = "Enter the code sent to ${model.phoneNumber}", fontSize = 14.sp, color = Color(0xA6000000))
        // value and onValueChange form a round trip: a rejected edit never enters state, so the
        // field returns to the last accepted text.
        BasicTextField(
            value = state.otp,
            onValueChange = model::onOtpChange,
            modifier = Modifier.testTag("otp"),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            decorationBox = { innerTextField ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The slot count is the same constant onOtpChange caps the text at, so every
                    // accepted digit has a slot.
                    repeat(VerifyOtpViewModel.OTP_LENGTH) { index -> CharView(index, state.otp) }
                }
                innerTextField()
            }
        )
        // error is cleared by every accepted edit, so the message disappears as soon as the user
        // types.
        state.error?.let { Text(text = it, fontSize = 14.sp, color = Color(0xA6EE0A0A)) }
        // Disabled while a request runs; with the spinner in place of Verify, no second request
        // can start from this screen until the flag clears.
        TextButton(onClick = model::resendOtp, enabled = !state.isLoading) {
            Text(text = "Resend OTP", color = pink60, fontWeight = FontWeight.W700)
        }
        if (state.isLoading) {
            CircularProgressIndicator()
        } else {
            JioColorButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                onClick = model::verifyOtp,
                text = "Verify"
            )
        }
    }
}
