package sg

import android.content.Context
import com.galsavik.translation.logger.Logger
import com.galsavik.translation.network.HeaderResource
import com.galsavik.translation.ui.splash.viewmodel.SplashViewModel
import com.google.gson.Gson

/**
 * Fetches the remote config, keeps it in the preferences for the limits and later starts, and
 * applies it; a failed fetch leaves the splash in place so the next connectivity change retries.
 */
class LoadConfigCoroutine(private val viewModel: SplashViewModel, private val mContext: Context) {
    suspend operator fun invoke() {
        viewModel.authenticationRepository.getConfigResponse().collect { result ->
            when (result) {
                is HeaderResource.Success -> {
                    viewModel.jtPreferenceHelper.putConfigJson(Gson().toJson(result.data))
                    viewModel.processConfig(mContext, result.data)
                }
                is HeaderResource.Error -> Logger.error(
                    SplashViewModel.TAG, Logger.logApiError("loadConfig", result.errorCode, result.errorBody)
                )
                is HeaderResource.Loading -> Unit
            }
        }
    }
}
