/*
 * Holds the two language selections and the gender-dialog flag as flows, and the search results as
 * Compose state that the app.language filter classes update through this instance. Setters only
 * change the selections. The save methods copy a selection into JioTranslateUiKitSingleton and the
 * preferences. The translation-language save and updateGender also push a profile update on the IO
 * dispatcher through the app.language coroutine classes. Navigation and profile loading are handed
 * to those classes as well, each built with this view model and invoked at once.
 */
package com.galsavik.translation.ui.language.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.language.FilterAppLanguages
import app.language.FilterLanguages
import app.language.NavigateToLanguageSelect
import app.language.NavigateToProfile
import app.language.ProfileLoader
import app.language.UpdateGenderCoroutine
import app.language.UpdateLanguageCoroutine
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.util.Gender
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.LocalizationManager

/**
 * The language choices of sign-up and the profile: the audio (translation) language and the voice
 * are saved on the profile, the app language in the preferences and applied at once through
 * LocalizationManager. A pick is only a selection until it is saved.
 */
class LanguageViewModel(
    val appNavigator: AppNavigator,
    val languageProvider: JioTranslate,
    val profileRepository: ProfileRepository,
    private val jtPreferenceHelper: JtPreferenceHelper,
    private val firebaseAnalyticsManager: FirebaseAnalyticsManager,
) : ViewModel() {

    /**
     * A getter, so each use reads the current singleton instance instead of a reference taken at
     * construction.
     */
    private val singleton get() = JioTranslateUiKitSingleton.instance

    /**
     * Read through on every access, so it returns the provider's list as it is at the time of the
     * call.
     */
    val allLanguages: List<SupportedLanguage> get() = languageProvider.listOfSupportedLanguage

    /** What the searches leave of the two lists; the filter classes write them. */
    val filteredLanguages = mutableStateOf(allLanguages)
    /**
     * Starts from the provider's app-language list as it is at construction; resetListOfLanguage
     * reads that list again.
     */
    val filteredAppLanguages = mutableStateOf(languageProvider.getListOfSupportedAppLanguages())

    /**
     * Written only inside this class, at construction and by loadLanguages; the selection screen
     * shows filteredLanguages instead.
     */
    private val mutableListOfLanguages = MutableStateFlow(allLanguages)
    val listOfLanguages: StateFlow<List<SupportedLanguage>> = mutableListOfLanguages

    private val mutableSearchText = MutableStateFlow("")
    val searchText: StateFlow<String> = mutableSearchText

    /**
     * Both selections start from the singleton's current values, so the screen opens with the
     * current languages highlighted.
     */
    private val mutableSelectedLanguage = MutableStateFlow(singleton.translateLanguage)
    val selectedLanguage: StateFlow<SupportedLanguage> = mutableSelectedLanguage

    private val mutableAppSelectedLanguage = MutableStateFlow(singleton.appSelectedLanguage)
    val appSelectedLanguage: StateFlow<SupportedLanguage> = mutableAppSelectedLanguage

    private val mutableShowGenderSelection = MutableStateFlow(false)
    val showGenderSelection: StateFlow<Boolean> = mutableShowGenderSelection

    /** The SDK's list is filled from the config, so it is read again once the screen opens. */
    fun loadLanguages() {
        mutableListOfLanguages.value = allLanguages
        resetListOfLanguage()
    }

    fun resetListOfLanguage() {
        filteredLanguages.value = allLanguages
        filteredAppLanguages.value = languageProvider.getListOfSupportedAppLanguages()
    }

    /**
     * The filter class is built with the query and this view model and invoked at once.
     * searchLanguage leaves searchText unchanged, while onLanguageSearch sets it first.
     */
    fun searchLanguage(query: String) = FilterLanguages(query, this)()

    fun searchAppLanguage(query: String) = FilterAppLanguages(query, this)()

    fun onLanguageSearch(query: String) {
        mutableSearchText.value = query
        searchLanguage(query)
    }

    /** A pick from a sheet that saves at once, such as the profile's audio language. */
    fun onLanguageChange(language: SupportedLanguage) {
        setSelectedLanguage(language)
        saveSelectedLanguage()
    }

    fun setSelectedLanguage(language: SupportedLanguage) {
        mutableSelectedLanguage.value = language
    }

    fun setAppSelectedLanguage(language: SupportedLanguage) {
        mutableAppSelectedLanguage.value = language
    }

    /**
     * Writes the selection to the singleton's languageSupport, to the stored language code and to
     * the profile. The profile call is launched on IO, so the local writes happen before it runs.
     */
    fun saveSelectedLanguage() {
        val language = mutableSelectedLanguage.value
        singleton.languageSupport = language
        jtPreferenceHelper.putLanguageCode(language.languageCode)
        updateSelectedLanguage(language)
    }

    /**
     * Applies the app language at once through LocalizationManager, using the context from
     * JioTranslationUiKit; no profile call is made for it.
     */
    fun saveAppSelectedLanguage() {
        val language = mutableAppSelectedLanguage.value
        singleton.appLanguage = language
        jtPreferenceHelper.putAppLanguage(language.languageCode)
        LocalizationManager.setLanguage(JioTranslationUiKit.context, language)
    }

    /** The profile update with the profile's names kept, so the stored language is the only change. */
    fun updateSelectedLanguage(language: SupportedLanguage) {
        viewModelScope.launch(Dispatchers.IO) {
            // The user info is read when the coroutine runs on IO. The language's
            // jioTranslateWebName is what gets sent, not its languageCode.
            UpdateLanguageCoroutine(this@LanguageViewModel, jtPreferenceHelper.getUserInfo(), language.jioTranslateWebName)()
        }
    }

    /**
     * The gender is stored in the singleton and the preferences before the launch, so readers see
     * the new value while the profile update is still pending.
     */
    fun updateGender(gender: Gender) {
        singleton.selectedGender = gender
        jtPreferenceHelper.gender = gender.nameCode
        viewModelScope.launch(Dispatchers.IO) {
            UpdateGenderCoroutine(this@LanguageViewModel, jtPreferenceHelper.getUserInfo(), gender.nameCode)()
        }
    }

    fun setGenderSelectionDialogVisibility(visible: Boolean) {
        mutableShowGenderSelection.value = visible
    }

    /** The names sent with each update come from the stored profile, which this refreshes. */
    fun fetchProfile() {
        viewModelScope.launch(Dispatchers.IO) { ProfileLoader(this@LanguageViewModel)() }
    }

    fun navigateToProfilePage() {
        // Navigation runs on viewModelScope's main dispatcher, unlike the profile calls, which run
        // on IO.
        viewModelScope.launch { NavigateToProfile(this@LanguageViewModel)() }
    }

    /** Sign-up is complete: on to the home tabs, leaving the language screen. */
    fun navigateToRecentTabs() {
        viewModelScope.launch { NavigateToLanguageSelect(this@LanguageViewModel)() }
    }
}
