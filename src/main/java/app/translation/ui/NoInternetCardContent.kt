/*
 * Renders a white card with rounded corners that stacks a localized network-error title and a
 * localized detail message. A centred button labelled with the localized "ok" string can follow
 * them. The strings are looked up by key through LocalizationManager each time the card is
 * composed. The caller decides whether the button appears and what its click does.
 */
package app.translation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.ui.common.view.JioColorButton
import unnamed.LocalizationManager

@Composable
fun NoInternetCardContent(showOkButton: Boolean, onOkClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp)
    ) {
        // The background comes before padding, so white fills the whole 20dp inset area. The Card
        // clips it to the 16dp rounded shape.
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(20.dp),

            verticalArrangement = Arrangement.Top
        ) {

            Text(
                text = LocalizationManager.getLocalizedString("network_error"),
                style = TextStyle(
                    color = Color(0xFF141414),
                    fontSize = 18.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.W700
                )
            )

            Spacer(Modifier.height(18.dp))

            Text(
                text = LocalizationManager.getLocalizedString("network_error_detail"),
                style = TextStyle(
                    color = Color(0xFF141414),
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight.W500
                )
            )

            // This spacer is emitted even without a button, so the card then ends with 18dp plus
            // the 20dp padding below the detail text.
            Spacer(Modifier.height(18.dp))

            // When showOkButton is false, the card offers no way to call onOkClick.
            if (showOkButton) {
                // CenterHorizontally centres only the button; the two texts stay aligned to the
                // start.
                JioColorButton(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    onClick = onOkClick,
                    text = LocalizationManager.getLocalizedString("ok")
                )
            }
        }
    }
}
