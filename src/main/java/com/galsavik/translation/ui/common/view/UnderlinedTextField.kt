/*
 * Lays out a labelled text input: the label on top, then a row with the editable text and an
 * optional trailing icon, then a divider that draws the underline. The field is controlled: it
 * shows only the value passed in and reports each edit through onValueChange, so the caller must
 * store the new text and pass it back for typing to show.
 */
package com.galsavik.translation.ui.common.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * The default keyboard options turn autocorrect off and request a plain text keyboard. singleLine
 * defaults to false, so Enter inserts new lines unless the caller changes it.
 */
@Composable
fun UnderlinedTextField(
    label: String,
    placeholder: String? = null,
    value: String,
    singleLine: Boolean = false,
    keyboardOptions : KeyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Text),
    labelStyle : TextStyle = TextStyle(
        color = Color(0xA6000000),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.sp,
    ),
    textStyle: TextStyle = TextStyle(
        color = Color(0xFFB5B5B5),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.sp,
    ),
    placeholderStyle: TextStyle = TextStyle(
        color = Color(0xFF141414),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 24.sp,
        textAlign = TextAlign.Start,
    ),
    trailingIcon: @Composable (() -> Unit)? = null,
    onValueChange: (String) -> Unit,
) {
    BoxWithConstraints(
        modifier = Modifier.clipToBounds(),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(text = label, style = labelStyle)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the input all the row width left after the trailing icon is
                // measured, so the icon keeps its natural size at the right edge.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier.weight(1f),
                    textStyle = textStyle,
                    singleLine = singleLine,
                    keyboardOptions = keyboardOptions,
                    decorationBox = { innerTextField ->
                        Box {
                            // Placeholder is shown only while the field is empty
                            if (value.isEmpty() && placeholder != null) {
                                Text(text = placeholder, style = placeholderStyle)
                            }
                            // The inner field is drawn after the placeholder, so the editable text
                            // and cursor sit on top of it in the Box.
                            innerTextField()
                        }
                    },
                )
                // A null trailingIcon adds nothing to the row.
                trailingIcon?.invoke()
            }
            HorizontalDivider()
        }
    }
}
