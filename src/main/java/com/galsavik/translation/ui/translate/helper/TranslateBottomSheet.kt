/*
 * Shows every language the SDK supports in a modal sheet and highlights the current choice.
 * Tapping a row gives that language to the caller and then closes the sheet. The sheet reads the
 * list straight from the kit on each composition and keeps no state of its own.
 */
package com.galsavik.translation.ui.translate.helper

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.JioTranslationUiKit

/**
 * Language picker for one side of a translation ([userType] is the TranslationUserType ordinal the
 * caller opened it for). The row whose English name is [inputLang] or whose local name is
 * [selectedLang] is shown as the current choice; tapping a row hands its language to
 * [callbackSupportedLanguage] and then closes the sheet through [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TranslateBottomSheet(
    inputLang: String,
    titleText: String,
    selectedLang: String,
    userType: Int,
    callbackSupportedLanguage: (SupportedLanguage) -> Unit,
    onDismiss: () -> Unit
) {
    // Swiping the sheet away or tapping outside calls onDismiss without picking a language.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color.White) {
        Text(
            titleText,
            Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight(700),
            color = Color(0xFF141414)
        )
        // Navigation-bar padding keeps the last rows above the system bar.
        LazyColumn(Modifier.navigationBarsPadding()) {
            // Unlike the microphone drop-down, nothing is filtered out here, so the other side's
            // language can be picked as well.
            items(JioTranslationUiKit.jioTranslate.listOfSupportedLanguage) { language ->
                // The current choice gets a tinted row and bold text so it reads apart from the rest.
                val isSelected = language.languageName == inputLang || language.languageLocalName == selectedLang
                Text(
                    language.languageLocalName,
                    Modifier
                        .fillMaxWidth()
                        .background(if (isSelected) Color(0xFFE8E0FF) else Color.White)
                        .clickable {
                            // The language is handed over before onDismiss runs. Either name match
                            // marks a row as selected, so if inputLang and selectedLang name
                            // different languages, two rows are highlighted.
                            callbackSupportedLanguage(language)
                            onDismiss()
                        }
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    color = Color(0xFF141414),
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }
}
