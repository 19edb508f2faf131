/*
 * Shows the screen's full-width title, fetched by the "favourite" key from LocalizationManager, in
 * bold purpleDark text.
 */
package app.ui.favourite

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.galsavik.translation.theme.purpleDark
import unnamed.LocalizationManager

object FavouriteTitleLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The string is looked up each time this lambda composes rather than stored, so it shows
        // whatever LocalizationManager returns at that moment.
        val title = LocalizationManager.getLocalizedString("favourite")

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = title,
            style = TextStyle(
                color = purpleDark,
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                lineHeight = 24.sp,
            ),
        )
    }
}
