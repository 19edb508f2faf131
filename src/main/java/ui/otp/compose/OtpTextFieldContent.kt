/*
 * Lays out an OTP input as a hidden zero-size text field next to a centred row of per-digit
 * CharView cells. Each cell gets its index and the whole text.
 */
package ui.otp.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galsavik.translation.ui.otp.CharView

@Composable
fun OtpTextFieldContent(
    count: Int,
    text: String,
    innerTextField: @Composable () -> Unit
) {
    // The real text field is kept at zero size; the digits are drawn by CharView beside it.
    Box(
        modifier = Modifier
            .width(0.dp)
            .height(0.dp)
    ) {
        // The field is still composed, so it can take focus and keyboard input even though it has
        // no visible size.
        innerTextField()
    }
    Row(horizontalArrangement = Arrangement.Center) {
        repeat(count) { index ->
            CharView(index, text)
            // A spacer follows every cell, including the last, so count 4 gives four cells and
            // 32dp of gaps; count 0 gives an empty row.
            Spacer(Modifier.width(8.dp))
        }
    }
}
