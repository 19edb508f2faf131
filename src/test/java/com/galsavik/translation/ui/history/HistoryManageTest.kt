/*
 * Checks that a favourite toggle and a deletion in HistoryViewModel publish the affected ids on
 * the shared flows the text tab listens to. The test builds the modules itself and signs in with
 * the config applied. It starts two collectors before any action, records every emission, and
 * compares them after each step.
 */
package com.galsavik.translation.ui.history

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.TestAppModules
import com.galsavik.translation.navigation_utils.AppNavigatorImpl
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.history.model.SaveHistoryRequest
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What a favourite toggle or a deletion in the history screens tells the text tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HistoryManageTest {
    /**
     * Started when the instance is built; JUnit makes a new instance for each test method, so each
     * test gets its own backend.
     */
    private val stub = StubBackend.start(0)
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() = stub.stop()

    @Test
    fun favouriteToggleAndDeletionTellTheTextTab() {
        TestAppModules.build(context, stub.baseUrl())
        JioTranslationUiKit.jioTranslate = TestAppModules.buildSdk(context, stub.baseUrl())
        TestAppModules.signInWithConfig(stub, "9876543160")
        val repos = JioTranslationUiKit.repositoryModule
        runBlocking { repos.historyRepository.saveHistory(SaveHistoryRequest("one", "uno", "English", "Spanish")).first { it !is Resource.Loading } }
        val flows = JioTranslationUiKit.sharedFlowModule
        val favourites = mutableListOf<List<String>>()
        val deleted = mutableListOf<List<String>>()
        // Dispatchers.Unconfined with UNDISPATCHED runs each collector on this thread up to its
        // first suspension, so both are subscribed before the first toggle. toList copies every
        // emitted id collection when it arrives.
        GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { flows.favouritesFlowEvent.events.collect { favourites += it.toList() } }
        GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { flows.deleteHistoryFlowEvent.events.collect { deleted += it } }

        val vm = HistoryViewModel(AppNavigatorImpl(), repos.historyRepository, repos.profileRepository,
            JioTranslationUiKit.preferencesModule.jtPreferenceHelper).apply { fetchHistory() }
        TestAppModules.waitFor { vm.state.value.activityHistory.size == 1 }
        val id = vm.state.value.activityHistory.single().id
        vm.onFavourite(vm.state.value.activityHistory.single())
        TestAppModules.waitFor { favourites.size == 1 }
        assertEquals(listOf(id), favourites.single())
        // After the first toggle the id also appears in the singleton's removedFavourites.
        assertEquals(true, id in JioTranslateUiKitSingleton.getInstance().removedFavourites)
        vm.onFavourite(vm.state.value.activityHistory.single())
        TestAppModules.waitFor { favourites.size == 2 }
        // The second toggle emits again, and this time the list does not contain the id.
        assertEquals(false, id in favourites.last())

        // Deleting by id publishes the list of deleted ids on deleteHistoryFlowEvent.
        vm.deleteHistory(messageIds = listOf(id))
        TestAppModules.waitFor { deleted.size == 1 }
        assertEquals(listOf(id), deleted.single())
    }
}
