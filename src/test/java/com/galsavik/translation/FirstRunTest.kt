/*
 * Walks a brand-new user from the launcher through signUp, checks that home sends the user to the
 * converse screen only once, then translates typed text on the text tab and leaves the app with
 * back. Each check reads the merged semantics of every window through LauncherWalk.
 */
package com.galsavik.translation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A new user's first run from the launcher intent, as the app joins its screens: onboarding, sign-in
 * by code, profile and language, the converse screen's one first look, the home tabs (the image tab's
 * camera first), a typed text translated on the text tab, and back there leaves the app.
 * The app's modules are built as onCreate builds them, with the Realm stores in memory.
 */
class FirstRunTest : LauncherWalkTest() {
    @Test
    fun aNewUserSignsInFromTheLauncherReachesTheHomeTabsAndTheTextTabTranslates() = with(walk) {
        launch()
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        signUp("9876500001", "Asha", "Rao")

        // Home sends a new user once to the converse screen; back on home, it stays.
        assertTrue(prefs.getIsGeneralHelpShown())
        activity.onBackPressed()
        look()
        // Home is checked five times, one look apart, so a redirect that came late would show as a
        // false in the list.
        val home = (0 until 5).map { look(); shown("What would you like to do?") }
        assertEquals(List(5) { true }, home)

        tap("Text")
        tap("हिंदी")
        tap("Español")
        type("Good morning")
        waitFor("Buenos días")
        // The sign-in pages are no longer under home: back leaves the app.
        activity.onBackPressed()
        look()
        // isFinishing is true once back on the text tab has closed the activity.
        assertTrue(activity.isFinishing)
    }
}
