/*
 * Drives a long chat-and-call scenario through LauncherWalk, while a second user acts only through
 * direct HTTP requests made with call(). Pushes are simulated by calling onMessageReceived on a
 * JtFirebaseNotificationService built with Robolectric, and the notifications it posts are read
 * back from the shadow NotificationManager. Their intents are replayed into the live activity
 * through controller.newIntent or, after the activity is destroyed, through walk.start. Each stage
 * starts where the previous one left the app, and the other user's thread, messages and calls must
 * exist at the stub before the screen that lists them is looked at.
 */
package com.galsavik.translation

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.ProviderInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.galsavik.translation.fcm.JtFirebaseNotificationService
import com.galsavik.translation.ui.ChatJobsTest
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Chat, calls and notifications from the launcher: a premium user's chat list shows the thread another user of the
 * app starts, a tap opens the chat (the message in her language, its original on request), her reply
 * reaches the stand-in and heads the list, a pushed message's notification opens the chat, Call on
 * the contact's row places a call that the Calls tab lists, and Accept on a pushed call's notification
 * opens the incoming call, which she takes; with the activity closed, a message's notification and a
 * call's Accept start it on their chat and call.
 */
class ChatWalkTest : LauncherWalkTest() {
    /** Another user signs in at the stand-in with the code from its log and names herself; her token. */
    private fun otherUser(phone: String, name: String, lastName: String): String {
        // The stub writes each code to its log on a line starting with "OTP for <phone>", and the
        // code is the text after the last ": ".
        call("POST", "api/getotp", null, """{"phoneNo":"$phone"}""")
        val otp = stub.log().last { it.startsWith("OTP for $phone") }.substringAfterLast(": ")
        // verifyotp answers with JSON whose jwt field is the bearer token used for all of this
        // user's later requests.
        val token = JsonParser.parseString(call("POST", "api/verifyotp", null,
            """{"otp":"$otp","phoneNo":"$phone","username":""}""")).asJsonObject["jwt"].asString
        // Gives the user a name, a language and a voice, so she has a name to show on the device's
        // chat and call screens.
        call("PUT", "api/my_profile", token, """{"name":"$name","lname":"$lastName","language":"Spanish","voiceType":"female"}""")
        return token
    }

    /**
     * The shadow of the app's NotificationManager keeps every posted notification, so their text,
     * actions and intents can be read.
     */
    private fun notifications() = shadowOf(walk.context.getSystemService(NotificationManager::class.java))

    /** Accept: the ringing notification's first action. */
    private fun accept() = notifications().allNotifications.first { !it.actions.isNullOrEmpty() }.actions.first().actionIntent

