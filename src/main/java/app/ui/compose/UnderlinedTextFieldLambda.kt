/*
 * Holds the settings for a single-line Material 3 text field and draws it as a composable
 * extension on a box-with-constraints scope, so the field's width comes from the box's measured
 * maximum width. The constructor captures every value up front, and invoke only reads them. The
 * text and change callback pass straight through, while the label and placeholder strings are
 * wrapped in Text composables with their own styles.
 */
package app.ui.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

internal class UnderlinedTextFieldLambda(
    val enabled: Boolean,
    val text: String,
    val onValueChange: (String) -> Unit,
    val textStyle: TextStyle,
    val trailingIcon: @Composable () -> Unit,
    val keyboardOptions: KeyboardOptions,
    val label: String,
    val labelStyle: TextStyle,
    val placeholderText: String,
    val placeholderStyle: TextStyle
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // Widens the field to the box's maxWidth plus 16dp and shifts it 8dp left, so it overhangs
        // both edges equally; a 300dp box gives a 316dp field spanning -8dp to 308dp.
        val modifier = Modifier
            .requiredWidth(maxWidth.plus(16.dp))
            .offset(x = (-8).dp, y = 0.dp)
        // Both container colors are white, so focus never changes the background; only the focused
        // underline color depends on the enabled flag.
        val textFieldColors = TextFieldDefaults.colors(
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color.White,
            cursorColor = Color(0xFF08F005D),
            focusedIndicatorColor = if (enabled) {
                Color(0xFFCDD2D4)
            } else {
                Color(0xFF08F005D)
            },
            focusedPlaceholderColor = Color(0xFF08F005D)
        )

        TextField(
            value = text,
            onValueChange = onValueChange,
            modifier = modifier,
            readOnly = enabled,
            textStyle = textStyle,
            label = { Text(label, style = labelStyle) },
            placeholder = {
                Text(
                    placeholderText,
                    style = placeholderStyle
                )
            },
            trailingIcon = trailingIcon,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            colors = textFieldColors
        )
    }
}
