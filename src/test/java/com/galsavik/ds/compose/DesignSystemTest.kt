/*
 * Renders design-system components under Robolectric and checks theme colours, typography chosen
 * by locale, enum lookups and stepper logic. Each component test builds a fresh ComponentActivity
 * through show, which wraps the content in JdsTheme with the theme ThemeManager reports as
 * current. show records each controller so that the After hook can tear down every activity it
 * built. The typography test changes the process default Locale and the cached
 * TypographyManager.mJDSTypography, and restores both in finally so that later tests see the
 * original state.
 */
package com.galsavik.ds.compose

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.ContextCompat
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton
import com.galsavik.ds.compose.checkbox.JDSCheckbox
import com.galsavik.ds.compose.feedback.JDSFeedbackBlock
import com.galsavik.ds.compose.feedback.JdsFeedbackSize
import com.galsavik.ds.compose.inputField.ComponentState
import com.galsavik.ds.compose.loader.progressBar.LabelPosition
import com.galsavik.ds.compose.stepper.canMoveToNextStep
import com.galsavik.ds.compose.stepper.utility.StepperItemAttr
import com.galsavik.ds.compose.stepper.utility.StepperKindEnum
import com.galsavik.ds.compose.themes.ColorEnum
import com.galsavik.ds.compose.toastNotification.NotificationActionKind
import com.galsavik.ds.compose.toggle.JDSToggle
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.Mode
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.ds.compose.typography.locales.EnTypography
import com.galsavik.ds.compose.typography.locales.HiTypography
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.Locale

