/*
 * Walks the image tab: the results of the gallery pick and the cropper are fed back with the
 * shadow activity's receiveResult, and the translated text drawn on the GraphicOverlay is read by
 * reflection. The user is then made premium at the stub, and a scanned page is returned the same
 * way to check the summary and that one back leaves it. Each result has to answer the request the
 * app actually started, so the started intents are taken from nextStartedActivityForResult in the
 * order the app made them.
 */
package com.galsavik.translation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.galsavik.translation.ui.velvavio.uihelper.GraphicOverlay
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers

/**
 * Text in an image and a scanned page summarised from the launcher: on the image tab a picture picked
 * from the gallery goes through the declared cropper, its text is read and drawn translated over it,
 * and Done goes back to the camera; a premium user's page from the scanner is summarised, and one back
 * leaves the result.
 * The photo picker and the cropper (which needs EGL) are the phone's part: their results are handed back.
 */
class ImageFromGalleryWalkTest : LauncherWalkTest() {
    @Test
    fun aPictureFromTheGalleryIsCroppedReadAndDrawnTranslatedThenDoneReturnsToTheCamera() = with(walk) {
        launch()
        signUp("9876500011", "Asha", "Rao")
        activity.onBackPressed()
        waitFor("What would you like to do?")
        tap("हिंदी")
        tap("Español")

        // The gallery button: the bottom row's first control, a picture with no word.
        val gallery = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.texts().isEmpty() }
            .filter { it.boundsInRoot.top > activity.window.decorView.height / 2 }.minBy { it.boundsInRoot.left }
        tap(gallery)
        // This is the request the tap started, and its intent is what the result must answer.
        val picker = shadowOf(activity).nextStartedActivityForResult
        val picture = File(context.cacheDir, "house.png")
        // The picture is copied from test resources into the cache so that a file Uri can point at
        // it; the !! fails at once if the resource is missing.
        javaClass.getResourceAsStream("/velvavio/house.png")!!.use { input -> picture.outputStream().use { input.copyTo(it) } }
        val uri = Uri.fromFile(picture)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        look()

        // The pick makes the app start the cropper, and resolving that intent through the package
        // manager checks that it names the activity declared in the manifest.
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name,
            context.packageManager.resolveActivity(crop.intent, 0)?.activityInfo?.name)
        // The same 420 by 100 rectangle from the origin serves as the crop rectangle and the
        // whole-image rectangle, and the float array lists its corners clockwise from the top
        // left.
        val whole = Rect(0, 0, 420, 100)
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(
            CropImage.CROP_IMAGE_EXTRA_RESULT, CropImage.ActivityResult(uri, uri, null, floatArrayOf(0f, 0f, 420f, 0f, 420f, 100f, 0f, 100f), whole, 0, whole, 1)))
        waitFor("Done")
        // Done is on screen and the loading text is gone, so the translation has finished.
        assertFalse(shown("Finding the translation..."))
        val overlay = views().filterIsInstance<GraphicOverlay>().single()
        // The overlay holds its drawn items in a private graphics field, each with a text field;
        // both are read by reflection and trimmed before the comparison.
        val drawn = ReflectionHelpers.getField<List<Any>>(overlay, "graphics")
            .map { ReflectionHelpers.getField<String>(it, "text").trim() }
        assertEquals(listOf("La casa es grande."), drawn)

        tap("Done")
        waitFor("What would you like to do?")
        // Done is gone once the camera is back.
        assertFalse(shown("Done"))

        // Made premium at the stand-in, she has a page from the scanner summarised: the result takes the
        // place of its loading page, so one back returns to the image tab.
        call("POST", "stub/premium/9876500011", null, "")
        // Granted before the flow starts, so the camera permission check passes.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        // The summary's loading page animates for good: the looper's clock moves only in the walk's steps.
        ShadowChoreographer.setPaused(true)
        // Taking the activity through stop and back to resume brings it to the foreground, where
        // the premium profile is read again.
        controller.pause().stop().restart().start().resume()
        tap("What would you like to do?")
        tap("Summarize")
        tap("Continue")
        // The scanner lets her choose the page; the earlier requests are the camera permission's.
        val scan = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.action == Intent.ACTION_GET_CONTENT }
        val page = File(context.cacheDir, "page.png")
        javaClass.getResourceAsStream("/velvavio/page.png")!!.use { input -> page.outputStream().use { input.copyTo(it) } }
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(page)))
        val summary = "The city has a big park. The children play in the park. The river is near the school."
        waitFor(summary)
        // After one back, the home prompt shows and the summary is gone.
        activity.onBackPressed()
        look()
        assertTrue(shown("What would you like to do?"))
        assertFalse(shown(summary))
    }
}
