/*
 * Starts the full app as a device would, against a local stub backend, so its first screen can be
 * inspected without a phone. It prepares what the Application's onCreate expects, then creates and
 * attaches the Application by hand. It launches the manifest's launcher activity and waits for the
 * screen to settle. Finally it writes a PNG and prints the screen's texts. The companion's settle,
 * screenshot and textsOnScreen are also callable from other tests, and settle decides stability by
 * comparing successive results of textsOnScreen.
 */
package com.galsavik.translation

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiotranslate.FakeAndroidKeyStore
import com.galsavik.stubs.StubBackend
import com.google.firebase.FirebaseApp
import java.io.File
import java.time.Duration
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers

/**
 * The README's start command, not a test (surefire's default names leave it out):
 * `mvn -B test-compile surefire:test -pl realm-kotlin-plugin,app -am -Dtest=StartApp ...`. It starts the
 * stand-in backend, points the app at it, starts the Application, launches the activity the manifest's launcher
 * intent names, lets the main looper run until the first screen settles, saves a screenshot to
 * target/start-screen.png and prints the texts on screen.
 *
 * The Application is started by hand after what a phone does before it (the Firebase and
 * androidx.startup providers, which Robolectric does not run before onCreate; a key store; a
 * network; a back camera; a phone-sized screen), so the Robolectric host is a plain Application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val arch = System.getProperty("os.arch")
        val message = "Realm has no native library for this machine ($arch): the Application's onCreate " +
            "opens Realm, so the app can't start here. Run this on x86-64."
        // The message is printed as well as given to assumeTrue, which on other machines marks the
        // test skipped rather than failed.
        if (arch !in setOf("amd64", "x86_64")) println(message)
        assumeTrue(message, arch in setOf("amd64", "x86_64"))

        val stub = StubBackend.start(0)
        println("Stand-in backend at ${stub.baseUrl()}")
        // The URLs are set both as system properties and on the Application's static fields before
        // the Application exists, so whichever one it reads points at the stub.
        System.setProperty("jt.baseUrl", stub.baseUrl())
        System.setProperty("jt.socketUrl", stub.socketUrl())
        JioTranslationUiKit.BASE_URL = stub.baseUrl()
        JioTranslationUiKit.SOCKET_BASE_URL = stub.socketUrl()

        val context = ApplicationProvider.getApplicationContext<Context>()
        FakeAndroidKeyStore.install()
        // The manifest leaves out Firebase's session service, which a phone then doesn't bind; Robolectric
        // would bind it with no binder, on which the session client throws and Crashlytics ends the process.
        shadowOf(context as android.app.Application).declareComponentUnbindable(
            ComponentName(context, "com.google.firebase.sessions.SessionLifecycleService"))
        // initializeApp throws when a default app already exists, so it runs only when none does.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // Robolectric's default network reports no transport, so Wi-Fi is added for the app's
        // online checks.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        TestAppModules.phoneStart(context)
        // The Application is created directly, since the Robolectric host is a plain one.
        // attachBaseContext is protected, hence the reflective call, and it must come before
        // onCreate so the app has its context.
        val app = JioTranslationUiKit()
        ReflectionHelpers.callInstanceMethod<Unit>(app, "attachBaseContext",
            ReflectionHelpers.ClassParameter.from(Context::class.java, context))
        app.onCreate()

        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launcher.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start, post-create and resume, and makes it
        // visible.
        val activity = Robolectric.buildActivity(activityClass, launcher).setup().get()
        settle(activity)

        val shot = File("target/start-screen.png")
        screenshot(activity, shot)
        println("Screen of ${activity.javaClass.simpleName} saved to ${shot.absolutePath}")
        println("Texts on screen:")
        textsOnScreen(activity).forEach { println("  $it") }
        // The stub is stopped last, after the screen has been read.
        stub.stop()
    }

    companion object {
        /**
         * Runs the main looper, with time for the backend's answers on other threads, until the
         * texts on screen stay the same for two seconds (at most a minute).
         */
        fun settle(activity: Activity) {
            // The screen counts as stable after ten steps in a row with the same non-empty text
            // list.
            var last = emptyList<String>()
            var stableSteps = 0
            // At the deadline the loop simply ends without any error, so callers go on with
            // whatever is shown.
            val deadline = System.currentTimeMillis() + 60_000
            while (stableSteps < 10 && System.currentTimeMillis() < deadline) {
                // Each step moves the looper's clock 200 ms and also sleeps 200 ms of real time,
                // so answers arriving on network threads can post to the looper. Ten stable steps
                // are thus 2 s of looper time and about 4 s of wall time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(200)
                val now = textsOnScreen(activity)
                // An empty list never counts, so a blank screen keeps waiting, and any change in
                // the texts resets the count to zero.
                stableSteps = if (now.isNotEmpty() && now == last) stableSteps + 1 else 0
                last = now
            }
        }

        fun screenshot(activity: Activity, file: File) {
            val view = activity.window.decorView
            // The decor view must already be laid out, because createBitmap rejects a zero width
            // or height. Drawing yields real pixels only because the class runs in native graphics
            // mode.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // PNG is lossless, so the quality argument has no effect.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /** The texts of every Compose node in the activity's window, in drawing order. */
        fun textsOnScreen(activity: Activity): List<String> {
            val texts = mutableListOf<String>()
            fun visit(node: SemanticsNode) {
                // A text node may carry several strings, and each one is added.
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
                node.children.forEach(::visit)
            }
            fun walk(view: View) {
                // Compose roots are read through their unmerged tree, so texts inside merged nodes
                // such as buttons are listed one by one rather than joined.
                if (view is ViewRootForTest) visit(view.semanticsOwner.unmergedRootSemanticsNode)
                // The walk goes depth-first over every child view, so texts from every Compose
                // root in the window are collected.
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(activity.window.decorView)
            return texts
        }
    }
}
