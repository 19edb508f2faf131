/*
 * Wraps the sheet content in a full-size white BoxWithConstraints, which supplies the receiver
 * scope TranslateBottomSheetContent needs, and forwards all nine arguments unchanged.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.galsavik.jiotranslate.JioTranslate

@Composable
fun ColumnScope.TranslateBottomSheetLayout(
    languages: MutableState<List<String?>>,
    initialLanguageCode: String,
    onDismiss: () -> Unit,
    displayName: String,
    jioTranslate: JioTranslate?,
    languageMsg: MutableState<String>,
    selectedItems: MutableState<List<String?>>,
    selectedItem: MutableState<String>,
    onFinish: (String) -> Unit
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Arguments are positional, so their order must match the content's parameters. For
        // example, initialLanguageCode becomes languageSearchKey and displayName becomes
        // languageSearchText.
        TranslateBottomSheetContent(
            languages,
            initialLanguageCode,
            onDismiss,
            displayName,
            jioTranslate,
            languageMsg,
            selectedItems,
            selectedItem,
            onFinish
        )
    }
}
