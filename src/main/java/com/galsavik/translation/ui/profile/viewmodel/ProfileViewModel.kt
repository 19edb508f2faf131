package com.galsavik.translation.ui.profile.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.network.InternetHelper
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.api.profile.model.DeleteAccountRequest
import com.galsavik.translation.network.api.profile.model.ProfileResponse
import com.galsavik.translation.network.api.profile.model.ProfileUiState
import com.galsavik.translation.network.api.profile.model.ReportLogException
import com.galsavik.translation.network.api.profile.model.UpdateProfileRequest
import com.galsavik.translation.network.api.profile.model.UserReportRequest
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.debounce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class ProfileViewModel(
    private val appNavigator: AppNavigator,
    private val preferenceHelper: JtPreferenceHelper,
    private val profileRepository: ProfileRepository,
    private val jioTranslate: JioTranslate,
) : ViewModel() {

    private val _profileUiState = MutableStateFlow(ProfileUiState())
    val profileUiState: StateFlow<ProfileUiState> = _profileUiState.asStateFlow()
    private val _profileUpdateLoading = MutableStateFlow(false)
    val profileUpdateLoadingState: StateFlow<Boolean> = _profileUpdateLoading.asStateFlow()
    private val _accountDeleteState = MutableSharedFlow<Boolean>()
    val accountDeleteState: SharedFlow<Boolean> = _accountDeleteState.asSharedFlow()
    private var imageUploadPath = ""
    private var savedFirstName = ""
    private var savedLastName = ""
    private var firstNameChanged = false
    private var lastNameChanged = false
    private val _profileChanges = MutableSharedFlow<Boolean>()
    val profileChangesState: SharedFlow<Boolean> = _profileChanges.asSharedFlow()
    private val _profileUrl = MutableSharedFlow<String>()
    val profileUrlState: SharedFlow<String> = _profileUrl

    private var profileResponse: ProfileResponse? = null

    init {
        // The cached user info seeds the UI state, and the names captured from it become the
        // baseline for isNameChanged.
        profileResponse = preferenceHelper.getUserInfo()
        updateStateFromProfile()
        captureNamesFromState()
    }

    private fun captureNamesFromState() {
        // Null names become "", so a field that was never set counts as unchanged while it stays
        // empty.
        savedFirstName = _profileUiState.value.name ?: ""
        savedLastName = _profileUiState.value.lName ?: ""
        firstNameChanged = false
        lastNameChanged = false
    }

    private fun updateStateFromProfile() {
        _profileUiState.update {
            it.copy(
                    name = profileResponse?.name,
                    lName = profileResponse?.lname,
                    phoneNo = profileResponse?.phoneNo,
                    imageUrl = profileResponse?.profilePic,
                    localImagePath = imageUploadPath,
                    isLiveTextTranslation = preferenceHelper.isLiveTextTranslation(),
                    isLiveSpeechTranslation = preferenceHelper.isLiveSpeechTranslation(),
                    uid = preferenceHelper.getUserId()
            )
        }
    }

    fun setImageUploadPath(path: String) {
        imageUploadPath = path
    }

    fun updateProfileData(updateProfileRequest: UpdateProfileRequest) {
        val firstName = updateProfileRequest.name?.trim()
        if (!firstName.isNullOrEmpty()) {
            val lastName = updateProfileRequest.lname?.trim()
            if (!lastName.isNullOrEmpty()) {
                // Guards against a second save while one is in flight; the flag is only cleared in
                // the finally block below, so a double tap sends one request.
                if (_profileUpdateLoading.value) return
                _profileUpdateLoading.update { true }
                // Use IO context for API call
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        // The picture upload finishes (or fails) before the profile request is
                        // sent; its result is ignored, so a failed upload does not block the name
                        // update.
                        updateProfilePicAsync(imageUploadPath)
                        val response = profileRepository.updateProfile(updateProfileRequest).first { it !is Resource.Loading }
                        if (response is Resource.Success) {
                            // The profile update answers with a raw body; the saved profile is read
                            // back through the profile request.
                            val res = (profileRepository.fetchProfile().first { it !is Resource.Loading } as? Resource.Success)?.data
                            // A successful response with an empty body leaves cached data
                            // unchanged and does not navigate back.
                            res?.let {
                                profileResponse = res
                                preferenceHelper.putUserInfo(res)
                                imageUploadPath = ""
                                navigateToBack()
                            }
                        }
                    } catch (_: Exception) {
                    } finally {
                        // Always reset to false after API completes
                        _profileUpdateLoading.update { false }
                    }
                }
            } else {
                // Emits true when the first name is present but the last name is blank after
                // trimming; emits false when the first name is blank.
                viewModelScope.launch(Dispatchers.Main) {
                    _profileChanges.emit(true)
                }
            }
        } else {
            viewModelScope.launch(Dispatchers.Main) {
                _profileChanges.emit(false)
            }
        }
    }

    /**
     * Uploads the picture at [imagePath]; an empty path counts as success.
     * The stored upload path is cleared afterwards in every case.
     */
    private suspend fun updateProfilePicAsync(imagePath: String): Boolean {
        return try {
            // A non-empty path suspends until the S3 callback resumes the continuation; if neither
            // onSuccess nor onFailure is ever called, the caller waits forever and the loading
            // flag is never cleared.
            suspendCancellableCoroutine { continuation ->
                if (imagePath.isEmpty()) {
                    continuation.resume(true)
                } else {
                    viewModelScope.launch(Dispatchers.IO) {
                        uploadFileToS3(
                            imagesPath = imagePath,
                            callback = object : FileS3Response {
                                override fun onSuccess(response: String) {
                                    viewModelScope.launch {
                                        // A literal "null" string from the upload is treated as no
                                        // URL, so subscribers receive "" rather than the text
                                        // "null".
                                        _profileUrl.emit(if (response != "null") response else "")
                                    }
                                    // Resume runs right away, so the profile update can continue
                                    // before the URL emission has been delivered.
                                    continuation.resume(true)
                                }

                                override fun onFailure() {
                                    continuation.resume(false)
                                }
                            })
                    }
                }
            }
        } catch (_: Exception) {
            false
        } finally {
            // Runs on success, failure and cancellation alike, so a failed upload is not retried
            // on the next save unless a new path is set.
            imageUploadPath = ""
        }
    }

    /**
     * Sends the picture to /api/my_profile/uploadPic and reports the new picture URL to [callback]; a reply without a
     * URL reaches onSuccess as "null", which the caller turns into "".
     */
    private suspend fun uploadFileToS3(imagesPath: String, callback: FileS3Response) {
        when (val result = profileRepository.saveUserProfileImage(imagesPath).first { it !is Resource.Loading }) {
            is Resource.Success -> callback.onSuccess(result.data.profilePicURL.toString())
            else -> callback.onFailure()
        }
    }

    fun navigateToEditProfilePage() {
        // Use main context for UI operations
        viewModelScope.launch {
            appNavigator.navigateTo(Destination.EditProfilePage())
        }
    }

    fun navigateToTermsAndCondition() {
        // Use IO context for background operations
        viewModelScope.launch(Dispatchers.IO) {
            appNavigator.navigateTo(Destination.WebViewPage("TermsAndConditions"))
        }
    }

    fun navigateToProfileWebPage(context: Context) {
        // Use main context for UI operations
        viewModelScope.launch {
            // Without connectivity the call returns silently and nothing is opened.
            if (!InternetHelper(context).isOnline()) return@launch

            // Add delay to prevent rapid successive clicks
            kotlinx.coroutines.delay(500)

            // Opened as a TWA link through profileUrlState, which the profile screen opens.
            _profileUrl.emit("https://profile.example/dashboard/")
        }
    }

    fun navigateToPrivacyPolicy() {
        // Use IO context for background operations
        viewModelScope.launch(Dispatchers.IO) {
            appNavigator.navigateTo(Destination.WebViewPage("PrivacyPolicy"))
        }
    }

    fun navigateToHistory() {
        // Use IO context for background operations
        viewModelScope.launch(Dispatchers.IO) {
            appNavigator.navigateToHistory()
        }
    }

    fun navigateToFavourites() {
        // Use IO context for background operations
        viewModelScope.launch(Dispatchers.IO) {
            appNavigator.navigateTo(Destination.FavouriteScreen())
        }
    }

    fun navigateToBack() {
        // Wraps the pop in the debounce helper so repeated back requests in quick succession
        // collapse into one.
        debounce<Unit>(scope = viewModelScope) {
            viewModelScope.launch { appNavigator.pop() }
        }.invoke(Unit)
    }

    fun setFirstName(fName: String) {
        _profileUiState.update {
            val newState = it.copy(name = fName)
            if (newState != it) {
                // Use main context for UI updates
                viewModelScope.launch {
                    // emit suspends until every subscriber has taken the value, so a change signal
                    // is not dropped.
                    _profileChanges.emit(true)
                }
            }
            newState
        }
        // Track if first name has changed
        firstNameChanged = fName != savedFirstName
    }

    fun setLastName(lName: String) {
        _profileUiState.update {
            val newState = it.copy(lName = lName)
            if (newState != it) {
                // Use main context for UI updates
                viewModelScope.launch {
                    _profileChanges.emit(true)
                }
            }
            newState
        }
        // Track if last name has changed
        lastNameChanged = lName != savedLastName
    }

    fun setProfilePic() {
        _profileUiState.update {
            val newState = it.copy(
                    imageUrl = profileResponse?.profilePic,
                    localImagePath = imageUploadPath
            )
            if (newState != it) {
                // Use main context for UI updates
                viewModelScope.launch {
                    _profileChanges.emit(true)
                }
            }
            newState
        }
    }

    fun getPhoneNumber(): String {
        return profileResponse?.phoneNo?:""
    }

    fun getUserName(): String {
        return "${profileResponse?.name ?: ""} ${profileResponse?.lname ?: ""}".trim()
    }

    fun submitReport(userMessage: String) {
        FirebaseCrashlytics.getInstance()
            .recordException(ReportLogException("User report exception"))

        val reportUserRequest = UserReportRequest(
            5,
            "Android",
            userMessage,
            _profileUiState.value.name,
            null,
            HelperClass.getCurrentDateTimeInISO()
        )
        // Use IO context for API calls
        viewModelScope.launch(Dispatchers.IO) {
            profileRepository.sendReportMessage(reportUserRequest).first { it !is Resource.Loading }
        }
    }

    fun setLiveSpeechTranslation(liveSpeechTranslation: Boolean) {
        // The toggle marker is always stored as true, recording that the user has set this option,
        // whatever value was chosen.
        preferenceHelper.putLiveSpeechToggle(true)
        preferenceHelper.putLiveSpeechTranslation(liveSpeechTranslation)
        _profileUiState.update {
            it.copy(isLiveSpeechTranslation = liveSpeechTranslation)
        }
    }

    fun setLiveTextTranslation(liveTextTranslation: Boolean) {
        // The toggle marker is always stored as true, recording that the user has set this option,
        // whatever value was chosen.
        preferenceHelper.putLiveTextToggle(true)
        preferenceHelper.putLiveTextTranslation(liveTextTranslation)
        _profileUiState.update {
            it.copy(isLiveTextTranslation = liveTextTranslation)
        }
    }

    /**
     * Shows the language picker if the language list is empty, otherwise sends the user once to
     * the converse screen, or to the gender page, based on the user's current source-language,
     * gender and one-time flags.
     */
    fun setupLanguageAndGender() {
        // Use IO context for background operations
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val languagesList = jioTranslate.listOfSupportedLanguage
                if (languagesList.isNullOrEmpty()) {
                    // No languages available — show the language picker first.
                    appNavigator.navigateToLanguageSelection()
                } else {
                    val userLanguage = preferenceHelper.getLanguageCode()
                    val isFirst: Boolean? = !preferenceHelper.isOnBoardingDone

                    // The first stored selected-language entry is compared with a Boolean; only
                    // the pairs true with no current language, or false with a current language,
                    // go on to the gender or conversation screens. Anything else, including no
                    // entry, falls back to the language list.
                    val isFirstUser = isFirst == true && userLanguage.isEmpty()
                    val isNotFirstUser = isFirst == false && userLanguage.isNotEmpty()

                    if (isFirstUser || isNotFirstUser) {
                        // The home screen sends a user on once: the first time to the converse
                        // screen, and the flags set then keep it from happening again. After that
                        // only a profile still without a voice gender goes to the gender page (the
                        // language list asks for it).
                        if (preferenceHelper.isUserProfileIncomplete() || preferenceHelper.getIsGeneralHelpShown()) {
                            if (preferenceHelper.gender.isEmpty()) {
                                // Navigation operations should be on main thread
                                withContext(Dispatchers.Main) { appNavigator.navigateToLanguageSelection() }
                            }
                        } else {
                            preferenceHelper.setIsGeneralHelpShown(true)
                            preferenceHelper.saveIsUserProfileIncomplete(true)
                            // Navigation operations should be on main thread
                            withContext(Dispatchers.Main) {
                                appNavigator.navigateTo(Destination.TranslationScreen(isBackButtonVisible = true))
                            }
                        }
                    } else {
                        appNavigator.navigateToLanguageSelection()
                    }
                }
            } catch (throwable: Exception) {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }

    fun removeProfilePic(){
        viewModelScope.launch {
            // The unsetPic request removes the picture; the profile is read back so the cached copy loses it too.
            profileRepository.removeProfilePic().first { it !is Resource.Loading }
            fetchUserProfile()
        }
        viewModelScope.launch(Dispatchers.IO) {
            _profileUpdateLoading.update {
                false
            }
        }
    }

    fun getIsProUser(): Boolean{
        // Pro status depends only on the cached user info; with no cached info this returns false.
        return preferenceHelper.getUserInfo()?.networkType == "jio"
    }

    fun setAccountDeleteState(state: Boolean) {
        viewModelScope.launch {
            _accountDeleteState.emit(state)
        }
    }

    fun deleteAccount(){
        val request = DeleteAccountRequest(true, "")
        viewModelScope.launch(Dispatchers.IO) {
            val response = profileRepository.deleteAccount(request).first { it !is Resource.Loading }
            // A successful response with a null body emits nothing, so listeners get neither true
            // nor false.
            if (response is Resource.Success) {
                val res = response.data
                res?.let {
                    setAccountDeleteState(true)
                }
            }else{
                setAccountDeleteState(false)
            }
        }
    }

    fun resetProfileUrlState() {
        viewModelScope.launch {
            _profileUrl.emit("")
        }
    }

    fun fetchUserProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = profileRepository.fetchProfile().first { it !is Resource.Loading }
                if (response is Resource.Success) {
                    // fetchProfile has cached the profile already; the state shows it without
                    // leaving the screen, since every resume of the profile screens fetches.
                    val profileData = response.data
                    profileData.let {
                        profileResponse = it
                        updateStateFromProfile()
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Check if the first and last name have actually changed from what was fetched from the API
     * @return true if either first name or last name has been modified
     */
    fun isNameChanged(): Boolean {
        return firstNameChanged || lastNameChanged
    }

    fun isReportEnable() : Boolean {
        // The UI kit flag takes precedence; the per-user enableReport value is consulted only when
        // the kit flag is off.
        return if (JioTranslateUiKitSingleton.getInstance().isReportEnabled){
            true
        }
        else{
            preferenceHelper.getUserInfo()?.enableReport == true
        }
    }

    fun isHistoryEnable() : Boolean {
        return JioTranslateUiKitSingleton.getInstance().isHistoryEnabled
    }

    fun isFavouriteEnable() : Boolean {
        return JioTranslateUiKitSingleton.getInstance().isFavouriteEnabled
    }

    companion object {
        const val TAG = "ProfileViewModel"
    }
}
