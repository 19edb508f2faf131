/*
 * Turns each Resource from the OTP flow into updates of mutablePhoneLoginState. Loading sets
 * isLoading. Success clears it and opens the OTP screen. Error clears it and shows a message read
 * from the error body.
 */
package app.login

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsavik.translation.logger.Logger
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.auth.model.ErrorBody
import com.galsavik.translation.network.api.auth.model.OtpResponse
import com.galsavik.translation.ui.login.viewmodel.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class GenerateOtpResultCollector(private val viewModel: LoginViewModel) : FlowCollector<Resource<OtpResponse>> {
    override suspend fun emit(value: Resource<OtpResponse>) {
        when (value) {
            is Resource.Success -> {
                Logger.info("LoginViewModel", Logger.logInfo("generateOtp", "Success"))
                viewModel.mutablePhoneLoginState.update { it.copy(isLoading = false) }
                val data = value.data as OtpResponse
                // Navigation happens only when the response has both phoneNo and isNewUser; if
                // either is null, loading stops but the screen stays put.
                data.phoneNo?.let { phoneNo ->
                    data.isNewUser?.let { isNewUser ->
                        viewModel.navigateToOtpScreen(phoneNo, isNewUser)
                    }
                }
            }
            is Resource.Error -> {
                Logger.error("LoginViewModel", Logger.logApiError("generateOtp", value.errorCode, value.errorBody))
                // The error body is parsed as JSON into ErrorBody; a null body, a parse exception
                // or a null errors field all fall back to the fixed message.
                val errorMessage = value.errorBody?.let {
                    try {
                        Gson().fromJson<ErrorBody>(it, object : TypeToken<ErrorBody>() {}.type)
                    } catch (e: Exception) {
                        null
                    }
                }?.errors ?: "Something went wrong. Please try after sometime"
                viewModel.mutablePhoneLoginState.update {
                    it.copy(validationError = errorMessage, isLoading = false)
                }
                Log.e("LoginViewModel", value.error.stackTraceToString())
            }

            Resource.Loading -> {
                viewModel.mutablePhoneLoginState.update { it.copy(isLoading = true) }
            }
        }
    }
}