/** The design system's theme, typography and components, rendered under Robolectric. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DesignSystemTest {

    /**
     * The rule launches no activity of its own; its node lookups search the content that show
     * sets, so each lookup must come after show.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Controllers of every activity that show built, kept so that closeShown can pause, stop and
     * destroy each one after the test.
     */
    private val shown = mutableListOf<ActivityController<ComponentActivity>>()

    /** Shows [content] in the current theme, the way the app's activity does. */
    private fun show(content: @Composable () -> Unit): ComponentActivity =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().also { shown += it }.get().apply {
            setContent { JdsTheme(ThemeManager.getInstance(this).current, content) }
        }

    /** Compositions left running would go on into the next test class's activities. */
    @After
    fun closeShown() = shown.forEach { it.pause().stop().destroy() }

    @Test
    fun themeColoursComeFromThePalettesOfTheChosenColoursAndMode() {
        // A real activity context is needed so that the resource lookups below resolve the app's
        // colour resources.
        val context = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val manager = ThemeManager.getInstance(context)
        // The three ColorEnum values and Mode.DARK pick the palettes. The asserts below expect the
        // first to feed the primary colours, the second the secondary colours and the third the
        // sparkle colours, and DARK to make the dark theme current.
        manager.updateTheme(context, ColorEnum.VIOLET_MIDNIGHT, ColorEnum.MARIGOLD, ColorEnum.PURPLE, Mode.DARK)
        // Resolves a colour by resource name at run time, so each expected value comes from the
        // same colour resources the theme reads. A misspelt name gives id 0, and getColor then
        // throws.
        fun palette(name: String) = Color(ContextCompat.getColor(context,
            context.resources.getIdentifier("color_palette_$name", "color", context.packageName)))

        // assertSame checks identity: current must be the dark instance itself, not an equal copy.
        assertSame(manager.dark, manager.current)
        assertEquals(palette("violet_midnight_dark_50"), manager.current.colorPrimary50.color)
        // Even with DARK chosen, the light palette is still built from the secondary colour.
        assertEquals(palette("marigold_light_grey_100"), manager.light.colorSecondaryGray100.color)
        assertEquals(palette("purple_bold_background"), manager.bold.colorSparkleBackground.color)
        // Dark palettes put light text on the background.
        assertEquals(Color.White, manager.dark.onBackground)
    }

    @Test
    fun typographyFollowsTheLocaleLanguage() {
        // The default Locale is saved so that finally can restore it; otherwise the other tests
        // would run under whatever locale was set last.
        val before = Locale.getDefault()
        try {
            Locale.setDefault(Locale("hi", "IN"))
            // Null is written before each get so that get decides again from the locale just set,
            // instead of returning an earlier choice.
            TypographyManager.mJDSTypography = null
            assertTrue(TypographyManager.get() is HiTypography)
            // A language with no typography of its own is expected to fall back to the English
            // typography.
            Locale.setDefault(Locale("xx"))
            TypographyManager.mJDSTypography = null
            assertTrue(TypographyManager.get() is EnTypography)
        } finally {
            Locale.setDefault(before)
            TypographyManager.mJDSTypography = null
        }
    }

    @Test
    fun buttonShowsItsTextAndClicksOnlyWhileEnabled() {
        var clicks = 0
        show {
            Column {
                JDSButton(kind = ButtonType.PRIMARY, text = "Send", onClick = { clicks++ })
                // The disabled button adds 10 rather than 1, so a click that wrongly fires shows
                // up as 11 in the count instead of 1.
                JDSButton(kind = ButtonType.SECONDARY, text = "Later", disabled = true, onClick = { clicks += 10 })
            }
        }
        compose.onNodeWithText("Send").performClick()
        compose.onNodeWithText("Later").performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun checkboxReportsTheFlippedValueAndShowsItsFeedback() {
        val changes = mutableListOf<Boolean>()
        show {
            // The checkbox starts checked, so a click is expected to report false. The Error state
            // makes stateText show as feedback.
            JDSCheckbox(label = "Remember me", checked = true, onChange = { checked, _ -> changes += checked },
                state = ComponentState.Error, stateText = "Required")
        }
        compose.onNodeWithText("Remember me").performClick()
        compose.onNodeWithText("Required").assertExists()
        // Exactly one change is expected. The checked argument stays true because nothing writes
        // the reported value back.
        assertEquals(listOf(false), changes)
    }

    @Test
    fun feedbackBlockShowsNothingWhenClear() {
        // With ComponentState.Clear, the block is expected to render no text, even though
        // stateText is given.
        show { JDSFeedbackBlock(state = ComponentState.Clear, stateText = "Hidden", size = JdsFeedbackSize.SMALL) }
        compose.onNodeWithText("Hidden").assertDoesNotExist()
    }

    @Test
    fun toggleReportsTheFlippedValueOnlyWhileEnabled() {
        val changes = mutableListOf<Boolean>()
        show {
            Column {
                JDSToggle(label = "Live text", checked = false, onStateChange = { changes += it })
                JDSToggle(label = "Live speech", checked = true, disabled = true, onStateChange = { changes += it })
            }
        }
        // The toggles are found by their test tag in composition order: index 0 is the enabled
        // toggle and index 1 the disabled one.
        compose.onAllNodesWithTag("Switch box")[0].performClick()
        compose.onAllNodesWithTag("Switch box")[1].performClick()
        // Only the enabled toggle reports, with the flipped value true; a report from the disabled
        // toggle would add false to the list.
        assertEquals(listOf(true), changes)
    }

    @Test
    fun lookupsFindEachEntryByItsOwnValueKeyAndPosition() {
        // Each enum is looked up by a different kind of key: LabelPosition by a string value,
        // StepperKindEnum by an int value and NotificationActionKind by an int key.
        assertEquals(LabelPosition.CENTER, LabelPosition.fromValue("center"))
        assertEquals(StepperKindEnum.HORIZONTAL, StepperKindEnum.getByValue(1))
        assertEquals(NotificationActionKind.CTA, NotificationActionKind.fromKey(2))
    }

    /**
     * Step 0 is current and step 1 is disabled; canMoveToNextStep must still return true, so a
     * disabled next step does not block moving on.
     */
    @Test
    fun stepperMovesPastADisabledStep() = assertTrue(canMoveToNextStep(mutableStateListOf(
        StepperItemAttr("Name", null, {}, onComplete = {}), StepperItemAttr("Email", null, {}, disabled = true, onComplete = {}),
        StepperItemAttr("Phone", null, {}, onComplete = {})), 0))
}
