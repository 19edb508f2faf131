/*
 * Plays a single sign-on round trip. The app opens a sign-on page in the browser, and the test
 * acts as that browser: it fetches the page without following its redirect, then delivers the
 * callback link back to the app as a view intent. open first checks that the package manager would
 * route the link to the activity under test, so the manifest's intent filter is covered too. It
 * then hands the link over through the activity controller.
 */
package com.galsavik.translation

import android.content.Intent
import android.net.Uri
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Sign-in from the launcher with the stand-in's config offering single sign-on: the onboarding's sign-in
 * opens the sign-on page in the phone's browser, which the walk plays (it reads the stand-in's page and
 * opens the jiotranslate://callback link it leads to); a refused code keeps the user on onboarding with
 * the backend's error, an accepted one signs in, through language and voice, to the home tabs, which
 * back leaves.
 */
class SingleSignOnWalkTest : LauncherWalkTest() {
    /** The browser opens [link] as a phone does: the activity whose intent filter takes it gets it. */
    private fun LauncherWalk.open(link: String) {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(activity.componentName, context.packageManager.resolveActivity(view, 0)!!.activityInfo
            .let { android.content.ComponentName(it.packageName, it.name) })
        // The link is delivered as a new intent to the running activity, and the looper then runs
        // so the screen reacts.
        controller.newIntent(view)
        look()
    }

    @Test
    fun theSignOnPageLeadsBackIntoTheAppSignedIn_aRefusedCodeStaysOnOnboarding() = with(walk) {
        // This call is sent before launch, so the config the app reads on starting already offers
        // sign-on.
        OkHttpClient().newCall(Request.Builder().url(stub.baseUrl() + "stub/jioid").post(ByteArray(0).toRequestBody()).build())
            .execute().close()
        launch()
        // Onboarding has three pages before its sign-in button.
        repeat(3) { tap("Next") }
        tap("Sign in")
        // Before it, onboarding asked for the app's permissions.
        val page = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals(stub.baseUrl() + "jioid/login", page.data.toString())

        open("jiotranslate://callback?sso=not-a-code")
        assertEquals("Invalid or expired token", ShadowToast.getTextOfLatestToast())
        assertTrue(shown("Sign in"))

        // Redirects are not followed, so the Location header can be read; it holds the app's
        // callback link with the sign-on code.
        val browser = OkHttpClient.Builder().followRedirects(false).build()
        // The phone number picks which user the sign-on page signs in.
        val callback = browser.newCall(Request.Builder().url("${page.data}?phoneNo=9876500041").build())
            .execute().use { it.header("Location")!! }
        open(callback)
        // As for a known user of a phone sign-in, a profile without language and voice asks for them.
        tap("English (English)")
        tap("Proceed")
        tap("Female")
        tap("Select")
        waitFor("Swap languages")
        activity.onBackPressed()
        waitFor("What would you like to do?")
        activity.onBackPressed()
        look()
        // The first back leaves the converse screen for the home tabs, and the second closes the
        // app.
        assertTrue(activity.isFinishing)
    }
}
