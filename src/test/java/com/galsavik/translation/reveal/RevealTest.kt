/*
 * Builds an activity whose content is a RevealCanvas holding one Reveal that wraps a single
 * revealable "target", then drives the overlay through RevealState. The state is captured from
 * inside setContent so the test thread can call the suspending reveal and hide on it. Between
 * those calls, a click on the target must reach onRevealableClick with its key.
 */
package com.galsavik.translation.reveal

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The coach-mark overlay the app's guides are drawn with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RevealTest {

    /**
     * The rule is empty because the activity is built by Robolectric; the rule only finds and
     * queries the content set on it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun revealShowsTheGuideOfARegisteredElementAndHideRemovesIt() {
        // Assigned only when setContent first composes, which is why it is lateinit.
        lateinit var revealState: RevealState
        // Receives each key passed to onRevealableClick.
        val clicked = mutableListOf<Any>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            revealState = rememberRevealState()
            val canvasState = rememberRevealCanvasState()
            RevealCanvas(canvasState, Modifier.fillMaxSize()) {
                Reveal(
                    canvasState,
                    onRevealableClick = { clicked += it },
                    revealState = revealState,
                    overlayContent = { key -> BasicText("Guide for $key", Modifier.align(RevealOverlayArrangement.Bottom)) },
                ) {
                    BasicText("Target", Modifier.revealable("target"))
                }
            }
        }
        // Before reveal is called, no overlay content exists.
        compose.onNodeWithText("Guide for target").assertDoesNotExist()

        // reveal and hide suspend, so they run in runBlocking on the test thread.
        runBlocking { revealState.reveal("target") }
        compose.onNodeWithText("Guide for target").assertIsDisplayed()
        // The target lies in the overlay's hole, so a tap on it is a tap on the revealable.
        compose.onNodeWithText("Target").performClick()
        // Exactly one click was recorded, carrying the registered key.
        assertEquals(listOf<Any>("target"), clicked)

        runBlocking { revealState.hide() }
        compose.onNodeWithText("Guide for target").assertDoesNotExist()
    }
}
