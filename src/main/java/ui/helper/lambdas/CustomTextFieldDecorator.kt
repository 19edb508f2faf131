/*
 * Draws the frame around a text field: a pill-bordered row with optional leading and trailing
 * slots and a faint hint while the text is empty. invoke takes the inner field as its only
 * parameter, the shape BasicTextField expects for decorationBox, and places it in the middle box.
 * textState is only read here, so it must be the same state the field edits, or the hint will not
 * follow the typing.
 */
package ui.helper.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class CustomTextFieldDecorator(
    private val leadingContent: @Composable (() -> Unit)?,
    private val trailingContent: @Composable (() -> Unit)?,
    private val placeholder: String,
    private val textState: MutableState<String>
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Modifiers apply outside-in, so the border wraps the padding: 40 dp of content plus 4 dp
        // each side gives a row 48 dp tall, and RoundedCornerShape(50) means 50 percent corners, a
        // full pill.
        Row(
            modifier = Modifier
                .background(Color.Transparent, MaterialTheme.shapes.small)
                .border(1.dp, Color.LightGray, RoundedCornerShape(50))
                .padding(4.dp)
                .height(40.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            leadingContent?.invoke()

            // weight(1f) gives this box all the width the leading and trailing slots leave.
            Box(
                modifier = Modifier.weight(1f)
            ) {
                if (textState.value.isEmpty()) {
                    // Composed before innerTextField in the same Box, so the field draws on top of
                    // the hint.
                    Text(
                        text = placeholder,
                        style = LocalTextStyle.current.copy(
                            color = Color(0xFF141414).copy(alpha = 0.3f),
                            fontSize = 16.sp
                        )
                    )
                }
                innerTextField()
            }

            trailingContent?.invoke()
        }
    }
}
