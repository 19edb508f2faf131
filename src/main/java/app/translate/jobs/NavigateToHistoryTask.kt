/*
 * Points the app navigator at a new history screen destination, using the text translation view
 * model.
 */
package app.translate.jobs

import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel

internal class NavigateToHistoryTask(
    private val viewModel: TextTranslationScreenViewModel
) {
    suspend fun run() = viewModel.appNavigator.navigateTo(Destination.HistoryScreen())
}
