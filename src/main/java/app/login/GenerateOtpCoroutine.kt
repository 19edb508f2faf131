/*
 * Starts the phone-number login by checking the number with isOttUser. Each result is turned into
 * a new flow with flatMapMerge, and every emission goes to GenerateOtpResultCollector, which
 * updates the view model's state.
 */
package app.login

import com.galsavik.translation.logger.Logger
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.auth.model.PhoneNumberRequest
import com.galsavik.translation.ui.login.viewmodel.LoginViewModel
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
suspend fun generateOtpCoroutine(viewModel: LoginViewModel, phoneNumberRequest: PhoneNumberRequest) {
    // On Success the flow switches to sendOTP with isResent false. On Error it switches to the
    // flow from handleIsOttUserError. Loading is re-emitted so the collector can show progress.
    viewModel.authenticationRepository.isOttUser(phoneNumberRequest)
        .flatMapMerge { result ->
            when (result) {
                is Resource.Error -> {
                    Logger.error("LoginViewModel", Logger.logApiError("generateOtp", result.errorCode, result.errorBody))
                    viewModel.handleIsOttUserError(result, phoneNumberRequest)
                }

                Resource.Loading -> {
                    flowOf(Resource.Loading)
                }

                is Resource.Success -> {
                    Logger.info("LoginViewModel", Logger.logInfo("generateOtp", "Success"))
                    return@flatMapMerge viewModel.sendOTP(
                        phoneNumberRequest,
                        isResent = false
                    )
                }
            }
        }
        .collect(GenerateOtpResultCollector(viewModel))
}
