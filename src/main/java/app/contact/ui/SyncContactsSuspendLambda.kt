package app.contact.ui

import com.google.protobuf.r3_2
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel

private suspend fun SyncContactsSuspendLambda(
    viewModel: ContactViewModel,
    onContactSyncNetworkUnavailable: (Boolean) -> Unit
) {
    // The sync only runs when this check on the UI kit passes; otherwise the caller is told with
    // true, and no sync starts.
    if (r3_2.z(JioTranslationUiKit.Companion)) {
        viewModel.syncContactAndFetchChatThread(false)
    } else {
        onContactSyncNetworkUnavailable(true)
    }
}
