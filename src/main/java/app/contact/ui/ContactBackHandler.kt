/*
 * Back-press callback for the contact screen: while loading, it clears the view model's screen
 * state, and otherwise it finishes the activity.
 */
package app.contact.ui

import android.app.Activity
import androidx.compose.runtime.State
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel

internal class ContactBackHandler(
    val viewModel: ContactViewModel,
    val activity: Activity,
    val loadingState: State<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (loadingState.value)
            viewModel.clearScreenState()
        else
            activity.finish()
    }
}
