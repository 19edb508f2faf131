/*
 * Drives the launched app through one long user journey: sign-up, a favourite translation, a
 * profile edit, log out, sign-in again, then a second user's sign-up and account deletion. Each
 * step acts on the screen through the walk's taps and typing, then waits for text to appear. The
 * backend's side is checked with direct HTTP calls that use the token the app stored in its
 * preferences. Each step relies on the account, favourite or session left by the steps before it,
 * so their order can't be changed freely.
 */
package com.galsavik.translation

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowChoreographer

/**
 * Favourites, the profile, log out and account deletion from the launcher: the home toolbar's profile
 * picture opens the profile page, a name change is saved at the stand-in, a starred translation is taken
 * off the favourites, log out returns to the phone form, a sign-in by code goes straight to the home tabs,
 * which back leaves, and a second user signs in on the same phone and deletes the account.
 */
class ProfileWalkTest : LauncherWalkTest() {
    /** The stand-in's answer to the user's own profile request with [token]. */
    private fun profile(token: String) = OkHttpClient().newCall(Request.Builder().url(stub.baseUrl() + "api/my_profile")
        .header("Authorization", "Bearer $token").build()).execute().use { it.code to it.body!!.string() }

    @Test
    fun theProfilePictureOpensTheProfileWhereChangesAreSavedAndLogoutAndDeleteAccountEndTheSession() = with(walk) {
        // The logout and delete sheets are drawn with animations: the looper's clock moves only in the walk's steps.
        ShadowChoreographer.setPaused(true)
        launch()
        // The preference helper is read once, and it is asked for the current login token after
        // each sign-in.
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        signUp("9876500031", "Asha", "Rao")
        activity.onBackPressed()
        tap("Text")
        tap("हिंदी")
        tap("Español")
        type("Good morning")
        waitFor("Buenos días")
        // Starring the translation gives the favourites list one entry, which is removed later.
        tap("Favourite")

        tap("Asha Rao")
        waitFor("Delete my account")
        // The edit control has no text to tap by. It is found as the first clickable text-less
        // node lying more than 60 pixels below the top of its root. It is kept as a lambda because
        // the same search runs again for the second visit.
        val edit = { tap(nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.texts().isEmpty() && it.boundsInRoot.top > 60f }) }
        edit()
        type("Ashima", 0)
        tap("Save")
        waitFor("Ashima Rao")
        val token = prefs.getLoginToken()
        // The new name must have reached the backend, not just the screen.
        assertTrue(profile(token).second.contains("\"name\":\"Ashima\""))
        // A second visit to the edit page goes back as the first save did.
        edit()
        tap("Back")
        waitFor("Delete my account")

        tap("Favourite")
        waitFor("Buenos días")
        // The tap goes to the clickable Favourite node inside the favourites page, which removes
        // the only entry and leaves the empty-list message.
        tap(clickable("Favourite"))
        waitFor("No favourites yet")
        activity.onBackPressed()

        tap("Logout")
        // The first Logout tap opens the confirmation sheet, and this one confirms it.
        tap(clickable("Logout"))
        waitFor("Generate OTP")
        // Logging out must end the token at the backend, which now refuses it with 401.
        assertEquals(401, profile(token).first)

        // She signs in again by code: her profile has a language and a voice, so the home tabs show
        // without the language page (and send her once to the converse screen), and back there leaves the app.
        signInByCode("9876500031")
        waitFor("Swap languages")
        activity.onBackPressed()
        waitFor("What would you like to do?")
        // This proves the language page was skipped on this sign-in.
        assertFalse(shown("Select your language"))
        activity.onBackPressed()
        // Pending work runs here so the finish caused by the second back can be seen.
        look()
        assertTrue(activity.isFinishing)
        // The finished activity is taken through its remaining lifecycle before the launcher
        // intent starts a new one.
        controller.pause().stop().destroy()

        // From the launcher, still signed in, she logs out for a second user.
        start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        tap("Text")
        tap("Ashima Rao")
        tap("Logout")
        tap(clickable("Logout"))
        signIn("9876500032", "Bela", "Sen")
        activity.onBackPressed()
        tap("Text")
        tap("Bela Sen")
        // The token is taken before deletion, because deleting the account sends the user back to
        // the phone form.
        val bela = prefs.getLoginToken()
        tap("Delete my account")
        tap(clickable("Delete"))
        tap("Got it")
        waitFor("Generate OTP")
        // The deleted account's token must be refused as well.
        assertEquals(401, profile(bela).first)
    }
}
