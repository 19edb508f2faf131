/*
 * Checks push handling against a StubBackend by feeding RemoteMessages (or one broadcast) to a
 * JtFirebaseNotificationService that Robolectric creates, then reading the single notification
 * posted to the shadow NotificationManager. setUp has to assign the kit's globals in order before
 * the service is created last: the stub, the app modules on its URL, the local DB module, the SDK,
 * the UI kit singleton, localization and the call helper. The decline test and the token test also
 * check what reached the stub, through its recent-calls data or its log. tearDown clears the call
 * notification, destroys the service and stops the stub, so nothing carries into the next test.
 */
package com.galsavik.translation.fcm

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.galsavik.stubs.StubBackend
import com.galsavik.translation.JioTranslateMainActivity
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.TestAppModules
import com.galsavik.translation.di.JtCallHelperImpl
import com.galsavik.translation.di.JtLocalDBModule
import com.galsavik.translation.di.JtPhoneCallReceiverImpl
import com.galsavik.translation.fcm.helper.CallNotificationHelper
import com.galsavik.translation.fcm.model.CallEvent
import com.galsavik.translation.fcm.receiver.NotificationBroadcastReceiver
import com.galsavik.translation.fcm.worker.SendFcmWorker
import com.galsavik.translation.localdb.chat.ChatDBHelper
import com.galsavik.translation.localdb.contacts.ContactDBHelper
import com.galsavik.translation.localdb.suggestions.SuggestionsDBHelper
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.recentcalls.model.RecentCallHistoryRequest
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.google.firebase.iid.FirebaseInstanceIdReceiver
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import unnamed.LocalizationManager

