/*
 * Runs one of seventeen small deferred actions, chosen by kind, on the object given as target.
 * Each branch casts target to the type that its kind expects, so a mismatched pair fails with
 * ClassCastException when run. The branches include driving a service lifecycle, closing
 * resources, cancelling futures and scheduled handles, saving a queue to SharedPreferences,
 * completing a pending task, showing a toast, requesting connections and running a socket accept
 * loop. Any kind outside 0 to 16, negative ones included, goes to the else branch.
 */
package app.tasks2

import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast

import com.google.androidbrowserhelper.trusted.LauncherActivity
import com.google.common.base.Preconditions
import com.google.common.util.concurrent.AbstractExecutionThreadService
import com.google.common.util.concurrent.ClosingFuture
import com.google.common.util.concurrent.Uninterruptibles
import com.google.common.util.concurrent.b3_2
import com.google.common.util.concurrent.d_2
import com.google.firebase.installations.FirebaseInstallations
import com.galsavik.translation.JioTranslateMainActivity

import io.grpc.SynchronizationContext
import io.grpc.internal.SerializingExecutor
import io.grpc.internal.d7_2
import io.grpc.internal.e7_2
import io.grpc.internal.s5_2
import io.grpc.internal.u_2
import io.grpc.xds.i2
import io.grpc.xds.j2_2
import io.grpc.xds.j6_2
import io.grpc.xds.m4_2
import io.grpc.xds.p6_2
import io.grpc.xds.q4_2

import java.io.Closeable
import java.io.IOException
import java.net.Socket
import java.util.ArrayDeque
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.logging.Level

import common.ThrowableUtils

import messaging.DefaultLanguageHolder
import messaging.TaskResultHolder

import dispatch.DispatchRunnable

import calls.ReadyNotifier

import content.TranslationTextContent

import server.SocketServer
import server.SocketServerTransport

class TaskRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Kind 0 only sets field c on the LauncherActivity to true.
            0 -> { (target as LauncherActivity).c = true }
            // Kind 1 turns target, a message string, into a RuntimeException thrown on whichever
            // thread runs this.
            1 -> { val e = target as String; throw RuntimeException(e) }
            2 -> {
                // Kind 2 runs the service through startUp, notifyStarted, run, shutDown and
                // notifyStopped in that order; field b of the delegate is cast to
                // AbstractExecutionThreadService at each use.
                val serviceDelegate: d_2 = target as d_2
                val service = serviceDelegate.b
                try {
                    (service as AbstractExecutionThreadService).startUp()
                    serviceDelegate.notifyStarted()
                    // If isRunning is false after notifyStarted, run is skipped, but shutDown and
                    // notifyStopped below still happen.
                    if (serviceDelegate.isRunning) {
                        try {
                            (service as AbstractExecutionThreadService).run()
                        } catch (e: Throwable) {
                            // A failure inside run still gets a shutDown attempt. A shutDown
                            // failure at this point is only logged, so the run error is the one
                            // passed to notifyFailed.
                            ThrowableUtils.handleThrowable(e)

                            try {
                                (service as AbstractExecutionThreadService).shutDown()
                            } catch (e1: Exception) {
                                ThrowableUtils.handleThrowable(e1)
                                AbstractExecutionThreadService.b.log(
                                    Level.WARNING,
                                    "Error while attempting to shut down the service after failure.",
                                    e1
                                )
                            }

                            serviceDelegate.notifyFailed(e)
                            // Returning here skips the normal shutDown and notifyStopped, so a
                            // failed run ends with notifyFailed only.
                            return
                        }
                    }

                    (service as AbstractExecutionThreadService).shutDown()
                    serviceDelegate.notifyStopped()
                } catch (e: Throwable) {
                    // Catches failures from startUp, from the normal shutDown and from the notify
                    // calls, and marks the service failed.
                    ThrowableUtils.handleThrowable(e)
                    serviceDelegate.notifyFailed(e)
                }

            }
            3 -> {
                val closeable: Closeable = target as Closeable
                try {
                    // Kind 3 logs IOException and RuntimeException from close at WARNING and
                    // swallows them; an Error is not caught and propagates.
                    closeable.close()
                } catch (e: IOException) {
                    ClosingFuture.d.log(
                        Level.WARNING,
                        "thrown by close()",
                        e
                    )
                } catch (e: RuntimeException) {
                    ClosingFuture.d.log(
                        Level.WARNING,
                        "thrown by close()",
                        e
                    )
                }

            }
            // Kind 4 cancels with mayInterruptIfRunning false, so a task that is already running
            // is not interrupted.
            4 -> { val future: Future<*> = target as Future<*>; future.cancel(false)
                return
            }
            5 -> {
                val pending: b3_2 = target as b3_2
                // Only completion is awaited; a failed outcome is ignored.
                try {
                    // This blocks the calling thread and keeps waiting through interrupts; Guava
                    // restores the interrupt flag before returning.
                    Uninterruptibles.getUninterruptibly(
                        pending.e
                    )
                } catch (e: ExecutionException) {
                } catch (e: RuntimeException) {
                } catch (e: Error) {
                }

                // Reached on success and on every swallowed failure. CancellationException is a
                // RuntimeException, so a cancelled e also gets here.
                pending.c.execute()
            }
            6 -> {
                val firebaseInstallations: FirebaseInstallations =
                    target as FirebaseInstallations
                firebaseInstallations.a(false)
            }
            7 -> {
                val defaultLanguageHolder: DefaultLanguageHolder = target as DefaultLanguageHolder
                // Kind 7 holds the queue's lock while it reads the queue and commits, so runs on
                // the same holder write one after another.
                synchronized(defaultLanguageHolder.queue) {
                    val editor: SharedPreferences.Editor = defaultLanguageHolder.preferences.edit()
                    val key = defaultLanguageHolder.key
                    val builder = StringBuilder()
                    // Every entry is followed by the separator, including the last: a queue of en
                    // and hi with separator "," is stored as "en,hi,".
                    for (s in defaultLanguageHolder.queue as ArrayDeque<String>) {
                        builder.append(s)
                        builder.append(defaultLanguageHolder.separator)
                    }
                    // commit writes synchronously on the current thread; its boolean result is not
                    // checked.
                    editor.putString(key, builder.toString()).commit()
                }

            }
            8 -> {
                val taskResultHolder: TaskResultHolder = target as TaskResultHolder
                // Kind 8 logs the timeout and then completes the pending task with a null result;
                // trySetResult leaves a task that has already completed unchanged.
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + taskResultHolder.intent.action + " finishing."
                )
                taskResultHolder.resultSource.trySetResult(null as Void?)
            }
            9 -> {
                val activity: JioTranslateMainActivity = target as JioTranslateMainActivity
                // Kind 9 uses Toast, so it has to run on a thread that has a Looper.
                Toast.makeText(activity, "You have been force logged out", Toast.LENGTH_SHORT).show()
            }

            10 -> {
                val presenceHeartbeatController: ReadyNotifier = target as ReadyNotifier
                // Kind 10 forwards to the listener's onReady and does nothing more.
                presenceHeartbeatController.listener.onReady()
            }
            11 -> {
                val scheduled: u_2 = target as u_2
                val handle: SynchronizationContext.ScheduledHandle? = scheduled.e
                // Kind 11 cancels the handle only while it is still pending; d is cleared whether
                // or not a cancel happened.
                if (handle != null && handle.isPending()) {
                    scheduled.e!!.cancel()
                }

                scheduled.d = null
            }
            12 -> {
                val s: s5_2 = target as s5_2
                s.requestConnection()
            }
            13 -> {
                val holder: d7_2 = target as d7_2
                val ServiceManager: e7_2 = holder.b
                // Kind 13 acts only through scheduling: it queues a DispatchRunnable of kind 9 for
                // ServiceManager on ServiceManager.b.
                ServiceManager.b.schedule(DispatchRunnable(ServiceManager, 9))
            }
            14 -> {
                val socketServer: SocketServer = target as SocketServer
                try {
                    // Accepts connections until accept or setup throws. Each socket gets its own
                    // transport and a SerializingExecutor over that transport's executor, on which
                    // a startup task is queued.
                    while (true) {
                        val socket: Socket
                        try {
                            socket = socketServer.serverSocket.accept()
                        } catch (e: IOException) {
                            // An IOException after shutdown is set is the normal way out and
                            // returns quietly. Any other IOException is rethrown and logged as
                            // SEVERE below.
                            if (socketServer.shutdown) {
                                return
                            }
                            throw e
                        }

                        val transport: SocketServerTransport = SocketServerTransport(socketServer.transportConfig, socket)
                        // If transportCreated returns null, checkNotNull throws with the message
                        // "listener", and the catch below ends the loop.
                        val transportListener = Preconditions.checkNotNull(
                            socketServer.listener.transportCreated(transport), "listener"
                        )
                        transport.transportListener = transportListener
                        val executor: SerializingExecutor =
                            SerializingExecutor(transport.executor)
                        executor.execute(TranslationTextContent(29, transport, executor))
                    }
                } catch (e: Throwable) {
                    SocketServer.logger.log(
                        Level.SEVERE,
                        "Accept loop failed",
                        e
                    )
                } finally {
                    // Runs on every exit, including the quiet return after shutdown, so
                    // serverShutdown is always reported when the loop ends.
                    socketServer.listener.serverShutdown()
                }
            }
            15 -> {
                (target as i2).e.request(1)
            }
            16 -> {
                val j2: j2_2 = target as j2_2
                // Kind 16 acts only when p is set and its e is not null and is ready. Then it
                // cancels and clears r if b() returns true, and queues a j6_2 for d on the
                // handler's executor unless handler.s is set.
                if (j2.p != null) {
                    val clientCall = j2.p
                    val e = (clientCall as i2).e
                    if (e != null && e.isReady()) {
                        if (j2.b()) {
                            j2.r.cancel()
                            j2.r = null
                        }

                        val handler: p6_2 = j2.m as p6_2
                        if (!handler.s) {
                            handler.a.execute(j6_2(handler, j2.d))
                        }
                    }
                }
            }
            else -> {
                // Every other kind lands here: a deactivated child is reactivated with a value
                // built from its j, and an active one has lb request a connection.
                val childState: m4_2 = target as m4_2
                if (childState.isDeactivated) {
                    childState.reactivate(q4_2.b(childState.j))
                } else {
                    childState.lb.requestConnection()
                }
            }
        }
    }
}