    /** Bela ([belaId], signed in with [bela]) calls the signed-in user at the stand-in; the call's push reaches [service]. */
    private fun ring(bela: String, belaId: String, service: JtFirebaseNotificationService) {
        // The call is addressed to the id of the user signed in on the device, which is read from
        // the app's preferences.
        val userId = JioTranslationUiKit.preferencesModule.jtPreferenceHelper.getUserId()
        // The stub answers with the call's historyId and meetingId, and the push payload below
        // carries them as historyId and jiomeetId.
        val ringing = JsonParser.parseString(call("POST", "api/call", bela,
            """{"event":"call","data":{"users":[{"userId":"$userId"}],"owner":"$belaId","title":"Bela Sen"}}""")).asJsonObject
        // The message is built the way FCM delivers a call push: a type of "call" and a data field
        // that holds JSON.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", "call").addData("data",
            """{"historyId":"${ringing["historyId"].asString}","jiomeetId":"${ringing["meetingId"].asString}","journalId":"","title":"Bela Sen","owner":"$belaId","time":0,"owner_id":"$belaId"}""").build())
    }

    @Test
    fun aThreadFromAnotherUserOpensInTheChatTab_aReplyGoesOut_aPushOpensIt_andACallIsListed() = with(walk) {
        // The other user is registered before any contacts are read, so her number already belongs
        // to an account.
        val bela = otherUser("9876500052", "Bela", "Sen")
        // Two phone-book rows are set up: one with the other user's number, written with a country
        // prefix and spaces, and one with no account behind it.
        ChatJobsTest.PhoneBook.rows = listOf(arrayOf("Bela", "+91 98765 00052"), arrayOf("Carl", "9876500099"))
        // Creating the provider under the com.android.contacts authority sends the app's contact
        // queries to these rows.
        Robolectric.buildContentProvider(ChatJobsTest.PhoneBook::class.java)
            .create(ProviderInfo().apply { authority = "com.android.contacts" })
        // These permissions are granted up front, so no permission request interrupts the walk.
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)
        launch()
        signUp("9876500051", "Asha", "Rao")
        // Leaves the converse screen that signUp ends on and returns to home.
        activity.onBackPressed()
        // Asha becomes premium at the stand-in; the app reads her profile again when she comes back to it.
        call("POST", "stub/premium/9876500051", null, "")
        // Taking the activity through stop and back to resume brings it to the foreground again,
        // which is when the now-premium profile is read.
        controller.pause().stop().restart().start().resume()
        look()
        tap("Chat")
        waitFor("New chat")

        // Asha's translation history is kept at the stand-in, and Bela starts a chat with her.
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        // The history entry is posted with the device user's own token, and the check after the
        // reply shows it is not listed among the chats.
        call("POST", "api/chat/translation/history", prefs.getLoginToken(),
            """{"sourceText":"Good morning","translatedText":"Buenos días","sourceLanguage":"English","targetLanguage":"Spanish"}""")
        val thread = JsonParser.parseString(call("POST", "api/chat/thread", bela, """{"members":["${prefs.getUserId()}"]}""")).asJsonObject
        // The thread id is read from _id, or from id when _id is absent.
        val threadId = (thread["_id"] ?: thread["id"]).asString
        // The message is Spanish text marked with a Spanish source, and the waitFor below expects
        // it shown in English.
        call("POST", "api/chat/thread/$threadId/messages", bela, """{"messageComponent":{"text":"casa","textSource":"es-ES"}}""")
        // With a one-to-one thread the chat list's guide shows once; a tap on it ends it.
        look()
        // touch is used rather than tap because the guide takes raw touches and has no click
        // action.
        touch("Search contacts")
        tap("Bela Sen")
        waitFor("House")
        // The chat's guide shows on the first visit; a tap ends it.
        touch("Voice calls are translated live into each person's language")
        touch("Show original text")
        waitFor("casa")
        tap("image description")
        type("Good evening")
        // Send: the editor's control that shows no word.
        tap(nodes().single { it.config.getOrNull(SemanticsActions.OnClick) != null && it.texts().isEmpty() })
        waitFor("Good evening")
        // The reply is also read back at the stub as the other user, which shows it left the
        // device and was not only drawn locally.
        assertTrue(call("GET", "api/chat/thread/$threadId/messages?offset=0&limit=20", bela).contains("Good evening"))
        activity.onBackPressed()
        // Back on the chat list, the reply's text shows as the thread's latest message.
        waitFor("Good evening")
        assertTrue(nodes().none { "Translation history" in it.texts() })

        // Bela's next message arrives as a push message; its notification opens her chat.
        val next = call("POST", "api/chat/thread/$threadId/messages", bela, """{"messageComponent":{"text":"gracias","textSource":"es-ES"}}""")
        val service = Robolectric.buildService(JtFirebaseNotificationService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", "chatMessage")
            .addData("data", next).build())
        // The last posted notification is the one for this push.
        val notification = notifications().allNotifications.last()
        assertEquals("New message from Bela", notification.extras.getString(Notification.EXTRA_TEXT))
        // newIntent hands the notification's saved intent to the running activity, as a tap on the
        // notification does while the app is open.
        controller.newIntent(shadowOf(notification.contentIntent).savedIntent)
        waitFor("thank you")
        activity.onBackPressed()
        // With the activity closed, the notification of Bela's next message starts it on her chat.
        controller.pause().stop().destroy()
        val closed = call("POST", "api/chat/thread/$threadId/messages", bela, """{"messageComponent":{"text":"¿adiós? 1/2","textSource":"es-ES"}}""")
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", "chatMessage")
            .addData("data", closed).build())
        // start replaces walk.activity and walk.controller, so every later step acts on the new
        // activity.
        start(shadowOf(notifications().allNotifications.last().contentIntent).savedIntent)
        waitFor("goodbye? 1/2")
        activity.onBackPressed()
        // Back on the chat list, which syncs its contacts again and shows the threads once that is done.
        look()

        // A tap on Bela's row among the contacts opens the chat with her as well.
        tap("New chat")
        // The contact row is found by the phone number it shows.
        tap("9876500052")
        waitFor("thank you")
        activity.onBackPressed()

        // Call on Bela's row (Carl, who is not a user, has Invite) places a call that the Calls tab lists.
        // The call screen animates for good: the looper's clock moves only in the walk's steps.
        ShadowChoreographer.setPaused(true)
        tap("New chat")
        // A row with a call control exposes "Call" twice, as text and as description; first()
        // takes the first such row.
        tap(nodes().first { it.texts() == listOf("Call", "Call") })
        waitFor("Calling...")
        // Read as the other user, a total of one call shows the call was placed at the stub.
        assertEquals(1, JsonParser.parseString(call("GET", "api/calls?type=all&offset=0&limit=10", bela)).asJsonObject["totalCount"].asInt)
        // clickable takes the last End control, which is the one drawn on top.
        tap(clickable("End"))
        tap("Calls")
        waitFor("Outgoing")
        assertTrue(shown("Bela Sen"))

        // Bela calls Asha: the call's push rings, Accept on its notification opens the incoming call, and
        // Accept there takes it at the stand-in.
        val belaId = JsonParser.parseString(call("GET", "api/my_profile", bela)).asJsonObject["_id"].asString
        ring(bela, belaId, service)
        // The Accept action's intent is delivered to the live activity.
        controller.newIntent(shadowOf(accept()).savedIntent)
        waitFor("Incoming call")
        // No notification with actions is left, so the ringing notification was removed once the
        // call was accepted.
        assertTrue(notifications().allNotifications.none { !it.actions.isNullOrEmpty() })
        tap(clickable("Accept"))
        waitFor("End")
        // Read as the device user, one incoming call shows that Accept reached the stub.
        assertEquals(1, JsonParser.parseString(call("GET", "api/calls?callCategory=incoming&offset=0&limit=10",
            prefs.getLoginToken())).asJsonObject["totalCount"].asInt)

        // With the activity closed, Accept on her next call's notification starts it on the incoming call.
        tap(clickable("End"))
        // With the activity destroyed, Accept has to start a new activity itself.
        controller.pause().stop().destroy()
        ring(bela, belaId, service)
        start(shadowOf(accept()).savedIntent)
        waitFor("Incoming call")
    }
}
