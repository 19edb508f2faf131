/*
 * Draws the Calls tab from the flows of RecentCallsViewModel: the list or an empty placeholder, a
 * spinner while a call is being placed, one message dialog and the delete confirmation. Loading
 * starts when the screen enters composition, and taps go through handler objects, remembered per
 * view model, that call back into it. The message dialog merges three sources, two local flags and
 * the view model's errorMessage, and closing it clears all three at once.
 */
package com.galsavik.translation.ui.recentcalls

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.recentcalls.CallClickHandler
import app.ui.recentcalls.CallItemContent
import app.ui.recentcalls.RecentCallActionHandler
import app.ui.recentcalls.RecentCallsActionLambda
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.reveal.RevealCanvasState
import com.galsavik.translation.ui.recentcalls.viewmodel.RecentCallInfo
import com.galsavik.translation.ui.recentcalls.viewmodel.RecentCallsViewModel
import com.galsavik.translation.ui.recentcalls.viewmodel.RecentCallsViewModelFactory
import unnamed.LocalizationManager

/**
 * The Calls tab of the home pager: the user's recent calls, newest first as the backend sends
 * them; tapping a row calls the other party back, the bin asks before deleting the row. The rows
 * are the list's own rows with the contact's avatar.
 * [revealCanvasState] is the pager's coach-mark canvas; this tab adds no coach marks of its own.
 */
@Composable
fun RecentCallsScreen(
    revealCanvasState: RevealCanvasState,
    viewModel: RecentCallsViewModel = viewModel(
        factory = RecentCallsViewModelFactory(
            appNavigator = JioTranslationUiKit.appModule.appNavigator,
            recentCallsRepository = JioTranslationUiKit.repositoryModule.recentCallsRepository,
            callHelper = JioTranslationUiKit.jtCallHelper.callHelper,
            preferenceHelper = JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
            callStats = JioTranslationUiKit.firebaseAnalyticsManager
        )
    )
) {
    // Each collected flow recomposes the screen when its value changes; calls starts empty, so the
    // placeholder shows until the first load succeeds.
    val calls by viewModel.recentCalls.collectAsState()
    val loading by viewModel.loadingDialogState.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val showDeleteSheet by viewModel.showDeleteCallLogSheet.collectAsState()
    // Set by CallClickHandler when the device is offline.
    val offline = remember { mutableStateOf(false) }
    // Mirrors showProError, a shared flow that stores no value, so the dialog needs this local
    // copy to stay open.
    val proError = remember { mutableStateOf(false) }
    val onCallClick = remember(viewModel) { CallClickHandler(viewModel, offline) }
    // The delete handler receives the row item from RecentCallRow and takes 0 as its first
    // argument.
    val onDeleteClick = remember(viewModel) { RecentCallActionHandler(0, viewModel) }

    // LaunchedEffect(Unit) runs once each time the screen enters composition, so coming back to
    // the page reloads the first page of all calls.
    LaunchedEffect(Unit) { viewModel.fetchRecentCalls() }
    // Emissions made while this collector is not running are lost, because the shared flow keeps
    // none for later collectors.
    LaunchedEffect(Unit) { viewModel.showProError.collect { proError.value = it } }

    Box(Modifier.fillMaxSize()) {
        // An empty list also covers a load that failed or has not finished.
        if (calls.isEmpty()) {
            Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painterResource(R.drawable.ic_empty_calls), contentDescription = null)
                Spacer(Modifier.height(12.dp))
                Text(LocalizationManager.getLocalizedString("no_recent_calls", defaultValue = "No recent calls"))
            }
        } else {
            LazyColumn(Modifier.fillMaxSize()) {
                // Keying rows by historyId keeps each row's state with its item when rows are
                // removed; LazyColumn throws if two items share a key.
                items(calls, key = { it.historyId }) { item -> RecentCallRow(item, onCallClick, onDeleteClick) }
            }
        }
        if (loading) CircularProgressIndicator(Modifier.align(Alignment.Center))
        // Only one message shows at a time, in this order: offline, then the Jio-only error, then
        // the view model's error text.
        val message = when {
            offline.value -> LocalizationManager.getLocalizedString("no_internet", defaultValue = "No internet connection")
            proError.value -> LocalizationManager.getLocalizedString("pro_user_error",
                defaultValue = "Calls are for Jio users only")
            else -> error
        }
        if (!message.isNullOrEmpty()) {
            // Both closing paths reset every source; clearing only the one shown would let a
            // hidden message appear next.
            AlertDialog(
                onDismissRequest = { offline.value = false; proError.value = false; viewModel.errorMessage.value = null },
                confirmButton = {
                    TextButton({ offline.value = false; proError.value = false; viewModel.errorMessage.value = null }) {
                        Text(LocalizationManager.getLocalizedString("ok", defaultValue = "OK"))
                    }
                },
                text = { Text(message) }
            )
        }
        // The sheet flag is set by showDeleteCallLogBottomSheet. Dismissing and Cancel use the
        // same handler with 1, and Delete uses 2.
        if (showDeleteSheet) {
            AlertDialog(
                onDismissRequest = RecentCallsActionLambda(viewModel, 1),
                confirmButton = {
                    TextButton(RecentCallsActionLambda(viewModel, 2)) {
                        Text(LocalizationManager.getLocalizedString("delete", defaultValue = "Delete"))
                    }
                },
                dismissButton = {
                    TextButton(RecentCallsActionLambda(viewModel, 1)) {
                        Text(LocalizationManager.getLocalizedString("cancel", defaultValue = "Cancel"))
                    }
                },
                text = { Text(LocalizationManager.getLocalizedString("delete_call_log", defaultValue = "Delete this call?")) }
            )
        }
    }
}

/** One call: the list's row (avatar, name in red when missed, direction and word, time) and a delete button. */
@Composable
private fun RecentCallRow(item: RecentCallInfo, onClick: (RecentCallInfo) -> Unit, onDelete: (Any?) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the row content take all the width left after the fixed-size delete
        // button.
        Box(Modifier.weight(1f)) { CallItemContent(onClick, item) }
        // The item is passed as Any? because the delete handler's parameter is typed that way.
        IconButton({ onDelete(item) }) {
            Icon(painterResource(R.drawable.ic_delete), contentDescription = LocalizationManager.getLocalizedString("delete", defaultValue = "Delete"))
        }
    }
}
