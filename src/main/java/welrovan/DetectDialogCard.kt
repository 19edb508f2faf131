/*
 * Wraps the language-detection prompt in a full-width card with 16dp rounded corners, passing the
 * detected language and the yes/no callback straight through to DetectDialogContent.
 */
package welrovan

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DetectDialogCard(
    detectedLanguage: String,
    onDialogResult: (Boolean) -> Unit) {
    Card(modifier = Modifier.fillMaxWidth(),shape= RoundedCornerShape(16.dp),) {
        DetectDialogContent(
            detectedLanguage = detectedLanguage,
            onDialogResult = onDialogResult
            )
    }
}
