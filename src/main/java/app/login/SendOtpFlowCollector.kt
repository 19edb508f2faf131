package app.login

import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.auth.model.OtpResponse
import com.galsavik.translation.network.api.auth.model.PhoneNumberRequest
import com.galsavik.translation.ui.login.viewmodel.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Requests an OTP and collects the resulting flow into the receiving collector.
 */
fun sendOtpFlowCollector(
    model: LoginViewModel,
    request: PhoneNumberRequest,
    isEligibleForJio: Boolean
): suspend FlowCollector<Resource<OtpResponse>>.() -> Unit = {
    val otpFlow = model.authenticationRepository.sendOtp(request)
    otpFlow.collect(OtpResponseCollector(this, isEligibleForJio))
}
