package app.contact.ui

import com.galsavik.translation.reveal.RevealState
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches [UserGuideDismissJob] in [scope]; the received value itself is not used. */
internal class RevealLaunchHandler(
    val scope: CoroutineScope,
    val revealState: RevealState,
    val viewModel: ContactViewModel
) : (Any) -> Unit {
    /**
     * Each call launches a new coroutine, so repeated events may run the dismissal more than once.
     */
    override fun invoke(it: Any) {
        scope.launch { UserGuideDismissJob(revealState, viewModel)() }
    }
}
