/*
 * Decides where the user goes after login from each profile resource it receives. Loading and
 * error values do nothing. A success first runs the optional callback and sets the phone number as
 * the user identity when one is present. It then sends the user to the language screen if the
 * language or voice type is missing or matches no known entry. Otherwise it saves both in the UI
 * singleton and preferences and opens recent tabs.
 */
package app.login

import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.profile.model.ProfileResponse
import com.galsavik.translation.ui.login.viewmodel.BaseAuthenticationViewModel
import com.galsavik.translation.util.Gender
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import kotlinx.coroutines.flow.FlowCollector

class LoginProfileCollector(
  private val onSuccess: (() -> Unit)?,
  private val viewModel: BaseAuthenticationViewModel,
) : FlowCollector<Resource<*>> {

  override suspend fun emit(value: Resource<*>) {
    when (value) {
      is Resource.Error -> Unit // errors and loading states are ignored
      Resource.Loading -> Unit
      is Resource.Success<*> -> {
        // The callback runs before any check, so it fires even when the user is then sent to the
        // language screen.
        onSuccess?.invoke()

        // Success data that is not a ProfileResponse makes this cast throw.
        val phone = (value.data as ProfileResponse).phoneNo
        if (phone != null) viewModel.jioTranslate.setUserIdentity(phone)

        val userLanguage = (value.data as ProfileResponse).language
        if (userLanguage.isNullOrEmpty()) {
          viewModel.navigateToLanguage()
          return
        }
        val userGender = (value.data as ProfileResponse).voiceType
        if (userGender.isNullOrEmpty()) {
          viewModel.navigateToLanguage()
          return
        }

        // Both lookups must succeed; for example, a language name missing from the supported list
        // leads to the language screen.
        val language: SupportedLanguage? =
          viewModel.jioTranslate.listOfSupportedLanguage
            .firstOrNull { it.jioTranslateWebName == (value.data as ProfileResponse).language }
        val gender =
          Gender.entries
            .firstOrNull { it.nameCode == (value.data as ProfileResponse).voiceType }
        if (language != null && gender != null) {
          JioTranslateUiKitSingleton.instance.appLanguage = language
          JioTranslateUiKitSingleton.instance.languageSupport = language
          JioTranslateUiKitSingleton.instance.selectedGender = gender
          // Kept as the language page keeps them, so that the home tabs don't ask for them again.
          viewModel.jtPreferenceHelper.putLanguageCode(language.languageCode)
          viewModel.jtPreferenceHelper.gender = gender.nameCode
          viewModel.navigateToRecentTabsScreen(Destination.SplashScreen())
        } else {
          viewModel.navigateToLanguage()
        }
      }
    }
  }
}