/** Push payloads through the messaging service, the decline button and the token worker, on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushJobsTest {
    private lateinit var stub: StubBackend.Running
    /**
     * Holds the service built in setUp; the service getter reads through it on each use, and
     * tearDown destroys it.
     */
    private lateinit var controller: ServiceController<JtFirebaseNotificationService>
    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * These are getters, not stored values, so each read sees the modules that setUp assigned for
     * the current test.
     */
    private val repos get() = JioTranslationUiKit.repositoryModule
    private val prefs get() = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
    private val service get() = controller.get()

    @Before
    fun setUp() {
        stub = StubBackend.start(0)
        // Must come before anything below reads repositoryModule or preferencesModule.
        TestAppModules.build(context, stub.baseUrl())
        // No saved contacts (Realm has no Arm library): names come from the payloads.
        JioTranslationUiKit.jtLocalDBModule = object : JtLocalDBModule {
            // Each helper is a proxy whose every call returns null.
            override val chatDBHelper = none<ChatDBHelper>()
            override val contactDBHelper = none<ContactDBHelper>()
            override val suggestionDBHelper = none<SuggestionsDBHelper>()
        }
        JioTranslationUiKit.jioTranslate = TestAppModules.buildSdk(context, stub.baseUrl())
        // Only constructed for its effect; the instance is not kept here.
        JioTranslateUiKitSingleton(prefs, JioTranslationUiKit.jioTranslate)
        LocalizationManager.initialize(context)
        // The incoming-call test reaches this helper through callHelper.startCall.
        JioTranslationUiKit.jtCallHelper = JtCallHelperImpl(repos.callRepository, prefs,
            JtPhoneCallReceiverImpl(context).getPhoneCallReceiver())
        // Created after every global above is assigned; create() runs the service's onCreate.
        controller = Robolectric.buildService(JtFirebaseNotificationService::class.java).create()
    }

    @After
    fun tearDown() {
        // Runs while the service still exists, so a call notification posted by one test cannot
        // show up in the next test's posted().
        CallNotificationHelper.removeNotification()
        controller.destroy()
        stub.stop()
    }

    /**
     * A JDK dynamic proxy for interface T whose every method returns null. T must be an interface,
     * and a method with a primitive return type would throw when the null is unboxed.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Returns the user id stored in prefs after the stub sign-in, so each later signIn switches
     * the current user.
     */
    private fun signIn(phone: String): String = TestAppModules.signIn(stub, phone).let { prefs.getUserId() }

    /**
     * Puts the message type and the JSON payload under the data keys "type" and "data", then calls
     * onMessageReceived directly on the test thread.
     */
    private fun push(type: String, payload: String) = service.onMessageReceived(
        RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", type).addData("data", payload).build())

    /**
     * single() throws unless exactly one notification is posted, so every caller also asserts that
     * nothing else was posted.
     */
    private fun posted(): Notification = shadowOf(context.getSystemService(NotificationManager::class.java))
        .allNotifications.single()

    /**
     * Polls up to 300 times; each round advances the main looper by 20 ms, checks done, then
     * sleeps 20 ms. That gives at least 6 s of real sleep (300 × 20 ms) before it throws with the
     * given label.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); if (done()) return; Thread.sleep(20) }
        throw AssertionError("timed out: $what")
    }

    @Test
    fun aChatMessagePostsAMessageNotificationWhoseTapOpensTheActivityWithThePayload() {
        // creatorsName and creatorsLName are joined with a space, so the text reads "Asha Rao".
        val payload = """{"_id":"m1","createdBy":"u9","threadId":"t1","creatorsName":"Asha","creatorsLName":"Rao"}"""
        push("chatMessage", payload)

        val notification = posted()
        assertEquals("New message", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("New message from Asha Rao", notification.extras.getString(Notification.EXTRA_TEXT))
        // savedIntent is the Intent wrapped by the content PendingIntent.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(JioTranslateMainActivity::class.java.name, tap.component!!.className)
        // The raw payload string is passed through unchanged as the extra.
        assertEquals(listOf("CHAT_MESSAGE", payload), listOf(tap.action, tap.getStringExtra("extra_notification_payload")))
    }

    @Test
    fun aMessageThePhoneDeliversThroughTheDeclaredReceiverReachesTheMessagingService() {
        // The phone's push service sends the message to the receiver that the manifest declares, which
        // hands it to the app's messaging service; the service's own binder stands in for the binding.
        val receive = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.packageName)
            .putExtra("from", "sender").putExtra("type", "chatMessage")
            .putExtra("data", """{"_id":"m2","createdBy":"u9","threadId":"t1","creatorsName":"Bela","creatorsLName":"Sen"}""")
        // Exactly one component in the package handles this action, so the broadcast can reach
        // only the Firebase receiver.
        assertEquals(listOf(FirebaseInstanceIdReceiver::class.java.name),
            context.packageManager.queryBroadcastReceivers(receive, 0).map { it.activityInfo.name })
        // Makes a bindService to the service's component return the service's own binder.
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, JtFirebaseNotificationService::class.java),
            service.onBind(Intent("com.google.firebase.MESSAGING_EVENT")))
        context.sendBroadcast(receive)

        // Delivery through the receiver and the binding is asynchronous, so the notification is
        // polled for rather than read at once.
        waitFor("message notification") { shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() }
        assertEquals("New message from Bela Sen", posted().extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun aMissedCallPostsAndBumpsTheBadgeCount() {
        // Starting at 2 means the assertion on 3 shows exactly one increment.
        prefs.putMissedCallCount(2)
        // UNDISPATCHED runs the collector on this thread until it suspends inside first(), so the
        // subscription exists before push emits.
        val badge = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) {
            service.sharedEventFlow.events.first() }
        // historyId "h1" is the value the badge collector is expected to receive.
        push("missedCall", """{"callInitiatorId":"u9","callInitiatorName":"Asha null","historyId":"h1"}""")

        // A literal "null" in the caller's name is dropped.
        assertEquals("Missed call from Asha ", posted().extras.getString(Notification.EXTRA_TEXT))
        assertEquals(3, prefs.getMissedCallCount())
        assertEquals("h1", runBlocking { badge.await() })
    }

    @Test
    fun anIncomingCallPostsTheFullScreenCallNotificationAndDeclineRejectsItAtTheBackend() {
        // The callee signs in first only to get an id; the caller is then current while the call
        // is placed.
        val calleeId = signIn("9876543411")
        val callerId = signIn("9876543410")
        val placed = runBlocking { JioTranslationUiKit.jtCallHelper.callHelper.startCall(calleeId) }!!
        // Switches back to the callee, so the push and the decline act as the callee.
        signIn("9876543411")
        // The caller's name "Ravi" is the value the notification text is checked against below.
        push("call", Gson().toJson(CallEvent(placed.historyId, "meet", "", "Call", "Ravi", 0L, callerId)))

        val notification = posted()
        assertNotNull(notification.fullScreenIntent)
        assertEquals(NotificationCompat.CATEGORY_CALL, notification.category)
        assertEquals("Ravi", notification.extras.getString(Notification.EXTRA_TEXT))

        // Registers the app's receiver at run time for REJECT_CALL so that sending the Decline
        // action's PendingIntent reaches it.
        context.registerReceiver(NotificationBroadcastReceiver(), IntentFilter("REJECT_CALL"), Context.RECEIVER_NOT_EXPORTED)
        notification.actions.single { it.title == "Decline" }.actionIntent.send()
        // The reject reaches the backend asynchronously, so the recent calls are polled until the
        // only call is inactive and the callee's member status is "rejected".
        waitFor("call rejected") {
            val calls = runBlocking { repos.recentCallsRepository.getRecentCalls(RecentCallHistoryRequest("all", 0, 10))
                .first { it !is Resource.Loading } as Resource.Success }.data
            calls.single().let { !it.isActive && it.members.single { m -> m.userId == calleeId }.status == "rejected" }
        }
    }

    @Test
    fun theTokenWorkerSendsTheDeviceTokenToTheBackend() = runBlocking {
        val userId = signIn("9876543420")
        // The input onNewToken's enqueueFcmWorker gives it; WorkManager's own store needs SQLite, which
        // Robolectric has no Arm library for, so the worker is run here directly.
        val input = Data.Builder().putString(SendFcmWorker.FCM_ID_KEY, "token-1").build()
        // Built by hand: attempt count and generation are 0, the executor runs tasks inline, the
        // factory creates nothing, and the none() proxies answer null to any call.
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Runnable::run, Dispatchers.Default, none(), object : WorkerFactory() { override fun createWorker(c: Context, n: String, p: WorkerParameters) = null }, none(), none())

        // doWork is a suspend function, called directly inside runBlocking.
        assertEquals(androidx.work.ListenableWorker.Result.success(), SendFcmWorker(context, params).doWork())
        // The stub's log line pairs the token with the signed-in user's id.
        assertEquals("Device token for $userId: token-1", stub.log().last { it.startsWith("Device token") })
        // The worker also stores the token locally.
        assertEquals("token-1", prefs.getFcmToken())
    }
}
