/*
 * Lays out a prompt that names a detected language and asks whether to switch to it. A bold title,
 * a message and a row of two buttons are stacked top-down in a white column padded by 20dp. All
 * visible text is fetched through LocalizationManager by key. The single onDialogResult callback
 * reports the user's choice: false from the outline button and true from the filled one.
 */
package welrovan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.galsavik.translation.ui.common.view.JioOutlineButton

import unnamed.LocalizationManager

@Composable
fun ColumnScope.DetectDialogContent(
    detectedLanguage: String,
    onDialogResult: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title first looks up the detected language name itself as a key, with the raw name
        // passed as defaultValue. It then hands that result to the "detected_language" string as
        // the "{key}" entry.
        Text(
            text = LocalizationManager.getLocalizedString(
                "detected_language",
                mapOf(
                    "{key}" to LocalizationManager.getLocalizedString(
                        detectedLanguage,
                        defaultValue = detectedLanguage
                    )
                )
            ),
            style = TextStyle(
                color = Color(0xFF141414),
                fontSize = 18.sp,
                fontWeight = FontWeight(700),
                lineHeight = 24.sp,
            ),
        )
        Spacer(modifier = Modifier.height(18.dp))
        // Unlike the title, the message passes the raw detectedLanguage, not its looked-up name,
        // as the "{key}" entry.
        Text(
            text = LocalizationManager.getLocalizedString(
                "switch_language_message",
                mapOf("{key}" to detectedLanguage)
            ),
            style = TextStyle(
                color = Color(0xFF141414),
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                lineHeight = 24.sp,
            ),
        )
        Spacer(modifier = Modifier.height(18.dp))
        // Both buttons carry weight(1f), so they split the row's width equally after the 12dp gap
        // between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Both buttons only invoke onDialogResult, false here and true for the filled button,
            // so any dismissal or language switch happens in the caller.
            JioOutlineButton(
                modifier = Modifier.weight(1f),
                onClick = { onDialogResult(false) },
                text = LocalizationManager.getLocalizedString("no"),
            )
            JioColorButton(
                modifier = Modifier.weight(1f),
                onClick = { onDialogResult(true) },
                text = LocalizationManager.getLocalizedString("yes"),
            )
        }
    }
}
