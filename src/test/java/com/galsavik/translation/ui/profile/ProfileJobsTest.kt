/*
 * Tests ProfileViewModel and the profile screen's actions (name change, save, photo upload, report
 * submit), as well as invite sharing and logout, against a StubBackend. setUp builds the modules
 * and the SDK, creates the singleton and signs in one fixed phone number. Each test builds fresh
 * view models that share the preferences helper and repositories, so values saved by one model are
 * read back by the next. Results are awaited with the local waitFor, which runs the main looper,
 * because the view model's emissions are delivered on the main thread.
 */
package com.galsavik.translation.ui.profile

import com.galsavik.translation.TestAppModules
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiotranslate.FakeAndroidKeyStore
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.jiotranslate.TranslationEngine
import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.jiotranslate.refreshtoken.model.RefreshTokenResponse
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.di.JtInterceptorModuleImpl
import com.galsavik.translation.di.JtTokenModuleImpl
import com.galsavik.translation.di.NetworkModuleImpl
import com.galsavik.translation.di.PreferencesModuleImpl
import com.galsavik.translation.di.RepositoryModuleImpl
import com.galsavik.translation.di.RetrofitServiceModuleImpl
import com.galsavik.translation.navigation_utils.AppNavigatorImpl
import com.galsavik.translation.network.LogoutListener
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.auth.model.PhoneNumberRequest
import com.galsavik.translation.network.api.auth.model.VerifyOtpRequest
import com.galsavik.translation.network.api.profile.model.UpdateProfileRequest
import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModel
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reportdialog.SubmitAction
import android.net.Uri
import android.graphics.Bitmap
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import app.profile.edit.ProfilePhotoUploadAction
import app.profile.edit.ProfileNameChangeAction
import app.profile.edit.SaveProfileAction
import com.galsavik.translation.localdb.suggestions.SuggestionRepository
import com.galsavik.translation.navigation_utils.NavigationIntent
import com.galsavik.translation.network.api.profile.model.ProfileUiState
import com.galsavik.translation.network.websocket.CoreJtWebSocketManager
import com.galsavik.translation.network.websocket.JtISocketMessage
import com.galsavik.translation.ui.login.viewmodel.LoginViewModel
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.lang.reflect.Proxy

