/*
 * Draws the language-picker sheet body from top to bottom: a header with a back button and title,
 * a search field, then either a not-found message or a two-column language grid, and a proceed
 * button. The composable keeps no state of its own. The caller's MutableState objects are handed
 * to the search handler, the grid content builder and the proceed handler. Any writes those make
 * to the states trigger recomposition here. Which middle branch is shown depends only on whether
 * languageList is empty when it is read.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.theme.primaryColor
import com.galsavik.translation.theme.purpleDark
import com.galsavik.translation.ui.common.view.HtmlStyledText
import com.galsavik.translation.ui.common.view.JioColorButton
import com.galsavik.translation.ui.helper.CustomTextField

import app.detection.LanguageDetectionCallback
import app.translate.screen.TranslateActionLambda
import unnamed.LocalizationManager

/**
 * onFinish drives the back button and is also passed to the proceed handler together with
 * onConfirm. translator may be null and is passed unchanged to both the search and proceed
 * handlers.
 */
@Composable
fun BoxWithConstraintsScope.TranslateBottomSheetContent(
    languageList: MutableState<List<String?>>,
    languageSearchKey: String,
    onFinish: () -> Unit,
    languageSearchText: String,
    translator: JioTranslate?,
    hintMessage: MutableState<String>,
    checkedLanguages: MutableState<List<String?>>,
    selectedCode: MutableState<String>,
    onConfirm: (String) -> Unit
) {
    // The 48dp bottom padding applies to the whole column, so the proceed button ends that far
    // above the container's bottom edge.
    Column(
        modifier = Modifier.padding(bottom = 48.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Background comes before the top padding, so the primary color also fills that padding.
        // Height 64dp constrains only the inner content, making the bar 24 + 64 = 88dp tall in
        // total.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(primaryColor)
                .padding(top = 24.dp)
                .height(64.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keyed on onFinish, the click lambda stays the same across recompositions until a
            // different onFinish is passed in.
            IconButton(
                onClick = remember(onFinish) { { onFinish() } },
                content = { Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null) }
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = languageSearchText,
                style = TextStyle(
                    color = purpleDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    lineHeight = 24.sp,
                )
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
        ) {
            // Every text change goes to a TranslateActionLambda built from the list, translator
            // and hint states. It is not remembered, so a new one is built on each recomposition.
            CustomTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent, shape = RoundedCornerShape(50))
                    .padding(4.dp)
                    .height(40.dp),
                leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
                trailingIcon = { Icon(imageVector = Icons.Default.Cancel, contentDescription = null) },
                placeholder = LocalizationManager.getLocalizedString("search"),
                onValueChange = TranslateActionLambda(
                    languageList,
                    translator,
                    hintMessage
                )
            )
        }

        Spacer(modifier = Modifier.height(12.dp))


        // Reading languageList.value subscribes this composable to that state, so replacing the
        // list with an empty one switches to the message branch.
        if (languageList.value.isEmpty()) {
            // The hint message's current text replaces {key} in the localized not-found string.
            // weight(1f) gives the message the height left over, just as the grid gets in the
            // other branch.
            HtmlStyledText(
                modifier = Modifier.fillMaxWidth().weight(1f),
                text = LocalizationManager.getLocalizedString(
                    "no_language_found",
                    mapOf("{key}" to hintMessage.value)
                )
            )
        } else {
            // Built once with the four states, and rebuilt only when languageSearchKey changes, so
            // new state objects passed under the same key are ignored. Because it sits in the else
            // branch, it is forgotten while the list is empty and built again once the list is
            // non-empty.
            val itemSelectedCallback = remember(languageSearchKey) {
                LanguageDetectionCallback(
                    languageList,
                    checkedLanguages,
                    languageSearchKey,
                    selectedCode
                )
            }

            // weight(1f) bounds the grid to the height left between the search field and the
            // button, so long lists scroll inside the grid instead of pushing the button down.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .weight(1f),
                contentPadding = PaddingValues(24.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                content = itemSelectedCallback
            )
        }

        // Like the search handler, this click handler is rebuilt on every recomposition and
        // captures the selected code, both callbacks, the translator and the checked list.
        JioColorButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 24.dp),
            onClick = ProceedClickHandler(
                selectedCode,
                onConfirm,
                translator,
                onFinish,
                checkedLanguages
            ),
            text = LocalizationManager.getLocalizedString("proceed")
        )
    }
}
