package com.galsavik.translation

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.galsavik.stubs.StubBackend
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/**
 * A new user's first run from the launcher intent, as the app joins its screens: onboarding, sign-in
 * by code, profile and language, the converse screen's one first look, the home tabs (the image tab's
 * camera first) and a typed text translated on the text tab.
 * The app's modules are built as onCreate builds them, with the Realm stores in memory.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstRunTest {
    private val stub = StubBackend.start(0)
    private lateinit var activity: Activity

    @After
    fun tearDown() {
        activity.finish()
        stub.stop()
    }

    /** The merged semantics nodes of every window: the activity's, its dialogs' and its sheets'. */
    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun visit(node: SemanticsNode) { all += node; node.children.forEach(::visit) }
        fun walk(view: View) {
            if (view is ViewRootForTest && view.isAttachedToWindow) visit(view.semanticsOwner.rootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").forEach(::walk)
        return all
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun shown(text: String) = nodes().any { text in it.texts() }

    /** Runs the main looper, with time for the stand-in's answers, until [text] is on screen. */
    private fun waitFor(text: String) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (shown(text)) return
            Thread.sleep(50)
        }
        throw AssertionError("'$text' not shown; on screen: ${nodes().flatMap { it.texts() }}")
    }

    /** Two seconds of the main looper with time for the stand-in's answers, as a user looks at a screen. */
    private fun look() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }

    private fun tap(text: String) {
        waitFor(text)
        nodes().first { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        look()
    }

    private fun type(text: String, field: Int = 0) {
        nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[field]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        look()
    }

    @Test
    fun aNewUserSignsInFromTheLauncherReachesTheHomeTabsAndTheTextTabTranslates() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        TestAppModules.startApp(context, stub)
        val prefs = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcherActivity = Class.forName(launcher.component!!.className) as Class<Activity>
        activity = Robolectric.buildActivity(launcherActivity, launcher).setup().get()

        repeat(3) { tap("Next") }
        tap("Get started")
        waitFor("Generate OTP")
        type("9876500001")
        tap("Generate OTP")
        waitFor("Verify OTP")
        type(stub.log().last { it.startsWith("OTP for 9876500001") }.substringAfterLast(": "))
        tap("Verify")
        waitFor("Enter first name")
        type("Asha", 0)
        type("Rao", 1)
        tap("Submit")
        tap("English (English)")
        tap("Proceed")
        tap("Female")
        tap("Select")

        // Home sends a new user once to the converse screen; back on home, it stays.
        waitFor("Swap languages")
        assertTrue(prefs.getIsGeneralHelpShown())
        activity.onBackPressed()
        look()
        val home = (0 until 5).map { look(); shown("What would you like to do?") }
        assertEquals(List(5) { true }, home)

        tap("Text")
        tap("हिंदी")
        tap("Español")
        type("Good morning")
        waitFor("Buenos días")
    }
}
