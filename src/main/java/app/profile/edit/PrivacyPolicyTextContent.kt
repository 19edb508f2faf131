/*
 * Draws the localized privacy_policy string as centered pink60 text at 12sp and weight W500. As a
 * RowScope extension, it can only be called inside a Row's content.
 */
package app.profile.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.galsavik.translation.theme.pink60
import unnamed.LocalizationManager

@Composable
fun RowScope.PrivacyPolicyTextContent() {
    Text(
        text = LocalizationManager.getLocalizedString("privacy_policy"),
        color = pink60,
        fontSize = 12.sp,
        fontWeight = FontWeight.W500,
        textAlign = TextAlign.Center
    )
}
