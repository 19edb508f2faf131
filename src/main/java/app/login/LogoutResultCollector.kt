package app.login

import com.galsavik.translation.logger.Logger
import com.galsavik.translation.network.Resource
import com.galsavik.translation.ui.login.viewmodel.LoginViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * FlowCollector for logout operation.
 * Handles the result of user logout and navigates to appropriate screen.
 * 
 * @param viewModel LoginViewModel instance to access repositories and update state
 * @param onComplete Callback invoked when logout completes.
 *                   Parameter indicates success (true) or failure (false).
 */
class LogoutResultCollector(
    private val viewModel: LoginViewModel,
    private val onComplete: (Boolean) -> Unit
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        handleLogoutResult(value)
    }
    
    /**
     * On success, onComplete(true) fires before the socket is closed, the suggestions are deleted
     * and the preferences are cleared, so callers see completion while cleanup is still running.
     */
    private suspend fun handleLogoutResult(result: Resource<*>) {
        when (result) {
            is Resource.Success -> {
                Logger.info("LoginViewModel", Logger.logInfo("logout", "Success"))
                
                onComplete(true)
                
                // Update state
                viewModel.mutablePhoneLogoutState.update { it.copy(isLoading = false) }
                
                // Close socket
                viewModel.webSocketManager.closeSocket()
                
                // Delete suggestions
                viewModel.suggestionRepository.deleteAllSuggestion()?.collect {}
                
                // Clear preferences
                viewModel.jtPreferenceHelper.clearAll()
                
                // Navigate based on login type
                val jioIDLoginEnabled = JioTranslateUiKitSingleton.instance.isJioIDLoginEnabled
                // The flag is nullable; only an explicit true picks the JioID route, so null falls
                // back to the standard login screen.
                if (jioIDLoginEnabled == true) {
                    // JioID user - navigate to JioID LoginScreen
                    viewModel.navigateToLoginScreenForJioID()
                } else {
                    viewModel.navigateToLoginScreen()
                }
            }
            is Resource.Error -> {
                // On failure, JioID users are still sent to their login screen without cleanup and
                // onComplete is never called for them.
                Logger.error("LoginViewModel", Logger.logApiError("logout", result.errorCode, result.errorBody))
                
                val jioIDLoginEnabled = JioTranslateUiKitSingleton.instance.isJioIDLoginEnabled
                if (jioIDLoginEnabled == true) {
                    // JioID user - navigate to JioID LoginScreen without any cleanup
                    viewModel.navigateToLoginScreenForJioID()
                } else {
                    // Other users stay on the page after a failed logout
                    onComplete(false)
                    // Only non-JioID users get onComplete(false) and have the spinner cleared.
                    viewModel.mutablePhoneLogoutState.update { it.copy(isLoading = false) }
                }
            }
            is Resource.Loading -> {
                // Update loading state
                viewModel.mutablePhoneLogoutState.update { it.copy(isLoading = true) }
            }
        }
    }
}
