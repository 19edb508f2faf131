/*
 * Collects the result of a favourite toggle request and, once it succeeds, flips the favourite
 * flag held in the view model's state.
 */
package app.translate.jobs

import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.history.model.SuccessMessageResponse
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class FavouriteStateCollector(
    private val viewModel: TextTranslationScreenViewModel,
    private val isFavourite: Boolean,
    private val languageCode: String
) : FlowCollector<Resource<SuccessMessageResponse?>?> {

    /**
     * Error, Loading and null leave the state unchanged. On success the flag becomes the inverse
     * of the one read before the request, so false becomes true.
     */
    override suspend fun emit(resource: Resource<SuccessMessageResponse?>?) {
        when (resource) {
            is Resource.Error,
            Resource.Loading -> return
            is Resource.Success -> viewModel.favouriteAddedState.value = Pair(!isFavourite, languageCode)
            null -> return
        }
    }
}
