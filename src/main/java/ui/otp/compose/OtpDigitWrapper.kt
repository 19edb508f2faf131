/*
 * Provides a single composable entry point that forwards all of its arguments unchanged to
 * OtpDigit. It adds no state, layout or logic of its own, so any behaviour comes from OtpDigit.
 */
package ui.otp.compose

import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import com.galsavik.translation.ui.otp.OtpDigit
import com.galsavik.translation.ui.otp.OtpViewStyle

@Composable
fun OtpDigitWrapper(
    value: String,
    readOnly: Boolean,
    focused: Boolean,
    singleLine: Boolean,
    index: Int,
    count: Int,
    modifier: Modifier,
    style: OtpViewStyle,
    keyboardType: KeyboardType,
    visualTransformation: VisualTransformation,
    colors: TextFieldColors,
    innerTextField: @Composable () -> Unit,
    onValueChange: (String) -> Unit
) {
    // The arguments are passed by position, so their order here must match OtpDigit's parameter
    // list exactly, or values of the same type could bind to the wrong parameters.
    OtpDigit(
        value,
        readOnly,
        focused,
        singleLine,
        index,
        count,
        modifier,
        style,
        keyboardType,
        visualTransformation,
        colors,
        innerTextField,
        onValueChange
    )
}
