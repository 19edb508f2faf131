/*
 * Runs the chat screen in Compose inside a Robolectric activity, against a stub backend, with the
 * local store replaced by MemoryStores. openChat signs both users in and creates a thread between
 * them. It then opens one socket on the app's shared event flow and hands a hand-built view model
 * to ChatScreen. The test types a message, feeds synthesised speech to the microphone, and posts
 * B's message over HTTP so it comes back through the socket. Since no owner clears the view model,
 * tearDown cancels its scope, closes the socket and clears the microphone source.
 */
package com.galsavik.translation.ui.chat

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.MemoryStores
import com.galsavik.translation.TestAppModules
import com.galsavik.translation.di.CoreSocketModuleImpl
import com.galsavik.translation.di.JtPhoneCallReceiverImpl
import com.galsavik.translation.helper.call.CallHelper
import com.galsavik.translation.navigation_utils.AppNavigatorImpl
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.chat.model.CreateConversationRequest
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import com.galsavik.translation.ui.chat.viewmodel.SendingRecordingState
import com.galsavik.translation.ui.translate.helper.model.UserGuideScreenName
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.TranslationLimitHelper
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import unnamed.LocalizationManager

/**
 * The chat screen on the stand-in, with the chat store in memory (Realm has no Arm library):
 * a typed message shows; a voice message is recognised and sent as text; the other user's message
 * arrives over the socket and shows translated, and its original on request. The first visit shows the
 * chat's guide.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatScreenTest {
    /**
     * An empty rule is used because the activity is built later, in openChat, which also sets its
     * content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var stub: StubBackend.Running
    /**
     * These are nullable so tearDown still works when openChat never ran.
     */
    private var activity: ActivityController<ComponentActivity>? = null
    private var model: ChatViewModel? = null
    /**
     * Holds B's token so the test can post as B while A stays signed in.
     */
    private var bToken = ""
    /**
     * Lazy, so it is built after setUp has made the modules it reads the shared event flow from;
     * this socket uses the app's shared flow, not a private one.
     */
    private val sockets by lazy { CoreSocketModuleImpl(JioTranslationUiKit.sharedFlowModule.socketSharedFlowEvent) }
    private val prefs get() = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        stub = StubBackend.start(0)
        TestAppModules.build(context, stub.baseUrl())
        JioTranslationUiKit.jtLocalDBModule = MemoryStores()
        JioTranslationUiKit.jioTranslate = TestAppModules.buildSdk(context, stub.baseUrl())
        // This socket URL carries no token query, unlike the call tests.
        JioTranslationUiKit.SOCKET_BASE_URL = stub.socketUrl()
    }

    @After
    fun tearDown() {
        activity?.pause()?.stop()?.destroy()
        // The view model was made by hand, so nothing clears it: its collectors end here.
        model?.viewModelScope?.cancel()
        sockets.coreJtWebSocketManager.closeSocket()
        // Clears the source that feedMicrophone gave the audio recorder shadow.
        ShadowAudioRecord.clearSource()
        stub.stop()
    }

    /** B and then A signed in (A stays), a thread between them, and A's chat with B open on screen. */
    private fun openChat(): ChatViewModel {
        // B signs in first only so its id and token can be kept.
        TestAppModules.signInWithConfig(stub, "9876543241")
        prefs.putLanguageCode("es-ES")
        val bId = prefs.getUserId()
        bToken = prefs.getJwtToken()
        TestAppModules.signInWithConfig(stub, "9876543240")
        prefs.putLanguageCode("en-US")
        // The singleton is built after A signs in, with the prefs that now hold A.
        JioTranslateUiKitSingleton(prefs, JioTranslationUiKit.jioTranslate)
        val chats = JioTranslationUiKit.repositoryModule.chatMessageRepository
        // Takes the first value that is not Loading; the cast fails the test if that value is not
        // Success. B is made the thread's admin.
        val thread = runBlocking {
            (chats.createConversation(CreateConversationRequest(listOf(prefs.getUserId(), bId), admins = listOf(bId)))
                .first { it !is Resource.Loading } as Resource.Success).data.id!!
        }
        sockets.coreJtWebSocketManager.initializeSocket()
        val vm = ChatViewModel(AppNavigatorImpl(), SavedStateHandle(mapOf("user_name" to "Bela", "user_id" to bId,
            "chat_thread_id" to thread)), chats, prefs, sockets.coreJtWebSocketManager,
            CallHelper(JioTranslationUiKit.repositoryModule.callRepository, prefs, JtPhoneCallReceiverImpl(context).phoneCallReceiver),
            JioTranslationUiKit.jioTranslate, JioTranslationUiKit.repositoryModule.contactRepository,
            FirebaseAnalyticsManager(context, prefs), TranslationLimitHelper(prefs, JioTranslationUiKit.repositoryModule.profileRepository))
        model = vm
        // setup() moves the activity to resumed before the chat screen is set as its content.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also {
            it.get().setContent { ChatScreen(model = vm) }
        }
        return vm
    }

    /**
     * Polls for up to 60 s; fetchSemanticsNodes returns an empty list instead of throwing when
     * nothing matches.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun typedRecordedAndIncomingMessagesShow() {
        // Loads the English strings so that the labels the test looks for match.
        LocalizationManager.load(context, "en")
        val vm = openChat()
        compose.onNodeWithText("Bela").assertExists()
        // The chat's guide: the first visit marks the voice message and call buttons; a tap ends the guide for good.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Audio message").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Voice call").performClick()
        compose.onAllNodesWithText("Audio message").assertCountEquals(0)
        // The chat guide's state is kept in prefs and reads true once the guide has ended.
        assertEquals(true, prefs.displayTextTranslationUserGuide(UserGuideScreenName.CHAT))
        compose.onNodeWithContentDescription("image description").performClick()
        // Types into the screen's only text field.
        compose.onNode(hasSetTextAction()).performTextInput("hello")
        // The send icon: the field's clickable neighbour that is not the record icon.
        compose.onNode(hasClickAction() and hasSetTextAction().not() and hasAnySibling(hasSetTextAction()) and
            hasContentDescription("image description").not()).performClick()
        // The typed message appears in the list.
        waitForText("hello")
        // A voice message is recognised and sent as its text.
        val pcm = TestAppModules.espeakPcm("good morning")
        val read = TestAppModules.feedMicrophone(pcm)
        compose.runOnIdle { vm.startVoiceRecording(context) }
        // Waits until the recorder has read every sample, that is until read() reaches pcm.size.
        compose.waitUntil(10_000) { read() >= pcm.size }
        // Gives the recorder a moment after the last samples before recording stops.
        Thread.sleep(300)
        compose.runOnIdle { vm.sendCancelVoiceRecording() }
        // Once recognition finishes, the state becomes SendingRecordingState and holds the
        // recognised text.
        compose.waitUntil(30_000) { vm.voiceChatState.value is SendingRecordingState }
        val spoken = (vm.voiceChatState.value as SendingRecordingState).speakingInputLanguage
        assertTrue(spoken.speakingText.isNotBlank())
        // Sends the recognised text, with an empty callback.
        compose.runOnIdle { vm.sendVoiceRecording(spoken) {} }
        waitForText(spoken.speakingText)
        val sent = vm.state.value.mainMessageMap.values.flatten().single { it.messageComponent?.text == spoken.speakingText }
        // The sent message records A's language, en-US, as its voice source.
        assertEquals("en-US", sent.messageComponent?.voiceSource)
        // B's message arrives over the socket and shows in A's language.
        OkHttpClient().newCall(Request.Builder().url(stub.baseUrl().trimEnd('/') + "/api/chat/thread/${vm.threadId}/messages")
            .header("Authorization", "Bearer $bToken")
            .post("""{"messageComponent":{"text":"casa","textSource":"es-ES"}}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        // "House" showing means the Spanish message was translated into A's en-US.
        waitForText("House")
        // Exactly one message in the list is incoming.
        val incoming = vm.state.value.mainMessageMap.values.flatten().single { it.isIncomingMessage }
        // Passing the original text to retranslateChat switches the message back to it.
        compose.runOnIdle { vm.retranslateChat(incoming.id, "casa") }
        // Its original shows again on request.
        waitForText("casa")
    }

}
