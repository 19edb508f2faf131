/*
 * Hands a back navigation to the translate screen view model's app navigator, from a suspending
 * call site.
 */
package app.translate.jobs

import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel

internal class NavigateBackAction(private val viewModel: TranslateScreenViewModel) {
    suspend operator fun invoke() {
        viewModel.appNavigator.navigateBack()
    }
}
