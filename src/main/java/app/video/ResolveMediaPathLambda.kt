/*
 * Resolves the file path for uri on a child coroutine of the receiver scope, waits for it, and
 * stores the result in resultRef.element; if the lookup throws, element stays unchanged.
 */
package app.video

import android.content.Context
import android.net.Uri

import com.galsavik.jiowebviewsdk.lightcompressorlibrary.VideoHelper

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.resolveMediaPath(
    resultRef: Ref.ObjectRef<Any?>,
    context: Context,
    uri: Uri
) {
    val deferred = async { VideoHelper.getMediaPath(context, uri) }
    resultRef.element = deferred.await()
}
