/*
 * Renders the body of a language picker as a Compose lambda object. It shows a header row with a
 * back button and title, then a search field, then either a two-column grid of languages or a
 * no-match message, and a confirm button at the bottom. All state arrives through the constructor,
 * and the content only forwards user events to the supplied callbacks. Typed text goes out through
 * onQueryChange and grid taps through onLanguageSelected, while the back and confirm buttons share
 * one coroutineScope and keyboardController.
 */
package lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.action.LazyGridItemsLambda
import clickactions.JioButtonClickAction
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.theme.primaryColor
import com.galsavik.translation.theme.purpleDark
import com.galsavik.translation.ui.common.view.HtmlStyledText
import com.galsavik.translation.ui.common.view.JioColorButton
import com.galsavik.translation.ui.helper.CustomTextField
import kotlinx.coroutines.CoroutineScope
import unnamed.LocalizationManager
import iconactions.IconButtonAction

/**
 * Implements the composable function type with a BoxWithConstraintsScope receiver, so an instance
 * can be passed where such content is expected; the scope argument is never read.
 */
internal class LanguageDialogContent(
    val languages: List<SupportedLanguage>,
    val emptyKeyword: String?,
    val buttonText: String,
    val buttonEnabled: Boolean,
    val headerText: String,
    val coroutineScope: CoroutineScope,
    val keyboardController: SoftwareKeyboardController?,
    val onDismiss: () -> Unit,
    val onQueryChange: (String) -> Unit,
    val selectedLanguage: SupportedLanguage,
    val onLanguageSelected: (SupportedLanguage) -> Unit,
    val onConfirm: () -> Unit
) : @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        Column(
            modifier = Modifier.padding(bottom = 48.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The background comes before the padding, so the colour also covers the 24.dp top
            // padding; height(64.dp) applies inside that padding, making the row 24 + 64 = 88.dp
            // tall.
            Row(
                modifier = Modifier.fillMaxWidth().background(primaryColor).padding(top = 24.dp).height(64.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The dismiss icon shares coroutineScope and keyboardController with the confirm
                // button, and shows the back arrow.
                IconButton(onClick = IconButtonAction(12, coroutineScope, keyboardController, onDismiss)) { BackIconComposable() }
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = headerText,
                    style = TextStyle(
                        color = purpleDark,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(700),
                        lineHeight = 24.sp
                    )
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
            ) {
                val searchPlaceholder = LocalizationManager.getLocalizedString("search")
                // Only onTextChanged carries typed text out, to onQueryChange; the value-change
                // and send callbacks are given empty lambdas.
                CustomTextField(
                    modifier = Modifier.fillMaxWidth().padding(4.dp),
                    onValueChange = { },
                    onSend = { },
                    placeholder = searchPlaceholder,
                    onTextChanged = onQueryChange
                )
            }
            Spacer(modifier = Modifier.height(2.dp))
            // With an empty list the message takes the grid's place, and a null emptyKeyword is
            // passed as "" for the {key} entry.
            if (languages.isEmpty()) {
                HtmlStyledText(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    text = LocalizationManager.getLocalizedString("no_language_found", mapOf("{key}" to (emptyKeyword ?: "")))
                )
            } else {
                // Both branches use weight(1f), so whichever one is shown takes the Column's
                // leftover height and keeps the confirm button at the bottom. Fixed(2) gives two
                // equal columns with 10.dp gaps; LazyGridItemsLambda receives the list, the
                // current selection and the selection callback.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    contentPadding = PaddingValues(24.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    modifier = Modifier.weight(1f),
                    content = LazyGridItemsLambda(26, languages, selectedLanguage, onLanguageSelected)
                )
            }
            // The action receives both onConfirm and onDismiss, along with the shared scope and
            // keyboard controller; enabled comes straight from buttonEnabled.
            JioColorButton(
                modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 24.dp),
                action = JioButtonClickAction(11, coroutineScope, keyboardController, onConfirm, onDismiss),
                text = buttonText,
                enabled = buttonEnabled
            )
        }
    }
}
