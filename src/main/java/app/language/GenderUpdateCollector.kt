/*
 * Handles each result of the gender update, ignoring loading and success and logging only errors,
 * with their code and body, under the view model's tag.
 */
package app.language

import com.galsavik.translation.logger.Logger
import com.galsavik.translation.network.Resource
import kotlinx.coroutines.flow.FlowCollector

object GenderUpdateCollector : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        when (value) {
            is Resource.Loading -> {}
            is Resource.Success -> {}
            is Resource.Error -> { Logger.error("LanguageViewModel", Logger.logApiError("updateGender", value.errorCode, value.errorBody)) }
        }
    }
}
