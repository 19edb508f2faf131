/*
 * Starts the app's Application by hand against a stub backend and checks that its onCreate builds
 * the modules, then writes, reads and deletes one chat thread through the chat database helper.
 * Order matters here: the stub, the fake key store, Firebase and BASE_URL are all set up before
 * the Application is created, attached and started. Each database call returns a flow, and the
 * test waits for that flow's first result before it takes the next step.
 */
package com.galsavik.translation

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiotranslate.FakeAndroidKeyStore
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.localdb.chat.ChatDBHelperImpl
import com.galsavik.translation.localdb.chat.model.RealmChatMessage
import com.galsavik.translation.localdb.chat.model.RealmChatMessageAttachment
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * The parts that open the Realm store. Realm ships its native library for x86-64 only, so these
 * run there and are skipped elsewhere; the Application is started by hand after that check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppStartTest {

    @Before
    fun onX86Only() {
        // assumeTrue marks the test as skipped rather than failed when os.arch is anything else,
        // and JUnit runs this before every test in the class.
        assumeTrue("Realm has no Arm library", System.getProperty("os.arch") in setOf("amd64", "x86_64"))
    }

    @Test
    fun applicationOnCreateBuildsEveryModuleAndChatMessagesGoInAndOutOfRealm() = runBlocking {
        // With port 0 the stub takes any free port, and baseUrl() then reports the port it got.
        val stub = StubBackend.start(0)
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // initializeApp runs only when no FirebaseApp exists yet, so a second test in the same
        // process does not initialise Firebase twice.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        JioTranslationUiKit.BASE_URL = stub.baseUrl()
        TestAppModules.phoneStart(context)
        val app = JioTranslationUiKit()
        // attachBaseContext is protected, so it is called through reflection, and it comes before
        // onCreate, as the platform orders them.
        ReflectionHelpers.callInstanceMethod<Unit>(app, "attachBaseContext",
            ReflectionHelpers.ClassParameter.from(Context::class.java, context))
        app.onCreate()
        // The last module onCreate builds is there, so every one before it was built.
        JioTranslationUiKit.jtTranslationLimitHelper.translationLimitHelper

        val chats = ChatDBHelperImpl()
        val message = RealmChatMessage().apply {
            id = "m1"; threadId = "t1"; attachments.add(RealmChatMessageAttachment().apply { fileName = "a.png" })
        }
        // first() collects a single emission, so the insert has finished before the read below
        // starts.
        chats.insertChats(listOf(message)).first()
        val stored = chats.getChatMessages("t1").first()
        assertEquals(listOf("m1"), stored.map { it.id })
        // single() fails unless there is exactly one message with exactly one attachment, which
        // shows the attachment list was stored and read back as well.
        assertEquals("a.png", stored.single().attachments.single().fileName)
        chats.deleteChatThread("t1").first()
        // Once the thread is deleted, reading it gives an empty list rather than an error.
        assertEquals(emptyList<String>(), chats.getChatMessages("t1").first().map { it.id })
        stub.stop()
    }
}
