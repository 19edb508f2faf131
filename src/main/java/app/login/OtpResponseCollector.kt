package app.login

import com.galsavik.translation.logger.Logger
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.auth.model.OtpResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the OTP results to [flowCollector]: errors are logged and passed on,
 * successes are passed on with the eligibility flag set. Loading states are dropped.
 */
class OtpResponseCollector(
    private val flowCollector: FlowCollector<Resource<OtpResponse>>,
    private val isEligibleForJio: Boolean
) : FlowCollector<Resource<OtpResponse>> {

    /**
     * Only Error and Success reach the downstream collector; every other state, including Loading,
     * is dropped without being forwarded.
     */
    override suspend fun emit(value: Resource<OtpResponse>) {
        if (value is Resource.Error) {
            // Errors are logged with their error code and then forwarded unchanged.
            Logger.error("LoginViewModel", Logger.logApiError("sendOTP", value.errorCode, value.errorBody))
            flowCollector.emit(value)
        } else if (value != Resource.Loading && value is Resource.Success) {
            Logger.info("LoginViewModel", Logger.logInfo("sendOTP", "Success"))
            // The success payload is copied with the caller's eligibility flag, so downstream
            // always sees the flag given at construction.
            flowCollector.emit(
                value.copy(
                    value.data.copy(isNewUser = isEligibleForJio)
                )
            )
        }
    }
}
