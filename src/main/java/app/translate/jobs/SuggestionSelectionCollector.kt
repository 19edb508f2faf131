/*
 * Acts as one collector type for several view model flows, with the mode choosing the behaviour.
 * Lists of ids drive the favourite flag in favouriteAddedState, while a Unit signal reloads
 * suggestions.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 syncs the favourite flag, mode 1 resets the loaded entry once its id shows up,
// any other mode reloads the suggestions.
internal class SuggestionSelectionCollector(private val viewModel: TextTranslationScreenViewModel,private val mode: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            // Each mode casts the value, so a value of the wrong type throws; only mode 1 accepts
            // null.
            0 -> updateSelection(value as List<*>)
            1 -> resetIfRemoved(value as List<*>?)
            else -> {
                value as Unit
                viewModel.getAllSuggestions()
            }
        }
    }

    private suspend fun updateSelection(it: List<*>) {
            // Example: state (false, 42) with a list holding 42 becomes (true, 42), and state
            // (true, 42) with a list lacking 42 becomes (false, 42). Every other case leaves the
            // state alone, and the id never changes.
            if (!viewModel.favouriteAddedState.value.first &&
                it.contains(viewModel.favouriteAddedState.value.second)
            ) {
                viewModel.favouriteAddedState.value =
                    Pair(true, viewModel.favouriteAddedState.value.second)
            } else if (viewModel.favouriteAddedState.value.first &&
                !it.contains(viewModel.favouriteAddedState.value.second)
            ) {
                viewModel.favouriteAddedState.value =
                    Pair(false, viewModel.favouriteAddedState.value.second)
            }
        }

    private fun resetIfRemoved(list: List<*>?) {
        // A null list does nothing. A list containing the current id clears the flag, forgets the
        // loaded entry and favourite text, and lets history saving resume.
        if (list != null && list.contains(viewModel.favouriteAddedState.value.second)) {
            viewModel.favouriteAddedState.value =
                Pair(false, viewModel.favouriteAddedState.value.second)
            viewModel.lastHistoryData = null
            viewModel.lastFavouriteText = null
            viewModel.historySaveSuppressed = false
        }
    }
}
