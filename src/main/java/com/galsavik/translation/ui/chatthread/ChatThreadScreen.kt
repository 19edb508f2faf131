/*
 * Ties a thread view model to a full-screen lazy list. The thread flow is read as Compose state,
 * so each new list re-runs the list builder. Two Unit-keyed effects run once each time the screen
 * is entered: one starts the fetch and one watches the pro-call error flow.
 */
package com.galsavik.translation.ui.chatthread

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.galsavik.translation.ui.chatthread.viewmodel.ChatThreadViewModel
import com.galsavik.translation.util.HelperClass.showToast
import ui.chatthread.lambdas.ChatThreadListBuilder
import ui.chatthread.lambdas.FetchChatThreadsAction
import unnamed.LocalizationManager

/**
 * The thread list on its own screen: threads are fetched once on entry and listed by
 * [ChatThreadListBuilder]; a call refused to a non-Jio user is told with the pro-calls message.
 */
@Composable
fun ChatThreadScreen(viewModel: ChatThreadViewModel) {
    val context = LocalContext.current
    val threads = viewModel.listOfChatThreads.collectAsState()
    LaunchedEffect(Unit, block = FetchChatThreadsAction(viewModel))
    LaunchedEffect(Unit) {
        // Only a true emission raises the toast; a false one is ignored.
        viewModel.showProError.collect { if (it) context.showToast(LocalizationManager.getLocalizedString("error_pro_calls")) }
    }
    LazyColumn(modifier = Modifier.fillMaxSize(), content = ChatThreadListBuilder(threads, viewModel))
}
