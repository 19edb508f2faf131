/*
 * Adapts one object to twelve callback interfaces from CameraX, Media3, Play Services tasks,
 * AndroidX core and activity results. Behaviour is chosen by an untyped target and an integer
 * kind, both fixed at construction. Each override casts target to the type its interface and kind
 * expect, then forwards the call, so a dispatcher registered under a mismatched kind fails with
 * ClassCastException only when the callback fires. Kind numbers are read separately in onComplete,
 * onSuccess, attachCompleter and the one-argument invoke, and most other overrides ignore kind.
 * CompositeLambda builds a kind-0 instance as the activity-result callback around a State holding
 * the latest result lambda.
 */
package app.ui.action

import android.content.ClipData
import android.content.Intent
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.util.Size
import android.view.View

import androidx.activity.result.ActivityResultCallback
import androidx.camera.camera2.impl.Camera2ImplConfig
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.camera2.internal.FocusMeteringControl
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
import androidx.camera.core.CameraX
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.a0_2
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.resolutionselector.ResolutionFilter
import androidx.camera.video.Recorder
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.encoder.OutputConfig
import androidx.camera.video.internal.encoder.r_2
import androidx.compose.runtime.State
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.SharedElementCallback
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.e0_2
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.FirebaseMessaging

import java.util.Collections
import java.util.concurrent.ScheduledFuture

import kotlinx.coroutines.CompletableDeferred

import camera.CameraControlRunnable
import processing.SettableFutureHolder
import processing.SurfaceOutputHolder
import trusted.ConnectionHolder
import capture.CaptureCompleterCallback
import capture.FocusMeteringHolder
import capture.TorchControlHolder
import messaging.IntentHandler
import messaging.MessagingToken
import messaging.TaskResultHolder
import observable.FutureCallbackRunnable