/**
 * The profile jobs through ProfileViewModel against the stand-in backend, with the modules built
 * as JioTranslationUiKit.onCreate builds them (see AppCoreTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileJobsTest {
    private lateinit var stub: StubBackend.Running
    private lateinit var context: Context
    /**
     * Kept because ProfileViewModel and LoginViewModel both take the SDK instance.
     */
    private lateinit var jioTranslate: JioTranslate
    private val prefs get() = JioTranslationUiKit.preferencesModule.jtPreferenceHelper

    @Before
    fun setUp() {
        stub = StubBackend.start(0)
        context = ApplicationProvider.getApplicationContext()
        TestAppModules.build(context, stub.baseUrl())
        jioTranslate = TestAppModules.buildSdk(context, stub.baseUrl())
        JioTranslateUiKitSingleton(prefs, jioTranslate)
        signIn("9876543220")
    }

    @After
    fun tearDown() {
        stub.stop()
    }

    private fun signIn(phone: String) = runBlocking {
        val auth = JioTranslationUiKit.repositoryModule.authenticationRepository
        auth.sendOtp(PhoneNumberRequest(phone)).first { it !is Resource.Loading }
        val otp = stub.log().last { it.startsWith("OTP for $phone") }.substringAfterLast(": ")
        val login = (auth.verifyOTP(VerifyOtpRequest(otp, phone, "")).first { it !is Resource.Loading }
            as Resource.Success).data
        prefs.putLoginToken(login.jwt!!)
        JioTranslationUiKit.jtTokenModule.tokenRepository.storeTokenResponse(
            RefreshTokenResponse(login.jwt!!, login.refToken!!, login.jwtExpiresOn!!, login.reftokenExpiresOn!!))
    }

    /**
     * A new navigator each time; only the logout test reads navigation intents, through a
     * navigator of its own.
     */
    private fun viewModel() = ProfileViewModel(AppNavigatorImpl(), prefs,
        JioTranslationUiKit.repositoryModule.profileRepository, jioTranslate)

    /** Lets the view model's IO work and its main-thread emissions run until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // The deadline is 10 s. Each turn runs the queued main-looper tasks and then sleeps 20 ms
        // so the IO threads can make progress. done is checked once more at the end, so a result
        // that arrives on the last turn still passes.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun profileLoadsWithoutPremiumBadgeForNonJioUser() {
        val vm = viewModel()
        vm.fetchUserProfile()
        // A non-null phone number shows that the profile fetch has reached the state.
        waitFor { vm.profileUiState.value.phoneNo != null }
        assertEquals("9876543220", vm.getPhoneNumber())
        // The fetch stores "non-jio" as the network type, and getIsProUser reports false for that
        // user.
        assertEquals("non-jio", prefs.getUserInfo()?.networkType)
        assertFalse(vm.getIsProUser())
    }

    @Test
    fun editedNameIsSavedAndReadBack() {
        val vm = viewModel()
        vm.updateProfileData(UpdateProfileRequest(name = "Asha", lname = "Rao"))
        // The wait also requires the loading flag to be cleared, so the next view model reads a
        // profile that has finished saving.
        waitFor { prefs.getUserInfo()?.name == "Asha" && !vm.profileUpdateLoadingState.value }
        val reopened = viewModel()
        reopened.fetchUserProfile()
        waitFor { reopened.profileUiState.value.name == "Asha" }
        // getUserName joins name and lname with a space.
        assertEquals("Asha Rao", reopened.getUserName())
    }

    @Test
    fun reportIsSentAsFeedback() {
        viewModel().submitReport("The spoken translation stopped halfway")
        waitFor { stub.log().any { it.startsWith("Feedback from") } }
        // The backend logs feedback as a line starting with "Feedback from" and ending with ": "
        // and the text.
        assertTrue(stub.log().last { it.startsWith("Feedback from") }.endsWith(": The spoken translation stopped halfway"))
    }

    @Test
    fun reportShorterThanTheMinimumIsRefused() {
        val sent = mutableListOf<String>()
        // Builds the report dialog's SubmitAction with the given text and a callback that records
        // what is sent; requiresLongText raises the minimum length. The three calls pass only if a
        // 9-character text is refused, an 11-character text is accepted, and a 24-character text
        // is refused when the longer minimum applies.
        val submit = { text: String, report: Boolean ->
            SubmitAction(context, mutableStateOf(text), null, {}, { sent += it }, requiresLongText = report)()
        }
        submit("Too short", false)
        submit("Only twenty-four letters", true)
        assertTrue(sent.isEmpty())
        submit("Long enough", false)
        assertEquals(listOf("Long enough"), sent)
    }

    @Test
    fun deletedAccountIsReportedAndItsSessionEnds() = runBlocking {
        val vm = viewModel()
        // The async runs on IO without UNDISPATCHED, so the 100 ms sleep gives it time to start
        // collecting before deleteAccount emits.
        val deleted = async(Dispatchers.IO) { vm.accountDeleteState.first() }
        Thread.sleep(100)
        vm.deleteAccount()
        waitFor { deleted.isCompleted }
        assertTrue(deleted.await())
        // After the deletion, a profile fetch through the same repository ends in an error.
        val after = JioTranslationUiKit.repositoryModule.profileRepository.fetchProfile().first { it !is Resource.Loading }
        assertTrue(after is Resource.Error)
    }

    @Test
    fun liveTogglesAreKeptInPreferences() {
        // After these calls the speech toggle flag reads true even though speech was set to false,
        // while isLiveSpeechTranslation follows the value that was set.
        viewModel().apply { setLiveTextTranslation(true); setLiveSpeechTranslation(false) }
        assertTrue(prefs.getLiveTextToggle() && prefs.isLiveTextTranslation())
        assertTrue(prefs.getLiveSpeechToggle() && !prefs.isLiveSpeechTranslation())
        // A new view model reads the live text setting back from preferences when it is built.
        assertTrue(viewModel().profileUiState.value.isLiveTextTranslation)
    }

    @Test
    fun inviteIsSharedWithTheConfiguredText() {
        // Set on the singleton that setUp created; shareInvite reads the text from there.
        JioTranslateUiKitSingleton.getInstance().inviteText = "Translate with me"
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        HelperClass.shareInvite(activity)
        // shareInvite starts a chooser, and the ACTION_SEND intent it wraps is carried in
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Translate with me", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun nameEditedOnTheEditScreenIsSaved_aOneLetterNameIsRefused() = runBlocking {
        val vm = viewModel()
        // A change tells the edit screen that there is something to save: its Save button turns on.
        val changed = async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { vm.profileChangesState.first() }
        // This State reads profileUiState on every access, so the save action sees the latest
        // edits.
        val state = object : State<ProfileUiState> { override val value get() = vm.profileUiState.value }
        val focus = object : FocusManager {
            override fun clearFocus(force: Boolean) {}
            override fun moveFocus(focusDirection: FocusDirection) = false
        }
        val save = SaveProfileAction(context, vm, focus, state, mutableStateOf(false), 1)
        // Index 0 edits the first name and index 1 the last name, as the final stored name and
        // lname show. A one-letter first name "M" makes the first save fail with one toast.
        ProfileNameChangeAction(vm, 0)("M")
        waitFor { changed.isCompleted }
        assertTrue(changed.await())
        ProfileNameChangeAction(vm, 1)("Iyer ")
        save()
        assertEquals(1, ShadowToast.shownToastCount())
        // Leading and trailing spaces are trimmed, so " Meera" and "Iyer " are stored as "Meera"
        // and "Iyer".
        ProfileNameChangeAction(vm, 0)(" Meera")
        save()
        waitFor { prefs.getUserInfo()?.name == "Meera" && prefs.getUserInfo()?.lname == "Iyer" }
    }

    @Test
    fun croppedPhotoIsUploadedWithTheSave_thenRemoved() {
        val file = File(context.cacheDir, "crop.png")
        // A 64 by 48 PNG is written to the cache to act as the cropped photo.
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val vm = viewModel()
        runBlocking { ProfilePhotoUploadAction(Uri.fromFile(file), context, vm).run(this) }
        // The upload action leaves a local image path ending in .jpg, whatever format the source
        // file had.
        waitFor { vm.profileUiState.value.localImagePath?.endsWith(".jpg") == true }
        vm.updateProfileData(UpdateProfileRequest(name = "Asha", lname = "Rao"))
        // The photo is sent with the profile save, after which the stored user info carries a
        // profile picture entry.
        waitFor { prefs.getUserInfo()?.imageMetaData?.profilePic?.isNotEmpty() == true }
        vm.removeProfilePic()
        // The wait also requires the loading flag to be cleared, so the removal request has
        // finished, not merely started.
        waitFor { vm.profileUiState.value.imageUrl.isNullOrEmpty() && !vm.profileUpdateLoadingState.value }
    }

    @Test
    fun logoutEndsTheSessionAndOpensLogin_keepingCoachMarksAndCounters() {
        // The counters and the coach-mark flag are written under this user id before logout.
        prefs.putUserId("7")
        prefs.setDisplayTextTranslationUserGuide(UserGuideScreenName.CHAT, false)
        prefs.textTranslationCount = 3
        val navigator = AppNavigatorImpl()
        val repos = JioTranslationUiKit.repositoryModule
        // Every method of this proxy returns null, so LoginViewModel gets a SuggestionRepository
        // with no data behind it.
        val noSuggestions = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SuggestionRepository::class.java)) { _, _, _ -> null } as SuggestionRepository
        // The socket manager points at the backend's base URL and ignores every message.
        val socket = CoreJtWebSocketManager(prefs, object : JtISocketMessage {
            override fun onSocketMessage(socketMessage: String, type: String, coroutineScope: CoroutineScope?) {}
        }, OkHttpClient(), Request.Builder().url(stub.baseUrl()).build(), JioTranslationUiKit.sharedFlowModule.socketSharedFlowEvent)
        var done: Boolean? = null
        LoginViewModel(navigator, repos.authenticationRepository, prefs, socket, repos.profileRepository, jioTranslate, noSuggestions)
            .logout { done = it }
        var route: NavigationIntent? = null
        // tryReceive polls without suspending, and the first intent received is kept while waitFor
        // runs the looper.
        waitFor { route = route ?: navigator.navigationChannel.tryReceive().getOrNull(); route != null }
        assertEquals("login", (route as NavigationIntent.NavigateTo).route)
        assertEquals(true, done)
        assertEquals("", prefs.getLoginToken())
        // The coach-mark flag set before logout is still false after it.
        assertEquals(false, prefs.displayTextTranslationUserGuide(UserGuideScreenName.CHAT))
        // The counters are kept under the user's id, so they are back when that user signs in again.
        assertEquals(0, prefs.textTranslationCount)
        prefs.putUserId("7")
        assertEquals(3, prefs.textTranslationCount)
    }
}
