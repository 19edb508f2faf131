/*
 * Renders a phone-number field through UnderlinedTextField, taking its label and placeholder from
 * LocalizationManager by key and its value from the unwrapped edit state of profileState. Typed
 * input goes to a callback that only casts it, so nothing typed is stored by this code.
 */
package app.profile.edit

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galsavik.translation.ui.common.view.UnderlinedTextField
import com.galsavik.translation.ui.profile.EditProfileScreenPieces
import com.galsavik.translation.network.api.profile.model.ProfileUiState
import com.galsavik.translation.ui.profile.unwrapEditState
import unnamed.LocalizationManager

@Composable
fun PhoneNumberFieldContent(
    profileState: State<ProfileUiState>
) {
    val label = LocalizationManager.getLocalizedString("mobile_number")
    val placeholder = LocalizationManager.getLocalizedString("enter_mobile_number")
    // A null phoneNo becomes an empty string, so the field always receives a non-null value.
    val value = profileState.unwrapEditState().phoneNo ?: ""
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Phone
    )
    val textStyle = TextStyle(
        color = Color(0xFF141414),
        fontSize = 16.sp,
        fontWeight = FontWeight(500),
        textAlign = TextAlign.Start,
        lineHeight = 24.sp
    )
    // NoOpCallback.instance has action id 0, so it casts each typed value to String and then
    // discards it.
    UnderlinedTextField(
        label,
        placeholder,
        value,
        true,
        keyboardOptions,
        placeholderStyle = textStyle,
        trailingIcon = EditProfileScreenPieces.phoneTrailingIcon,
        onValueChange = NoOpCallback.instance
    )
}
