/*
 * Syncs contacts and fetches chat threads when the network is online, and otherwise reports that
 * it is unavailable.
 */
package app.contact.ui

import com.galsavik.translation.ui.splash.isNetworkOnline
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel

private suspend fun SyncContactsSuspendLambda(
    viewModel: ContactViewModel,
    onContactSyncNetworkUnavailable: (Boolean) -> Unit
) {
    if (isNetworkOnline(JioTranslationUiKit.Companion)) {
        viewModel.syncContactAndFetchChatThread(false)
    } else {
        // Passes true to the callback so the caller can react to the sync not starting.
        onContactSyncNetworkUnavailable(true)
    }
}
