/*
 * Lifecycle callback that asks the view model to fetch the user profile on each ON_RESUME event
 * and ignores every other event.
 */
package app.profile.edit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModel

class ProfileResumeObserver(
    val viewModel: ProfileViewModel
) : Function2<LifecycleOwner, Lifecycle.Event, Unit> {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> viewModel.fetchUserProfile()
            else -> { }
        }
    }
}
