/*
 * Builds the profile's two language pickers on a shared LanguageViewModel and a private list
 * composable. The app-language sheet keeps the tapped language as a pending pick and saves it only
 * on Proceed, recreating the activity when it differs from the language saved before; the audio
 * sheet saves on tap. When asked for the gender pick, the app-language sheet draws the gender view
 * instead and shows no list. Each time the list enters composition it resets the search and asks
 * the view model to load languages.
 */
package com.galsavik.translation.ui.profile

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.theme.pinkLightLow
import com.galsavik.translation.ui.common.view.JioColorButton
import com.galsavik.translation.ui.common.view.UnderlinedTextField
import com.galsavik.translation.ui.language.GenderSelectionView
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import unnamed.LocalizationManager

/**
 * The profile's app-language sheet, which also serves the gender pick when [isGenderSelection] is
 * set. A new app language is saved on Proceed and the activity is recreated, so screens outside
 * this composition (and the system's own texts) come back in that language too.
 */
@Composable
fun LanguageSheet(
    viewModel: LanguageViewModel,
    isGenderSelection: Boolean,
    activity: Activity,
    onDismissRequest: () -> Unit,
    onCancel: () -> Unit
) {
    // The gender view replaces the whole sheet; the early return skips the language state and list
    // below.
    if (isGenderSelection) {
        GenderSelectionView(
            setSelectedGender = { viewModel.updateGender(it) },
            gender = JioTranslateUiKitSingleton.getInstance().selectedGender,
            onDismiss = onCancel
        )
        return
    }
    // The pending pick; collecting it recolours the rows as soon as one is tapped.
    val selected by viewModel.appSelectedLanguage.collectAsState()
    // A tap only sets the pending language; the last lambda is the Proceed action.
    LanguageList(viewModel, viewModel.filteredAppLanguages.value, selected, { viewModel.searchAppLanguage(it) },
        { viewModel.setAppSelectedLanguage(it) }) {
        // Computed before the save, so it compares against the language saved until now: saved
        // English and picked Hindi give true and the activity recreates, while picking English
        // again gives false.
        val changed = selected != JioTranslateUiKitSingleton.getInstance().appSelectedLanguage
        viewModel.saveAppSelectedLanguage()
        // The sheet is closed before any recreate, so the dismissal runs in the current activity.
        onDismissRequest()
        // Picking the language already saved just closes the sheet, with no recreate.
        if (changed) activity.recreate()
    }
}

/**
 * The profile's audio-language sheet: a tap saves the language at once (onLanguageChange stores it
 * and sends it to the profile), so there is no Proceed button.
 */
@Composable
fun AudioLanguageSheet(viewModel: LanguageViewModel, onDismissRequest: () -> Unit, onCancel: () -> Unit) {
    // The audio language is a separate state from the app language of the other sheet.
    val selected by viewModel.selectedLanguage.collectAsState()
    Column(Modifier.background(Color.White, RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))) {
        // Passing null as onProceed hides the Proceed button in LanguageList.
        LanguageList(viewModel, viewModel.filteredLanguages.value, selected, { viewModel.onLanguageSearch(it) }, {
            viewModel.onLanguageChange(it)
            onDismissRequest()
        }, null)
        // Cancel sits below the list where the other sheet has Proceed.
        JioColorButton(
            modifier = Modifier.fillMaxWidth().padding(20.dp).height(48.dp),
            onClick = onCancel,
            text = LocalizationManager.getLocalizedString("cancel")
        )
    }
}

/** Search field and list shared by both sheets; the search starts empty each time a sheet opens. */
@Composable
private fun LanguageList(
    viewModel: LanguageViewModel,
    languages: List<SupportedLanguage>,
    selected: SupportedLanguage,
    onSearch: (String) -> Unit,
    onPick: (SupportedLanguage) -> Unit,
    onProceed: (() -> Unit)?
) {
    // Both sheets show the same search text from the view model.
    val searchText by viewModel.searchText.collectAsState()
    // Keyed on the view model, so the reset and load run once each time the list enters
    // composition, not on every recomposition.
    LaunchedEffect(viewModel) { viewModel.onLanguageSearch(""); viewModel.loadLanguages() }
    Column(
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            modifier = Modifier.padding(top = 24.dp),
            text = LocalizationManager.getLocalizedString("select_your_language"),
            fontSize = 24.sp,
            fontWeight = FontWeight(900),
            color = Color(0xFF141414)
        )
        UnderlinedTextField(
            label = LocalizationManager.getLocalizedString("search"),
            value = searchText,
            singleLine = true,
            onValueChange = onSearch
        )
        // The height cap keeps the title, search field and buttons on screen when the list is
        // long.
        LazyColumn(modifier = Modifier.heightIn(max = 420.dp)) {
            items(languages) { language ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(if (language == selected) pinkLightLow else Color.Transparent, RoundedCornerShape(8.dp))
                        .clickable { onPick(language) }
                        .padding(16.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Each row shows the language's local name, then its name in parentheses.
                    Text(text = "${language.languageLocalName} (${language.languageName})", fontSize = 16.sp)
                }
            }
        }
        // The app sheet passes a Proceed action; the audio sheet passes null and adds its own
        // Cancel.
        if (onProceed != null) {
            JioColorButton(
                modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp).height(48.dp),
                onClick = onProceed,
                text = LocalizationManager.getLocalizedString("proceed")
            )
        }
    }
}
