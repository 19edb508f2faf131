/*
 * Tests HistoryViewModel's paging, search, date filters, favourites and deletions against a
 * StubBackend. setUp builds the modules and the SDK, stores the SDK on JioTranslationUiKit,
 * creates the singleton, and signs in one fixed phone number, so all history belongs to that user.
 * Each test saves entries straight through historyRepository, builds a fresh view model and polls
 * its state with TestAppModules.waitFor, because loading finishes asynchronously. Paging advances
 * the state's offset by 20 for each page loaded.
 */
package com.galsavik.translation.ui.history

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.history.compose.DateRangeSubmitAction
import com.galsavik.jiotranslate.refreshtoken.model.RefreshTokenResponse
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.TestAppModules
import com.galsavik.translation.navigation_utils.AppNavigatorImpl
import com.galsavik.translation.navigation_utils.NavigationIntent
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.auth.model.PhoneNumberRequest
import com.galsavik.translation.network.api.auth.model.VerifyOtpRequest
import com.galsavik.translation.network.api.history.model.SaveHistoryRequest
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import org.threeten.bp.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The history list, favourites and manage history through HistoryViewModel against the
 * stand-in backend, with the app core's modules built as JioTranslationUiKit.onCreate builds them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HistoryJobsTest {
    private lateinit var stub: StubBackend.Running
    /**
     * One navigator is shared by every view model in a test, so the test can receive their
     * navigation intents from its channel.
     */
    private val navigator = AppNavigatorImpl()
    private val repos get() = JioTranslationUiKit.repositoryModule
    /**
     * LocalDate.toString gives ISO yyyy-MM-dd strings, the form that filterHistory and
     * deleteHistory are given.
     */
    private val today = LocalDate.now().toString()
    private val yesterday = LocalDate.now().minusDays(1).toString()

    @Before
    fun setUp() {
        stub = StubBackend.start(0)
        TestAppModules.build(ApplicationProvider.getApplicationContext(), stub.baseUrl())
        // The favourite toggle keeps the singleton's list of toggled ids, as after the splash.
        JioTranslationUiKit.jioTranslate = TestAppModules.buildSdk(ApplicationProvider.getApplicationContext(), stub.baseUrl())
        // The new instance is not kept here; later code reaches it through
        // JioTranslateUiKitSingleton.getInstance().
        JioTranslateUiKitSingleton(JioTranslationUiKit.preferencesModule.jtPreferenceHelper, JioTranslationUiKit.jioTranslate)
        signIn("9876543150")
    }

    @After
    fun tearDown() {
        stub.stop()
    }

    /**
     * The same OTP login as in the other jobs tests: the code is taken from the backend log, and
     * the JWT and refresh token are stored where the network layer reads them.
     */
    private fun signIn(phone: String) = runBlocking {
        val auth = repos.authenticationRepository
        auth.sendOtp(PhoneNumberRequest(phone)).first { it !is Resource.Loading }
        val otp = stub.log().last { it.startsWith("OTP for $phone") }.substringAfterLast(": ")
        val login = (auth.verifyOTP(VerifyOtpRequest(otp, phone, "")).first { it !is Resource.Loading }
            as Resource.Success).data
        JioTranslationUiKit.preferencesModule.jtPreferenceHelper.putLoginToken(login.jwt!!)
        JioTranslationUiKit.jtTokenModule.tokenRepository.storeTokenResponse(RefreshTokenResponse(login.jwt!!,
            login.refToken!!, login.jwtExpiresOn!!, login.reftokenExpiresOn!!))
    }

    /** Saves translations as the text tab does, oldest first. */
    private fun save(vararg texts: String) = runBlocking {
        // The saves run one after another, so creation order follows the argument order; each
        // translation is the text prefixed with "es:".
        texts.forEach {
            repos.historyRepository.saveHistory(SaveHistoryRequest(it, "es:$it", "English", "Spanish"))
                .first { r -> r !is Resource.Loading }
        }
    }

    private fun viewModel() = HistoryViewModel(navigator, repos.historyRepository, repos.profileRepository,
        JioTranslationUiKit.preferencesModule.jtPreferenceHelper)

    private fun HistoryViewModel.texts() = state.value.activityHistory.map { it.messageComponent.text }

    /** Waits for the first page after the list was reset (its offset back at 0). */
    private fun reloaded(vm: HistoryViewModel) {
        // The first wait shows that the reset has happened; the second shows that the reloaded
        // page has arrived. Without the first wait, the second could pass on the state left over
        // from before the reset.
        TestAppModules.waitFor { vm.state.value.offset == 0 }
        TestAppModules.waitFor { vm.state.value.offset == 20 && !vm.state.value.isLoading }
    }

    @Test
    fun historyListsNewestFirstInPagesOf20_searchKeepsTheMatches_andATapLoadsOneBack() {
        // 21 entries, "text 0" to "text 20". The first page of 20 runs from "text 20" down to
        // "text 1", and the second fetch adds "text 0".
        save(*Array(21) { "text $it" })
        val vm = viewModel().apply { fetchHistory() }
        TestAppModules.waitFor { vm.texts().size == 20 }
        assertEquals("text 20", vm.texts().first())
        vm.fetchHistory()
        TestAppModules.waitFor { vm.texts().size == 21 }
        assertEquals("text 0", vm.texts().last())

        // The search ignores case and matches substrings. "TEXT 1" matches "text 1" and "text 10"
        // to "text 19", 11 entries that groupedHistory lists newest first.
        vm.searchHistory("TEXT 1")
        TestAppModules.waitFor { vm.state.value.activityHistory.size == 20 && !vm.state.value.isLoading }
        assertEquals(listOf("text 19", "text 18", "text 17", "text 16", "text 15", "text 14", "text 13",
            "text 12", "text 11", "text 10", "text 1"), vm.state.value.groupedHistory.values.flatten()
            .map { it.messageComponent.text })

        // Tapping an entry hands it to the text tab (translationHistoryFlowEvent) and goes back.
        vm.onSelectHistory(vm.state.value.groupedHistory.values.flatten().last())
        // The last grouped entry is the oldest match, "text 1", and it becomes the selected text.
        TestAppModules.waitFor { vm.state.value.selectedHistory == "text 1" }
        // NavigateBack() with default arguments is compared by value with the intent the selection
        // sent.
        assertEquals(NavigationIntent.NavigateBack(), runBlocking { navigator.navigationChannel.receive() })
    }

    @Test
    fun dateRangeFilterBoundsAreWholeDays() {
        save("hello")
        // An entry saved today falls inside a today-to-today range, so both bounds cover the whole
        // day.
        val vm = viewModel().apply { filterHistory(today, today) }
        TestAppModules.waitFor { vm.texts() == listOf("hello") }
        vm.filterHistory(yesterday, yesterday)
        // The wait is on the offset that a loaded page leaves, not on an empty list, because an
        // empty list alone does not show that the page for yesterday has come back.
        TestAppModules.waitFor { vm.state.value.offset == 20 }
        assertEquals(emptyList<String>(), vm.texts())
    }

    @Test
    fun favouriteToggledOnShowsInFavourites_andToggledOffLeavesThem() {
        save("one", "two")
        val vm = viewModel().apply { fetchHistory() }
        TestAppModules.waitFor { vm.texts().size == 2 }
        // The last entry is the oldest, "one", so only that entry becomes a favourite.
        vm.onFavourite(vm.state.value.activityHistory.last())
        TestAppModules.waitFor { vm.state.value.activityHistory.last().isFavourite }

        // A second view model loads favourites only, so it must list "one" and not "two".
        val favourites = viewModel().apply { fetchFavourite() }
        TestAppModules.waitFor { favourites.texts() == listOf("one") }
        assertEquals(true, favourites.state.value.activityHistory.single().isFavourite)
        // Toggling off in the favourites list clears the flag but keeps the entry until
        // resetFavourite reloads the list, and the reload comes back empty.
        favourites.onFavourite(favourites.state.value.activityHistory.single())
        TestAppModules.waitFor { !favourites.state.value.activityHistory.single().isFavourite }
        favourites.resetFavourite()
        TestAppModules.waitFor { favourites.state.value.offset == 20 }
        assertEquals(emptyList<String>(), favourites.texts())
    }

    @Test
    fun manageHistoryDeletesSelectedEntries_aRange_today_andAll() {
        save("one", "two", "three")
        val vm = viewModel().apply { fetchHistory() }
        TestAppModules.waitFor { vm.texts().size == 3 }
        // first is the newest entry, "three", so "two" and "one" remain.
        vm.deleteHistory(messageIds = listOf(vm.state.value.activityHistory.first().id))
        reloaded(vm)
        assertEquals(listOf("two", "one"), vm.texts())
        // A range of yesterday keeps today's entries; today's range deletes them.
        vm.deleteHistory(from = yesterday, to = yesterday)
        reloaded(vm)
        assertEquals(listOf("two", "one"), vm.texts())
        vm.deleteHistory(from = today, to = today)
        reloaded(vm)
        assertEquals(emptyList<String>(), vm.texts())

        save("four")
        // deleteAll clears history to null and navigates back, popping history_screen inclusively,
        // instead of reloading the list.
        vm.deleteHistory(deleteAll = true)
        TestAppModules.waitFor { vm.state.value.history == null }
        val back = runBlocking { navigator.navigationChannel.receive() } as NavigationIntent.NavigateBack
        assertEquals("history_screen" to true, back.route to back.inclusive)
        // Reading offset 0 straight from the repository confirms that the server holds nothing,
        // including "four", which was saved after the list was last loaded.
        val rest = runBlocking { repos.historyRepository.getHistory(0) }.getOrThrow()
        assertEquals(0, rest.totalCount)
    }

    @Test
    fun customRangeIsRefusedWhenFromIsAfterToOrADateIsMissing() {
        val added = mutableListOf<Pair<LocalDate, LocalDate>>()
        val day = LocalDate.of(2026, 3, 5)
        // Calls the action directly with a callback that records accepted ranges. It is run three
        // times: from after to, a missing to, and the same day twice; only the last is accepted.
        fun submit(from: LocalDate?, to: LocalDate?) =
            DateRangeSubmitAction({ a, b -> added += a to b }, mutableStateOf(from), mutableStateOf(to), 0)()
        submit(day.plusDays(1), day)
        submit(day, null)
        submit(day, day)
        assertEquals(listOf(day to day), added)
    }
}
