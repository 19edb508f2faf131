/*
 * Fetches the profile from the view model's repository and passes each emitted resource to a
 * LoginProfileCollector, which decides the next screen.
 */
package app.login

import com.galsavik.translation.ui.login.viewmodel.BaseAuthenticationViewModel

class FetchProfileJob(
  private val viewModel: BaseAuthenticationViewModel,
  private val onComplete: (() -> Unit)?,
) {

  suspend operator fun invoke() {
    viewModel.profileRepository.fetchProfile().collect(LoginProfileCollector(onComplete, viewModel))
  }
}
