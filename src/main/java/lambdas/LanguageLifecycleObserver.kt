/*
 * Reacts to an owner's lifecycle events by asking the view model to fetch the profile when
 * ON_CREATE arrives; it ignores every other event.
 */
package lambdas

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel

internal class LanguageLifecycleObserver(
    val viewModel: LanguageViewModel
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> viewModel.fetchProfile()
            else -> {}
        }
    }
}
