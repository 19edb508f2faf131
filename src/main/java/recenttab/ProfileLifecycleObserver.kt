/*
 * Drives profile loading from lifecycle events: ON_CREATE sets up language and gender, ON_RESUME
 * refetches the user profile on every resume, and all other events are ignored.
 */
package recenttab

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModel

class ProfileLifecycleObserver(private val profileViewModel: ProfileViewModel) :
    (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                profileViewModel.setupLanguageAndGender()
            }

            Lifecycle.Event.ON_RESUME -> {
                profileViewModel.fetchUserProfile()
            }

            else -> {}
        }
    }
}
