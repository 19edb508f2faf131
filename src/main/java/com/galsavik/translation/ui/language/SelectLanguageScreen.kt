/*
 * Lets the user search for and pick a language from LanguageViewModel's lists, in one of two modes
 * chosen by isProfileMode. In profile mode the screen reads and writes only the app-language
 * selection and searches the app-language list. Otherwise it shows the translation-language list,
 * and a pick sets both selections. Proceed always saves the app language first, then either
 * returns to the profile or saves the translation language and opens the gender dialog. The gender
 * chosen there is saved before the screen moves on to the home tabs.
 */
package com.galsavik.translation.ui.language

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.theme.pinkLightLow
import com.galsavik.translation.ui.common.view.JioColorButton
import com.galsavik.translation.ui.common.view.UnderlinedTextField
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModelFactory
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import unnamed.LocalizationManager

/**
 * The select_language route: in sign-up the picked language becomes both the audio and the app
 * language, then the voice is asked and the home tabs open. In profile mode only the app language
 * changes and the profile page comes back.
 */
@Composable
fun SelectLanguageScreen(
    model: LanguageViewModel = viewModel(
        factory = LanguageViewModelFactory(
            JioTranslationUiKit.appModule.appNavigator,
            JioTranslationUiKit.jioTranslate,
            JioTranslationUiKit.repositoryModule.profileRepository,
            JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
            JioTranslationUiKit.firebaseAnalyticsManager
        )
    ),
    isProfileMode: Boolean = false
) {
    val searchText by model.searchText.collectAsState()
    // The highlighted row follows the selection flow of the current mode. Rows are compared with
    // it by equality, so the highlight depends on SupportedLanguage's equals.
    val selected by (if (isProfileMode) model.appSelectedLanguage else model.selectedLanguage).collectAsState()
    val showGender by model.showGenderSelection.collectAsState()
    // Reading value on these Compose state objects during composition subscribes the screen, so a
    // search that replaces the filtered list recomposes it.
    val languages = if (isProfileMode) model.filteredAppLanguages.value else model.filteredLanguages.value

    // Keyed on the model, so the lists are reread and the profile fetched once per view model
    // rather than on every recomposition.
    LaunchedEffect(model) {
        model.loadLanguages()
        model.fetchProfile()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            modifier = Modifier.padding(top = 48.dp),
            text = LocalizationManager.getLocalizedString("select_your_language"),
            fontSize = 28.sp,
            fontWeight = FontWeight(900),
            color = Color(0xFF141414)
        )
        // The query goes to the list search of the current mode, and the field shows the view
        // model's searchText.
        UnderlinedTextField(
            label = LocalizationManager.getLocalizedString("search"),
            value = searchText,
            singleLine = true,
            onValueChange = { if (isProfileMode) model.searchAppLanguage(it) else model.onLanguageSearch(it) }
        )
        LazyColumn(modifier = Modifier.weight(1f)) {
            items(languages) { language ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(if (language == selected) pinkLightLow else Color.Transparent, RoundedCornerShape(8.dp))
                        .clickable {
                            // Outside profile mode a pick sets both selections to the same
                            // language, so the app language follows the translation language.
                            if (isProfileMode) model.setAppSelectedLanguage(language)
                            else {
                                model.setSelectedLanguage(language)
                                model.setAppSelectedLanguage(language)
                            }
                        }
                        .padding(16.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(text = "${language.languageLocalName} (${language.languageName})", fontSize = 16.sp)
                }
            }
        }
        // The order matters. The app language is saved and applied before anything else, and in
        // sign-up the translation language is saved before the gender dialog opens. Both are
        // therefore stored whether or not a gender is then chosen.
        JioColorButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .height(48.dp),
            onClick = {
                model.saveAppSelectedLanguage()
                if (isProfileMode) {
                    model.navigateToProfilePage()
                } else {
                    model.saveSelectedLanguage()
                    model.setGenderSelectionDialogVisibility(true)
                }
            },
            text = LocalizationManager.getLocalizedString("proceed")
        )
    }

    // Dismissing the dialog only hides it. The saved languages stay, and the screen stays open so
    // Proceed can be pressed again.
    if (showGender) {
        Dialog(onDismissRequest = { model.setGenderSelectionDialogVisibility(false) }) {
            // The dialog starts on the gender currently held by the singleton; a pick calls
            // updateGender and then navigateToRecentTabs.
            GenderSelectionView(
                setSelectedGender = {
                    model.updateGender(it)
                    model.navigateToRecentTabs()
                },
                gender = JioTranslateUiKitSingleton.instance.selectedGender,
                onDismiss = { model.setGenderSelectionDialogVisibility(false) }
            )
        }
    }
}
