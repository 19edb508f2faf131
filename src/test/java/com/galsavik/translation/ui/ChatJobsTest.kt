/*
 * Drives the chat repositories and view models against a local StubBackend server with two users
 * who sign in in turn on the same preferences, so each step runs as the user who signed in last.
 * setUp builds the app modules and the SDK for the server's URL, grants the contacts permission
 * and registers PhoneBook as the contacts provider, whose rows each test sets. Tests that need no
 * store swap the Realm helpers for proxies that throw on any call. The Realm tests open an
 * in-memory Realm with the app's schema and are skipped outside x86-64. Repository flows are read
 * by waiting past Loading and casting the result to Success.
 */
package com.galsavik.translation.ui

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.MemoryStores
import com.galsavik.translation.TestAppModules
import com.galsavik.translation.di.JtLocalDBModule
import com.galsavik.translation.localdb.chat.ChatDBHelper
import com.galsavik.translation.localdb.chat.ChatDBHelperImpl
import com.galsavik.translation.network.api.chat.model.ChatMessage
import io.realm.kotlin.ext.query
import com.galsavik.translation.localdb.contacts.ContactDBHelper
import com.galsavik.translation.localdb.suggestions.SuggestionsDBHelper
import com.galsavik.translation.network.HeaderResource
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.chat.model.CreateConversationRequest
import com.galsavik.translation.network.api.chat.model.SendMessageComponent
import com.galsavik.translation.network.api.chat.model.SendMessageRequest
import com.galsavik.translation.network.api.contact.model.ContactSyncRequest
import com.galsavik.translation.ui.chatthread.viewmodel.ChatThreadViewModel
import java.lang.reflect.Proxy
import androidx.lifecycle.SavedStateHandle
import com.galsavik.translation.di.CoreSocketModuleImpl
import com.galsavik.translation.di.JtLocalDBModuleImpl
import com.galsavik.translation.di.JtPhoneCallReceiverImpl
import com.galsavik.translation.helper.call.CallHelper
import com.galsavik.translation.localdb.chat.model.RealmCallDetails
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.localdb.chat.model.RealmChatMessageAttachment
import com.galsavik.translation.localdb.chat.model.RealmChatSystemComponent
import com.galsavik.translation.localdb.chat.model.RealmMessageComponent
import com.galsavik.translation.localdb.chat.model.RealmRecipient
import com.galsavik.translation.localdb.chat.model.RealmUserAddedOrRemoved
import com.galsavik.translation.navigation_utils.AppNavigatorImpl
import com.galsavik.translation.network.api.contact.model.SyncContact
import com.galsavik.translation.network.api.profile.model.RealmSuggestionModel
import com.galsavik.translation.service.FirebaseAnalyticsManager
import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel
import com.galsavik.translation.util.TranslationLimitHelper
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Chat without the Realm store (no Arm library): contacts from the phone book synced and looked up,
 * a thread made and a text sent by one user, and the other user's thread list and translation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatJobsTest {
    private lateinit var stub: StubBackend.Running
    private lateinit var jioTranslate: JioTranslate
    /**
     * These are getters rather than stored values, so each use reads whatever module is in place
     * at that moment, after setUp has built the modules.
     */
    private val repos get() = JioTranslationUiKit.repositoryModule
    private val prefs get() = JioTranslationUiKit.preferencesModule.jtPreferenceHelper

    /** The phone book as the contacts provider hands it out: display name and number as typed. */
    class PhoneBook : ContentProvider() {
        /**
         * Returning true tells Android that the provider started.
         */
        override fun onCreate() = true
        /**
         * Every query returns all rows with the two columns, whatever the uri, projection,
         * selection or sort order. The filtering and normalising that the tests check is left to
         * the code under test.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply { rows.forEach { addRow(it) } }
        /**
         * Only query is used; the other calls return no type, no uri and zero rows changed.
         */
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        /**
         * Kept in the companion so that a test can set the rows without reaching the provider
         * instance that Robolectric creates.
         */
        companion object { var rows = listOf<Array<String>>() }
    }

    @Before
    fun setUp() {
        stub = StubBackend.start(0)
        val context = ApplicationProvider.getApplicationContext<Application>()
        TestAppModules.build(context, stub.baseUrl())
        // The repositories take their Realm helpers when built; these tests never reach them.
        JioTranslationUiKit.jtLocalDBModule = object : JtLocalDBModule {
            // Each helper is a proxy that fails with the called method's name, so a test that
            // reaches Realm fails at that call.
            override val chatDBHelper = unused<ChatDBHelper>()
            override val contactDBHelper = unused<ContactDBHelper>()
            override val suggestionDBHelper = unused<SuggestionsDBHelper>()
        }
        jioTranslate = TestAppModules.buildSdk(context, stub.baseUrl())
        // Granted up front so that the phone book may be read; the permission test denies it again
        // for its own run.
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Registers PhoneBook under the contacts authority, so that queries the code sends to the
        // phone's contacts reach these rows.
        Robolectric.buildContentProvider(PhoneBook::class.java)
            .create(ProviderInfo().apply { authority = "com.android.contacts" })
    }

    @After
    fun tearDown() = stub.stop()

    /**
     * Builds a java.lang.reflect.Proxy for the interface T. Every method call, toString included,
     * throws an IllegalStateException that names the method. T must be an interface, or
     * newProxyInstance throws.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader,
        arrayOf(T::class.java)) { _, m, _ -> error("Realm helper called: ${m.name}") } as T

    /**
     * Waits for the first emission that is not Loading and casts it to Success. An Error emission
     * makes the cast throw and fails the test there. A flow that completes with only Loading makes
     * first throw NoSuchElementException.
     */
    private fun <T> Flow<Resource<T>>.data() = runBlocking { (first { it !is Resource.Loading } as Resource.Success).data }

    /**
     * Signs the user in on the server and then sets the preferred language, so later calls go out
     * as this user. Returns the user id that preferences then hold.
     */
    private fun signIn(phone: String, language: String): String {
        TestAppModules.signIn(stub, phone)
        prefs.putLanguageCode(language)
        return prefs.getUserId()
    }

    @Test
    fun phoneBookNumbersAreNormalisedAndJunkDropped() = runBlocking {
        // The expected list shows the rules. "+91 98765-43210" becomes 9876543210, the leading 0
        // of "098765 43211" is dropped, and the brackets and slash of "(987) 654/3212" are
        // stripped. The five-digit number is dropped, and so is the row named SPAM, though its
        // number has ten digits.
        PhoneBook.rows = listOf(arrayOf("Asha", "+91 98765-43210"), arrayOf("Ravi", "098765 43211"),
            arrayOf("Short", "12345"), arrayOf("SPAM", "9876543299"), arrayOf("Mira", "(987) 654/3212"))
        val book = repos.contactRepository.getPhoneBookContact(withoutCache = true).first()
        assertEquals(listOf("9876543210", "9876543211", "9876543212"), book.map { it.phoneNo })
    }

    @Test
    fun contactsSyncedAndAMessageSentArriveTranslatedInTheOtherUsersThreadList() {
        // B signs in first so that B exists on the server. A signs in last, so the sync, thread
        // and message below are sent as A.
        val bId = signIn("9876543221", "es-ES")
        val aId = signIn("9876543220", "en-US")
        runBlocking {
            // The SDK is given the config fetched from the server before any translation. The
            // result is read past Loading and cast to Success, as data() does for Resource.
            jioTranslate.setConfig((repos.authenticationRepository.getConfigResponse()
                .first { it !is HeaderResource.Loading } as HeaderResource.Success).data)
        }
        // A's phone book holds B under a local name; the sync and the look-up find B.
        PhoneBook.rows = listOf(arrayOf("Bela", "+91 98765 43221"))
        val book = runBlocking { repos.contactRepository.getPhoneBookContact(true).first() }
        // The sync must report success before the look-up; data() fails the test on any result
        // that is not Success.
        assertEquals(true, repos.contactRepository.let { runBlocking { it.syncContact(ContactSyncRequest(book)) } }.data().success)
        // B's number, without the +91 and spaces of the phone-book entry, must find exactly one
        // user, and that user must be B.
        val found = runBlocking { repos.contactRepository.getUnsavedContact("9876543221") }.data()
        assertEquals(bId, found.users!!.single()!!._id)

        val chats = repos.chatMessageRepository
        // Both users are members and A is the only admin; thread.id then addresses the message.
        val thread = runBlocking { chats.createConversation(CreateConversationRequest(listOf(aId, bId), admins = listOf(aId))) }.data()
        // The text is marked en-US, A's language, so B is expected to see it translated into
        // es-ES.
        runBlocking { chats.sendChatMessage(thread.id!!, SendMessageRequest(SendMessageComponent("hello", "en-US"))) }.data()

        // B signs in again before the view model is built, so the thread list is fetched as B.
        signIn("9876543221", "es-ES")
        // The tab badge's total is published while the list loads; a subscriber must be there first.
        val total = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) { chats.getChatCountFlow().first() }
        // A ChatThreadViewModel for B, with its own navigator and a CallHelper over the call
        // repository; only fetchChatThreads is used here.
        val threads = ChatThreadViewModel(AppNavigatorImpl(), chats, CallHelper(repos.callRepository, prefs,
            JtPhoneCallReceiverImpl(ApplicationProvider.getApplicationContext()).phoneCallReceiver), prefs)
        runBlocking { threads.fetchChatThreads() }
        // single fails unless B has exactly one thread, the one A made.
        val info = threads.listOfChatThreads.value!!.single()
        assertEquals(listOf(aId), info.otherUserIds)
        // B's unread count must be 1 for the one message, and so must the badge total collected
        // above. The timeout limits the wait for that total to five seconds.
        assertEquals(listOf(1, 1), listOf(info.unreadCount, runBlocking { withTimeout(5000) { total.await() } }))
        assertEquals("hello", info.lastMessageInfo!!.lastMessage)
        val message = info.lastMessageInfo!!.lastMessage
        // The message is translated through the SDK from en-US into the language stored for B,
        // es-ES; first takes the first emitted result.
        val translated = runBlocking {
            jioTranslate.translateText(message, jioTranslate.getSupportedLanguage("en-US")!!,
                jioTranslate.getSupportedLanguage(prefs.getLanguageCode())!!, "Chat", "Chat", false) {}.first()
        }
        // Compared lowercased and trimmed, so the case and spacing of the translation do not
        // matter.
        assertEquals("hola", translated.lowercase().trim())
    }

    /** A user who declined the contacts permission still gets the chat list: the threads load without the phone book. */
    @Test
    fun withoutTheContactsPermissionTheChatListStillLoads() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Denied for this test only; setUp grants the permission again before the next test.
        shadowOf(context).denyPermissions(Manifest.permission.READ_CONTACTS)
        // Here the local stores are MemoryStores rather than the throwing proxies set in setUp.
        JioTranslationUiKit.jtLocalDBModule = MemoryStores()
        signIn("9876543250", "en-US")
        // The sync and thread fetch start as soon as the view model is built; the state is polled
        // below rather than read at once.
        val contacts = ContactViewModel(AppNavigatorImpl(), repos.contactRepository,
            CallHelper(repos.callRepository, prefs, JtPhoneCallReceiverImpl(context).phoneCallReceiver),
            repos.chatMessageRepository, prefs, CoreSocketModuleImpl(JioTranslationUiKit.sharedFlowModule.socketSharedFlowEvent)
                .coreJtWebSocketManager, FirebaseAnalyticsManager(context, prefs)).apply { syncContactAndFetchChatThread(false) }
        // Waits until the contact screen is enabled and a thread list, even an empty one, has
        // arrived; both must happen without the phone book.
        TestAppModules.waitFor("chat list") { contacts.isContactScreenEnable.value && contacts.listOfChatThreads.value != null }
        // No contacts are expected, since the provider could not be read; a null list counts as
        // empty.
        assertEquals(emptyList<Any>(), contacts.listOfAllContactInfo.value.orEmpty())
    }

    /** The app's Realm schema in memory, as the app's store (x86-64 only). */
    private fun openRealm(name: String) {
        // assumeTrue marks the test as skipped, not failed, when os.arch is neither x86_64 nor
        // amd64.
        assumeTrue("Realm has no Arm library", System.getProperty("os.arch") in listOf("x86_64", "amd64"))
        // Each test passes its own name, so the in-memory Realms do not share data. The class set
        // must list every model the chat code stores or queries.
        JioTranslationUiKit.realm = Realm.open(RealmConfiguration.Builder(setOf(SyncContact::class, RealmChatMessage::class,
            RealmMessageComponent::class, RealmChatSystemComponent::class, RealmChatMessageAttachment::class,
            RealmUserAddedOrRemoved::class, RealmRecipient::class, RealmCallDetails::class, RealmSuggestionModel::class))
            .inMemory().name(name).build())
    }

    /** A thread's page drops the stored messages of that thread that the server lacks, and no other's. */
    @Test
    fun aThreadsPageKeepsTheOtherThreadsMessagesAndTheDraft() = runBlocking {
        openRealm("chat-pages")
        val store = ChatDBHelperImpl()
        // m1 is saved for thread t1 as user u.
        store.saveMessagesToRealm(listOf(ChatMessage(messageId = "m1", conversationId = "t1")), "u").collect {}
        // A draft for t2 is stored directly; the assert below expects it to survive both the reset
        // and t2's page.
        store.insertChats(listOf(RealmChatMessage().apply { id = "draft-t2"; threadId = "t2"; isDraft = true })).collect {}
        // With resetChatData between the saves, the assert shows that saving t2's page removes
        // nothing from t1 and keeps t2's draft.
        store.resetChatData()
        store.saveMessagesToRealm(listOf(ChatMessage(messageId = "m2", conversationId = "t2")), "u").collect {}
        // The ids stored after all steps: t1's message, t2's draft and t2's new message.
        assertEquals(setOf("m1", "draft-t2", "m2"), JioTranslationUiKit.realm.query<RealmChatMessage>().find().map { it.id }.toSet())
    }

    /** A thread without a draft gives null, so opening its chat does not wait for one. */
    @Test
    fun aThreadWithoutADraftGivesNull() = runBlocking {
        openRealm("chat-drafts")
        // The real Realm helpers replace the proxies and read the Realm just opened.
        JioTranslationUiKit.jtLocalDBModule = JtLocalDBModuleImpl()
        // withTimeout fails the test after five seconds if the draft flow never emits; the first
        // emission for a thread with no draft must be null.
        assertNull(withTimeout(5000) { repos.chatMessageRepository.getDraftChatMessage("t1").first() })
    }

    /** Chat through the screens' view models; the chat keeps its messages in Realm (x86-64 only). */
    @Test
    fun syncedContactIsChattedWithAndTheOtherUserSeesBothMessagesTranslatedAndRead() {
        openRealm("chat-job")
        JioTranslationUiKit.jtLocalDBModule = JtLocalDBModuleImpl()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val navigator = AppNavigatorImpl()
        val calls = CallHelper(repos.callRepository, prefs, JtPhoneCallReceiverImpl(context).phoneCallReceiver)
        val analytics = FirebaseAnalyticsManager(context, prefs)
        val sockets = CoreSocketModuleImpl(JioTranslationUiKit.sharedFlowModule.socketSharedFlowEvent)
        // The socket URL is set before any socket is opened.
        JioTranslationUiKit.SOCKET_BASE_URL = stub.socketUrl()
        // Builds a chat screen's view model from the navigation arguments user_name, user_id and
        // chat_thread_id. All the chat screens share one navigator, one socket manager, one
        // CallHelper and one analytics manager.
        fun chat(userId: String, threadId: String) = ChatViewModel(navigator, SavedStateHandle(mapOf("user_name" to "x",
            "user_id" to userId, "chat_thread_id" to threadId)), repos.chatMessageRepository, prefs,
            sockets.coreJtWebSocketManager, calls, jioTranslate, repos.contactRepository, analytics,
            TranslationLimitHelper(prefs, repos.profileRepository))
        val bId = signIn("9876543231", "es-ES")
        val aId = signIn("9876543230", "en-US")
        // A's token is kept for the raw request below, which is sent while B is signed in.
        val aToken = prefs.getJwtToken()
        val config = runBlocking { (repos.authenticationRepository.getConfigResponse()
            .first { it !is HeaderResource.Loading } as HeaderResource.Success).data }
        runBlocking { jioTranslate.setConfig(config) }
        // Sending reads the config's usage limits through the app's singleton, as the Application builds it.
        JioTranslateUiKitSingleton(prefs, jioTranslate).limitNonJio = config.limitNonJio

        // B's number as it might be typed in A's phone book.
        PhoneBook.rows = listOf(arrayOf("Bela", "+91 98765 43231"))
        // The contact screen syncs the phone book and fetches the threads; its list is polled
        // until B shows up as a synced contact.
        val contacts = ContactViewModel(navigator, repos.contactRepository, calls, repos.chatMessageRepository, prefs,
            sockets.coreJtWebSocketManager, analytics).apply { syncContactAndFetchChatThread(false) }
        TestAppModules.waitFor("synced contact") { contacts.listOfAllContactInfo.value?.any { it.id == bId && it.isSyncContact } == true }
        // Thread id -1 opens the chat without a thread; the wait below expects the view model to
        // replace it with a real id.
        val a = chat(bId, "-1")
        // The new thread and its first page are in before sending.
        TestAppModules.waitFor("thread made") { a.threadId != "-1" && a.threadId.isNotEmpty() && a.state.value.endReached }
        // A blank text is sent first; the later check for exactly one message shows that it must
        // add nothing.
        a.onMessageTextChange("  ")
        a.handleSendMessageAction()
        a.onMessageTextChange("hello")
        a.handleSendMessageAction()
        TestAppModules.waitFor("sent") { a.state.value.mainMessageSize() == 1 }

        // Now B. The socket is opened after this sign-in, so the events below reach B's screen.
        signIn("9876543231", "es-ES")
        sockets.coreJtWebSocketManager.initializeSocket()
        // B opens the existing thread with A.
        val b = chat(aId, a.threadId)
        // All messages in B's state, flattened from the map's lists, as lowercased and trimmed
        // translations, with null where a message has none.
        fun translations() = b.state.value.mainMessageMap.values.flatten().map { it.translatedText?.lowercase()?.trim() }
        // The paged message must translate to exactly hola.
        TestAppModules.waitFor("paged message translated") { translations() == listOf("hola") }
        // A second message from A arrives over B's socket.
        OkHttpClient().newCall(Request.Builder().url(stub.baseUrl().trimEnd('/') + "/api/chat/thread/${a.threadId}/messages")
            .header("Authorization", "Bearer $aToken")
            .post("""{"messageComponent":{"text":"house","textSource":"en-US"}}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        // Compared as a set, so the order in which the socket message lands in the map does not
        // matter.
        TestAppModules.waitFor("socket message translated") { translations().toSet() == setOf("hola", "casa") }
        // Fetched as B: the thread must show no unread messages once B's screen has shown them.
        val thread = runBlocking { repos.chatMessageRepository.getChatThreads() }.data().threads.single()
        assertTrue(thread.unreadCount == 0)
        // A deletes "hello" for everyone: B's socket hears it and B's copy is marked deleted.
        signIn("9876543230", "en-US")
        // A selects the message by the id read from B's state.
        a.toggleMessageSelection(b.state.value.mainMessageMap.values.flatten().first { it.messageComponent?.text == "hello" }.id)
        // Deleting for everyone is done as A, who signed in again above.
        a.deleteSelectedMessagesForEveryone()
        // single fails if hello is gone from B's state or is there twice; it must stay, marked as
        // deleted.
        TestAppModules.waitFor("deleted for everyone") { b.state.value.mainMessageMap.values.flatten().single { it.messageComponent?.text == "hello" }.isDeleted }
        // Closes the connection that was opened for B.
        sockets.coreJtWebSocketManager.closeSocket()
    }
}
