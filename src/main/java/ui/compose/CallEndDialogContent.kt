/*
 * Composable body of the end-call confirmation: a white rounded card with a localized title and
 * question above two equal-width buttons, where the outline button reports onDismiss and the
 * filled one onConfirm. Neither callback is invoked here on its own; the caller decides what
 * dismissing or confirming does.
 */
package ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.ui.common.view.JioColorButton
import com.galsavik.translation.ui.common.view.JioOutlineButton
import unnamed.LocalizationManager

@Composable
fun CallEndDialogContent(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {

    // Padding comes before background, so the white rounded card is drawn inset 16dp from the
    // parent rather than filling it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(
                Color.White, RoundedCornerShape(12.dp)
            ),
    ) {

        // A second 16dp padding keeps the texts and buttons off the card's edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {

            // Each label is looked up by key from LocalizationManager each time this composes.
            Text(
                text = LocalizationManager.getLocalizedString("end_call"),

                fontSize = 18.sp,
                fontWeight = FontWeight.W700,
                color = Color.Black,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(16.dp))
            Text(
                text = LocalizationManager.getLocalizedString("do_you_really_want_to_end_call"),
                fontSize = 14.sp,
                fontWeight = FontWeight.W500, color = Color.Black, textAlign = TextAlign.Center
            )

            // A 24dp gap separates the message from the action row, larger than the 16dp between
            // title and message.
            Spacer(Modifier.height(24.dp))
            // Both buttons take weight 1f, so they split the width left after the 16dp spacer
            // equally; for a 300dp row each gets 142dp.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                JioOutlineButton(modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .weight(1f),
                    onClick = onDismiss,
                    text = LocalizationManager.getLocalizedString("cancel"),
                    )
                Spacer(Modifier.width(16.dp))
                JioColorButton(modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .weight(1f),
                    onClick = onConfirm,
                    text = LocalizationManager.getLocalizedString("end"),
                    )
            }
        }
    }


}
