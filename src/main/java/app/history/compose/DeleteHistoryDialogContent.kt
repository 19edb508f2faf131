/*
 * Lays out the body of a delete confirmation: a white rounded card holding a bold title, an
 * explanatory message and a Cancel/Delete button pair. Each string is looked up from
 * LocalizationManager by key on every composition. The composable keeps no state of its own. The
 * caller's onCancel and onDelete lambdas decide what each button does, including whether the
 * dialog closes.
 */
package app.history.compose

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
internal fun DeleteHistoryDialogContent(onCancel: () -> Unit, onDelete: () -> Unit) {
    // Padding comes before background, so the white card is inset 16dp and the outer margin stays
    // transparent.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(Color.White, RoundedCornerShape(12.dp))
    ) {
        // This inner 16dp padding keeps the text and buttons away from the card's rounded edges.
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // TextAlign.Center only centers lines within the Text's own width, since this Text is
            // not given fillMaxWidth.
            Text(
                LocalizationManager.getLocalizedString("delete_this_activity"),
                color = Color.Black,
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W700,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                LocalizationManager.getLocalizedString("would_you_like_to_delete_this_activity_this_will_not_show_again"),
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
            )
            Spacer(modifier = Modifier.height(24.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Both buttons carry weight 1f, so they split the row width left after the 16dp
                // spacer equally.
                JioOutlineButton(
                    modifier = Modifier.height(48.dp).fillMaxWidth().weight(1f),
                    text = LocalizationManager.getLocalizedString("cancel"),
                    onClick = { onCancel() },
                    fontSize = 16,
                )
                Spacer(modifier = Modifier.width(16.dp))
                JioColorButton(
                    modifier = Modifier.height(48.dp).fillMaxWidth().weight(1f),
                    text = LocalizationManager.getLocalizedString("delete"),
                    onClick = { onDelete() },
                    fontSize = 16,
                )
            }
        }
    }
}
