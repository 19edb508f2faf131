/*
 * Wraps the caller's inner text field in a Material 3 text field decoration, centred in a row, for
 * one OTP digit. The value shown comes from textState, and the focus look follows the given
 * interaction source. The cursor has its own colour; every other colour set here is white.
 */
package ui.otp.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun OtpDigitDecoration(
    passwordVisible: Boolean,
    visualTransformation: VisualTransformation,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    textState: MutableState<String>,
    innerTextField: @Composable () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The visualTransformation argument is applied only when passwordVisible is true;
        // otherwise the text shows untransformed. enabled is always passed as true here, and the
        // caller's enabled flag feeds isError instead. The indicator colours match the white
        // container, so no underline stands out against it.
        TextFieldDefaults.DecorationBox(
            value = textState.value,
            innerTextField = innerTextField,
            enabled = true,
            singleLine = true,
            visualTransformation = if (passwordVisible) visualTransformation else VisualTransformation.None,
            interactionSource = interactionSource,
            isError = enabled,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                cursorColor = Color(0xFF08F005D),
                focusedIndicatorColor = Color.White,
                unfocusedIndicatorColor = Color.White,
                focusedPlaceholderColor = Color.White
            ),
            contentPadding = PaddingValues(0.dp)
        )
    }
}
