/*
 * LauncherWalk drives the app through its UI as a user would, and LauncherWalkTest gives each test
 * its own stub backend, a walk bound to that stub and an HTTP helper for acting as other users.
 * Every query goes through views(), which walks the view tree of every window, and nodes(), which
 * reads the merged Compose semantics of each attached root. tap, touch and type act on those nodes
 * and then let the main looper run. Each step advances the looper with idleFor and also sleeps in
 * real time, so answers from the stub on other threads can arrive. launch or start must run before
 * any step that uses activity or controller.
 */
package com.galsavik.translation

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/**
 * A user's walk from the launcher intent, as the app joins its screens, against [stub]: the app's
 * modules are built as onCreate builds them, with the Realm stores in memory; controls are found in
 * the merged semantics of every window and tapped or typed into through their actions.
 */
class LauncherWalk(private val stub: StubBackend.Running) {
    /**
     * This is the test Application, the same instance that the app's modules are started with.
     */
    val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Set by start, and replaced by each later call to start.
     */
    lateinit var activity: Activity
    /** The launched activity's controller, which hands it the intents that other apps send it. */
    lateinit var controller: ActivityController<Activity>

    /** Starts the app and the activity that the manifest's launcher intent names. */
    fun launch(): Activity {
        // The modules are built against the stub before any activity is created.
        TestAppModules.startApp(context, stub)
        return start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
    }

    /** Starts the activity that [intent] names, as the launcher or a tapped notification does. */
    fun start(intent: Intent): Activity {
        // The intent must name its component, and the class is loaded by that name.
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        // setup takes the activity through create, start, resume and visible, so it is on screen
        // when start returns.
        controller = Robolectric.buildActivity(activityClass, intent).setup()
        activity = controller.get()
        return activity
    }

    /** Every view of every window: the activity's, its dialogs' and its sheets'. */
    fun views(): List<View> {
        val all = mutableListOf<View>()
        fun walk(view: View) {
            all += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        // mViews is WindowManagerGlobal's private list of root views, one per window, so dialogs
        // and sheets are included along with the activity's window.
        ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").forEach(::walk)
        return all
    }

    /** The merged semantics nodes of every window. */
    fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun visit(node: SemanticsNode) { all += node; node.children.forEach(::visit) }
        // Only Compose roots that are still attached are read, so closed windows are skipped.
        views().filter { it is ViewRootForTest && it.isAttachedToWindow }
            .forEach { visit((it as ViewRootForTest).semanticsOwner.rootSemanticsNode) }
        return all
    }

    /**
     * Gives the words a node shows or announces: its texts, then an editable field's text, then
     * its content descriptions; a node with none of them gives an empty list.
     */
    fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /**
     * Entries are matched whole, so "Done" does not match a node that shows "Done!".
     */
    fun shown(text: String) = nodes().any { text in it.texts() }

    /** Runs the main looper, with time for the stand-in's answers, until [text] is on screen. */
    fun waitFor(text: String) {
        // Runs up to 400 rounds, each of 100 ms of looper time and 50 ms of real time, which is
        // about 20 seconds of real time at most.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Returns as soon as the text shows, so a step that has already finished costs a
            // single round.
            if (shown(text)) return
            Thread.sleep(50)
        }
        // The failure message lists every text on screen.
        throw AssertionError("'$text' not shown; on screen: ${nodes().flatMap { it.texts() }}")
    }

    /** Two seconds of the main looper with time for the stand-in's answers, as a user looks at a screen. */
    fun look() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }

    /** The last control showing [text] that takes a click: the one drawn over the others, as a sheet's. */
    fun clickable(text: String) =
        nodes().last { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }

    /**
     * Waits for the text, then clicks the first clickable node that shows it; where a sheet shows
     * the same text over the page, clickable is the way to get the node on top.
     */
    fun tap(text: String) {
        waitFor(text)
        tap(nodes().first { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    fun tap(node: SemanticsNode) {
        // The click action is invoked directly, so where the node is drawn makes no difference; a
        // node with no OnClick makes this throw.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        look()
    }

    /** A finger's tap on what shows [text], for a control that takes taps without a click action. */
    fun touch(text: String) {
        waitFor(text)
        // The centre of the node's bounds in its own window is sent to the activity's decor view,
        // so the node must be in the activity's window.
        val at = nodes().first { text in it.texts() }.boundsInWindow.center
        // Down and up carry the same time, so the tap has no length.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
        }
        look()
    }

    fun type(text: String, field: Int = 0) {
        // The field index counts only nodes that take SetText, in tree order, so 0 is the first
        // such field on screen.
        nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[field]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        look()
    }

    /**
     * A new user on [phone] goes from the first onboarding page through sign-in by the code in the
     * stand-in's log, profile ([firstName] [lastName]), English and a female voice, to the converse
     * screen that home shows once to a new user.
     */
    fun signUp(phone: String, firstName: String, lastName: String) {
        // Three taps on Next pass the onboarding pages before the last page's Get started.
        repeat(3) { tap("Next") }
        tap("Get started")
        signIn(phone, firstName, lastName)
    }

    /** From the phone form: sign-in by code, profile, English and a female voice, as [signUp]. */
    fun signIn(phone: String, firstName: String, lastName: String) {
        signInByCode(phone)
        waitFor("Enter first name")
        type(firstName, 0)
        type(lastName, 1)
        tap("Submit")
        tap("English (English)")
        tap("Proceed")
        tap("Female")
        tap("Select")
        // Swap languages shows on the converse screen, where sign-up ends.
        waitFor("Swap languages")
    }

    /** From the phone form: [phone] and the code that the stand-in's log shows for it. */
    fun signInByCode(phone: String) {
        waitFor("Generate OTP")
        type(phone)
        tap("Generate OTP")
        waitFor("Verify OTP")
        // The code is the text after the last ": " in the latest log line for this phone.
        type(stub.log().last { it.startsWith("OTP for $phone") }.substringAfterLast(": "))
        tap("Verify")
    }
}

/** A test that walks from the launcher intent on a phone-sized screen, against a stand-in of its own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class LauncherWalkTest {
    /**
     * Each test instance starts its own stub on a free port, and JUnit creates a new instance for
     * every test method.
     */
    protected val stub: StubBackend.Running = StubBackend.start(0)
    protected val walk = LauncherWalk(stub)
    /**
     * One client serves every request that call() makes.
     */
    private val http = OkHttpClient()

    /** The stand-in's answer to a [method] request of [path], as the user with [token] if there is one. */
    protected fun call(method: String, path: String, token: String?, body: String? = null): String {
        val request = Request.Builder().url(stub.baseUrl() + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
        // The Authorization header is added only when a token is given.
        token?.let { request.header("Authorization", "Bearer $it") }
        // use closes the response after its body is read as a string, and a non-2xx status does
        // not throw here.
        return http.newCall(request.build()).execute().use { it.body!!.string() }
    }

    @After
    fun tearDown() {
        // The activity is finished before the stub stops, and lateinit throws if no activity was
        // ever started.
        walk.activity.finish()
        stub.stop()
    }
}
