/*
 * Lays out the profile setup form in a single column: a heading, two name fields each followed by
 * its error line, and a submit button. Every value shown comes from the ProfileSetupUiState the
 * caller passes, and every edit or tap goes through a handler object built on the view model. The
 * screen keeps no state of its own beyond the no-internet flag it hands to SubmitClickHandler.
 */
package com.galsavik.translation.ui.profilesetup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.ui.common.view.JioColorButton
import com.galsavik.translation.ui.common.view.UnderlinedTextField
import com.galsavik.translation.ui.profilesetup.viewmodel.ProfileSetupUiState
import com.galsavik.translation.ui.profilesetup.viewmodel.ProfileSetupViewModel
import ui.profilesetup.lambdas.NameInputHandler
import ui.profilesetup.lambdas.SubmitClickHandler
import unnamed.LocalizationManager

/**
 * First and last name of a new user with their errors; submitting offline opens the no-internet
 * sheet instead (SubmitClickHandler).
 */
@Composable
fun ProfileSetupContent(
    state: State<ProfileSetupUiState>,
    model: ProfileSetupViewModel,
    showNoInternetSheet: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Fixed top gap that pushes the heading down; the column's 8.dp spacing adds to it.
        Spacer(modifier = Modifier.height(120.dp))
        Text(
            text = LocalizationManager.getLocalizedString("profile"),
            fontSize = 32.sp,
            fontWeight = FontWeight(900),
            color = Color(0xFF141414)
        )
        // Reading state.value here recomposes the form whenever the UI state changes.
        // remember(model) keeps one handler per view model, and this handler differs from the
        // last-name one only by its second argument.
        NameField("first_name", "enter_first_name", state.value.firstName, state.value.firstNameError,
            remember(model) { NameInputHandler(model, 0) })
        NameField("last_name", "enter_last_name", state.value.lastName, state.value.lastNameError,
            remember(model) { NameInputHandler(model, 1) })
        Spacer(modifier = Modifier.height(24.dp))
        // The button only forwards the tap; validation and the offline check live in
        // SubmitClickHandler, which is given the sheet flag to set.
        JioColorButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            onClick = remember(model) { SubmitClickHandler(model, showNoInternetSheet) },
            text = LocalizationManager.getLocalizedString("submit")
        )
    }
}

@Composable
private fun NameField(labelKey: String, placeholderKey: String, value: String, error: String?, onValueChange: (String) -> Unit) {
    UnderlinedTextField(
        label = LocalizationManager.getLocalizedString(labelKey),
        placeholder = LocalizationManager.getLocalizedString(placeholderKey),
        value = value,
        singleLine = true,
        onValueChange = onValueChange
    )
    // Null and empty both mean no error, so the red line takes no space until the view model sets
    // a message.
    if (!error.isNullOrEmpty()) {
        Text(text = error, fontSize = 14.sp, color = Color(0xA6EE0A0A))
    }
}