/**
 * Every member downcasts target, sometimes to a generic function or deferred type, and the
 * suppression silences those unchecked casts.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) :
    ActivityResultCallback<Any?>,
    CallbackToFutureAdapter.Resolver<Any>,
    ResolutionFilter,
    ImageAnalysis.Analyzer,
    SurfaceRequest.TransformationInfoListener,
    OutputConfig,
    SharedElementCallback.OnSharedElementsReadyListener,
    InputConnectionCompat.OnCommitContentListener,
    ListenerSet.Event<Any>,
    ListenerSet.IterationFinishedEvent<Any>,
    OnSuccessListener<Any>,
    OnCompleteListener<Any> {
    /**
     * Kind 0 passes the Intent to IntentHandler, kind 1 resolves the holder's source with null,
     * kind 2 cancels the scheduled future, and every other kind bridges the task into a
     * CompletableDeferred.
     */
    override fun onComplete(task: Task<Any>) {
        when (kind) {
            0 -> {
                IntentHandler.complete(target as Intent)
            }

            1 -> {
                val holder = target as TaskResultHolder
                // trySetResult returns false instead of throwing when the source was already
                // resolved, so a repeated completion is harmless.
                holder.completionSource.trySetResult(null)
            }

            2 -> {
                val future = target as ScheduledFuture<*>
                // false means a run already in progress is not interrupted; only a run that has
                // not started is prevented.
                future.cancel(false)
            }

            else -> {
                val completableDeferred = target as CompletableDeferred<Any?>
                // Failure is checked before cancellation and success, because reading task.result
                // on a failed or canceled task throws instead of returning a value.
                val exception = task.exception
                if (exception == null) {
                    if (task.isCanceled) {
                        completableDeferred.cancel()
                    } else {
                        completableDeferred.complete(task.result)
                    }
                } else {
                    completableDeferred.completeExceptionally(exception)
                }
            }
        }
    }

    /**
     * Kinds 0 to 3 all treat target as a one-argument function and pass the success value through
     * unchanged; any other kind expects a FirebaseMessaging target and a MessagingToken result.
     */
    override fun onSuccess(t: Any?) {
        when (kind) {
            0 -> {
                val handler = target as (Any?) -> Unit
                handler(t)
            }

            1 -> {
                val handler = target as (Any?) -> Unit
                handler(t)
            }

            2 -> {
                val handler = target as (Any?) -> Unit
                handler(t)
            }

            3 -> {
                val callback = target as (Any?) -> Unit
                callback(t)
            }

            else -> {
                target as FirebaseMessaging
                val token = t as MessagingToken
                // While auto-init is disabled, the token is received but never refreshed.
                if (target.isAutoInitEnabled) {
                    token.refresh()
                }
            }
        }
    }

    /**
     * Wraps IME-committed content as a ContentInfoCompat and offers it to the view; true is
     * returned only when performReceiveContent returns null, meaning the view left nothing
     * unconsumed.
     */
    override fun onCommitContent(
        contentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        target as View
        var resolvedExtras = opts
        // On API 25 and above, with the read-URI grant flag set, permission is requested first; if
        // it throws, the commit is refused with false and nothing reaches the view.
        if (Build.VERSION.SDK_INT >= 25 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                contentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = contentInfo.unwrap() as Parcelable
            // The extras are copied into a new Bundle, so the caller's opts is never modified when
            // the content info is added.
            resolvedExtras = if (opts == null) Bundle() else Bundle(opts)
            resolvedExtras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }

        val desc = contentInfo.description
        val clipItem = ClipData.Item(contentInfo.contentUri)
        val clipData = ClipData(desc, clipItem)

        val payloadBuilder = ContentInfoCompat.Builder(clipData, 2).setLinkUri(contentInfo.linkUri).setExtras(resolvedExtras).build()
        return ViewCompat.performReceiveContent(target, payloadBuilder) == null
    }

    /**
     * Each kind either resolves the completer immediately, stores it in a field of target, or
     * hands it to work run elsewhere; the returned string only labels the future. Kinds 0, 9, 10
     * and any value above 15 fall to the AudioSource branch.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        when (kind) {
            1 -> {
                target as ConnectionHolder
                // State 0 queues the completer in waiters and state 1 resolves it with the live
                // connection. States 2 and 3 throw, and CallbackToFutureAdapter turns an exception
                // from attachCompleter into a failed future.
                when (target.state) {
                    0 -> {
                        target.waiters.add(completer)
                    }
                    1 -> {
                        target.connection?.let {
                            completer.set(it)
                        } ?: throw IllegalStateException("ConnectionHolder state is incorrect.")
                    }
                    2 -> {
                        throw IllegalStateException("Service has been disconnected.")
                    }
                    3 -> {
                        throw target.error
                    }
                    else -> throw IllegalStateException("Connection state is invalid")
                }
                return "ConnectionHolder, state = ${target.state}"
            }

            2 -> {
                val r = CameraControlRunnable(4, target as Camera2CameraControlImpl, completer)
                target.b.execute(r)
                return "updateSessionConfigAsync"
            }

            3 -> {
                target as FocusMeteringHolder
                val control = target.cameraControl.focusMeteringControl
                // When control.d is false, no request is sent and the completer goes to e0_2.C
                // with the inactive-camera message.
                if (!control.d) {
                    if (completer != null) {
                        e0_2.C("Camera is not active.", completer)
                    }
                } else {
                    // A single capture is built on the repeating surface, using the template from
                    // control.n and AE precapture trigger START, with the completer wrapped in
                    // CaptureCompleterCallback.
                    val builder = CaptureConfig.Builder()
                    builder.setTemplateType(control.n)
                    builder.setUseRepeatingSurface(true)
                    val config = Camera2ImplConfig.Builder()
                    config.setCaptureRequestOption(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START)
                    builder.addImplementationOptions(config.build())
                    builder.addCameraCaptureCallback(CaptureCompleterCallback(completer))
                    control.a.e.onCameraControlCaptureRequests(Collections.singletonList(builder.build()))
                }
                // The listener is notified on both paths, even when no request was issued.
                target.precaptureListener.onAePrecaptureStarted()
                return "AePreCapture"
            }

            4 -> {
                target as androidx.camera.camera2.internal.b_2
                target.a = completer
                return "waitFor3AResult"
            }

            5 -> {
                target as TorchControlHolder
                target.cameraControl.torchControl.a(completer, true)
                return "TorchOn"
            }

            6 -> {
                val render = CameraControlRunnable(11, target as FocusMeteringControl, completer)
                target.b.execute(render)
                return "cancelFocusAndMetering"
            }

            7 -> {
                target as WaitForRepeatingRequestStart
                target.d = completer
                return "WaitForRepeatingRequestStart[$target]"
            }

            8 -> {
                target as CameraX
                // The runnable holding the completer is attached to deinit's future, so it runs
                // only after deinit finishes, on the executor target.d.
                target.a.deinit().addListener(CameraControlRunnable(13, target, completer), target.d)
                return "CameraX shutdownInternal"
            }

            11 -> {
                target as CameraRepository
                // The completer is written while holding target.a's monitor and returns the tag
                // from inside the lock.
                return synchronized(target.a) {
                    target.e = completer
                    "CameraRepository-deinit"
                }
            }

            12 -> {
                val fetch = FutureCallbackRunnable(1, target as LiveDataObservable, completer)
                CameraXExecutors.mainThreadExecutor().execute(fetch)
                // The uptime in the tag tells apart successive fetches on the same observable.
                return "$target [fetch@${SystemClock.uptimeMillis()}]"
            }

            13 -> {
                Futures.a(false, target as ListenableFuture<*>, Futures.a, completer, CameraXExecutors.directExecutor())
                return "nonCancellationPropagating[$target]"
            }

            14 -> {
                target as SettableFutureHolder
                target.completer = completer
                return "SettableFuture hashCode: ${target.hashCode()}"
            }

            15 -> {
                target as SurfaceOutputHolder
                target.closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }

            else -> {
                target as AudioSource
                val release = a0_2(15, target, completer)
                target.a.execute(release)
                return "AudioSource-release"
            }
        }
    }

    override fun onSharedElementsReady() {
        androidx.core.app.c_2.a(target as android.app.SharedElementCallback.OnSharedElementsReadyListener)
    }

    override fun analyze(imageProxy: ImageProxy) {
        val analyzer = target as ImageAnalysis.Analyzer
        analyzer.analyze(imageProxy)
    }

    /**
     * Returns the target format object itself; the value read into h plays no part in the result.
     */
    override fun getMediaFormat(): MediaFormat {
        target as MediaFormat
        val h = r_2.k
        return target
    }

    /**
     * Each update overwrites the previous info stored in Recorder.r.
     */
    override fun onTransformationInfoUpdate(transformationInfo: SurfaceRequest.TransformationInfo) {
        (target as Recorder).r = transformationInfo
    }

    /**
     * Wraps the flags gathered for one iteration in Player.Events and reports them with the player
     * as their source.
     */
    override fun invoke(callback: Any, flagSet: FlagSet) {
        val player = target as SimpleBasePlayer
        val listener = callback as Player.Listener
        listener.onEvents(player, Player.Events(flagSet))
    }

    /**
     * State.value is read when the result arrives, so the newest stored lambda runs, not the one
     * present at registration.
     */
    override fun onActivityResult(result: Any?) {
        (target as State<*>).value.let { op ->
            op as (Any?) -> Unit
            op.invoke(result)
        }
    }

    /**
     * Kinds 22 and 24 to 28 map to specific listener events; 23 and every other kind are treated
     * as a CueGroup update.
     */
    override fun invoke(listener: Any) {
        val l = listener as Player.Listener
        when (kind) {
            22 -> {
                l.onTracksChanged(target as Tracks)
            }

            24 -> {
                l.onTrackSelectionParametersChanged(target as TrackSelectionParameters)
            }

            25 -> {
                l.onAudioAttributesChanged(target as AudioAttributes)
            }

            26 -> {
                l.onCues(target as List<Cue>)
            }

            27 -> {
                l.onMediaMetadataChanged((target as androidx.media3.exoplayer.a).b.R)
            }

            28 -> {
                l.onMetadata(target as Metadata)
            }

            else -> {
                l.onCues(target as CueGroup)
            }
        }
    }

    /**
     * Moves target to the front of a copy of the candidates, leaving the rest in order: [A, B, T,
     * C] becomes [T, A, B, C]. If target is absent, an unchanged copy is returned, and only the
     * first occurrence is moved.
     */
    override fun filter(
        filterable: MutableList<Size>,
        displayRotation: Int
    ): MutableList<Size> {
        target as Size
        val mutableListOf = ArrayList<Size>(filterable)
        if (mutableListOf.contains(target)) {
            mutableListOf.remove(target)
            mutableListOf.add(0, target)
        }
        return mutableListOf
    }
}
