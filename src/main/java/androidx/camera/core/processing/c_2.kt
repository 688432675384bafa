/*
 * Packs a task number and up to three arguments into one Runnable, so that many unrelated deferred
 * actions can be posted through a single class. The primary constructor stores the arguments in b,
 * c and d in the order given and the number in a. run switches on a, casts the three slots back to
 * the types that branch expects, and then either calls a static helper or runs a short inline
 * body. The two secondary constructors fix a to 13 or 20 and fill the slots those branches read. A
 * mismatch between a and the argument types only fails when run executes, with a
 * ClassCastException.
 */
package androidx.camera.core.processing

import android.view.SurfaceView
import android.view.View
import android.view.Window
import androidx.camera.core.ImageProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.compose.ui.graphics.e_2
import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.LoadBundleTask
import com.google.firebase.firestore.bundle.BundleReader
import com.google.firebase.firestore.core.AsyncEventListener
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.util.AsyncQueue
import com.posthog.internal.replay.RRPluginEvent
import com.posthog.internal.replay.capture
import g2.r0_2
import ga.c0_2
import ja.q_2
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.GregorianCalendar
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore
import java.util.concurrent.ThreadPoolExecutor
import p2.e0_2
import p2.q0_2
import x9.d0
import x9.g0
import z2.v_2
import z2.z

/**
 * Runs one of several small deferred tasks; [a] selects the task and
 * [b], [c] and [d] carry its arguments.
 */
class c_2 : Runnable {
    /**
     * Branch selector read by run; values 0 to 20 each pick a branch, and any other value falls to
     * the final else branch.
     */
    @JvmField val a: Int
    /**
     * Argument slots are untyped; the slot a branch reads matters, because the secondary
     * constructors fill b, c and d in a different order than their parameters.
     */
    @JvmField val b: Any?
    @JvmField val c: Any?
    @JvmField val d: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        // The selector comes last in the parameter list but is stored first; first, second and
        // third go to b, c and d.
        a = kind
        b = first
        c = second
        d = third
    }

    /**
     * The generic casts such as Map.Entry and TaskCompletionSource are unchecked, so a wrong
     * element type is not detected here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Branches 0 to 14 pass the slots straight to a static helper; 15 to 20 and the fallback
        // run their work inline.
        when (a) {
            0 -> DefaultSurfaceProcessor.m(b as DefaultSurfaceProcessor, c as Runnable, d as Runnable)
            1 -> InternalImageProcessor.b(
                b as InternalImageProcessor, c as ImageProcessor.Request,
                d as androidx.concurrent.futures.k<*>
            )
            2 -> SurfaceProcessorNode.a(b as SurfaceProcessorNode, c as SurfaceEdge, d as Map.Entry<*, *>)
            3 -> DualSurfaceProcessor.a(b as DualSurfaceProcessor, c as Runnable, d as Runnable)
            4 -> AudioSource.b(b as AudioSource, c as Executor, d as AudioSource.AudioSourceCallback)
            5 -> BufferedAudioStream.e(b as BufferedAudioStream, c as AudioStream.AudioStreamCallback, d as Executor)
            6 -> Processor.c(b as Processor, c as ba.b_2<*>, d as WorkerWrapper)
            7 -> WorkLauncherImpl.a(b as WorkLauncherImpl, c as StartStopToken, d as WorkerParameters.RuntimeExtras?)
            8 -> CrashlyticsCore.i(b as CrashlyticsCore, c as Throwable, d as Map<*, *>)
            9 -> AsyncEventListener.a(b as AsyncEventListener<*>, c, d as FirebaseFirestoreException?)
            10 -> FirestoreClient.c(b as FirestoreClient, c as BundleReader, d as LoadBundleTask)
            11 -> FirestoreClient.e(b as FirestoreClient, c as List<*>, d as TaskCompletionSource<*>)
            12 -> FirestoreClient.i(b as FirestoreClient, c as String, d as TaskCompletionSource<*>)
            // The task is read from c and the error array from b, which is swapped compared with
            // the other branches and matches the constructor that fixes a to 13.
            13 -> AsyncQueue.b(c as Runnable, b as Array<Throwable?>, d as Semaphore)
            14 -> AsyncQueue.c(b as Callable<*>, c as Executor, d as TaskCompletionSource<*>)
            15 -> {
                // Detaches the draw and layout listeners from a view that is still attached.
                val view = b as View
                val listeners = c as na.f_2
                val replay = d as ma.i_2
                // Listeners are removed only when both checks pass, one of them being that the
                // view is still attached to a window; otherwise nothing happens.
                if (c0_2.r(view) && view.isAttachedToWindow) {
                    try {
                        val drawObserver = view.viewTreeObserver
                        if (drawObserver != null) {
                            drawObserver.removeOnDrawListener(listeners.a)
                        }
                        val layoutListener = listeners.b
                        val layoutObserver = view.viewTreeObserver
                        if (layoutObserver != null) {
                            layoutObserver.removeOnGlobalLayoutListener(layoutListener)
                        }
                    } catch (e: Throwable) {
                        // Any failure is caught so that run never throws here; the error is handed
                        // to a helper with this prefix and a trailing '.'.
                        f0.b_2.w("Removing the viewTreeObserver failed: ", e, '.', replay.b.v)
                    }
                }
            }
            16 -> {
                val replay = b as ma.i_2
                val view = c as View
                val window = d as Window?
                try {
                    // The view and window are held only through weak references, so the snapshot
                    // work does not keep them reachable.
                    ma.i_2.g(replay, WeakReference(view), WeakReference(window))
                } catch (e: Throwable) {
                    f0.b_2.w("Session Replay generateSnapshot failed: ", e, '.', replay.b.v)
                }
            }
            17 -> {
                // Streams logcat output into console events while capturing is enabled.
                val command = b as ArrayList<String>
                val logcat = c as na.d_2
                val postHog = d as q_2
                var process: Process? = null
                try {
                    // If exec throws, the outer catch swallows the error and process stays null,
                    // so destroy is skipped.
                    val started = Runtime.getRuntime().exec(command.toTypedArray())
                    process = started
                    BufferedReader(InputStreamReader(started.inputStream, Charsets.UTF_8), 8192).use { reader ->
                        logcat.b = true
                        var line: String? = null
                        // The loop goes on while the last read gave a line and logcat.b is still
                        // true. End of stream returns null, and clearing b elsewhere stops the
                        // loop after the current line.
                        do {
                            // An exception while reading or parsing one line is swallowed, and
                            // line keeps its last assigned value, so the loop moves on to the next
                            // read.
                            try {
                                val current = reader.readLine()
                                line = current
                                val instance = logcat.d
                                // A line becomes an event only when d is non-null and its g()
                                // returns true, the line is non-empty, and it contains neither
                                // "PostHog" nor "StrictMode".
                                if ((instance?.g() ?: false) && current != null && current.length != 0
                                    && !current.contains("PostHog") && !current.contains("StrictMode")
                                ) {
                                    val entry = na.a_2().a(current)
                                    if (entry != null) {
                                        val props = LinkedHashMap<String, Any>()
                                        props["level"] = (entry.c as String).toString()
                                        val tag = (entry.d as String?)?.trim() ?: ""
                                        val message = (entry.e as String?)?.trim() ?: ""
                                        // The payload is a one-element list of the trimmed tag and
                                        // message: tag " Net " and message "ok " give "Net: ok",
                                        // and a missing tag gives ": ok".
                                        props["payload"] = listOf("$tag: $message")
                                        val calendar = entry.b as GregorianCalendar?
                                        val time = calendar?.time?.time ?: logcat.a.I.currentTimeMillis()
                                        // Each accepted line is sent as its own one-element batch
                                        // of rrweb/console@1 plugin events.
                                        listOf(RRPluginEvent("rrweb/console@1", props, time)).capture(postHog)
                                    }
                                }
                            } catch (e: Throwable) {
                            }
                        } while (line != null && logcat.b)
                    }
                } catch (e: Throwable) {
                }
                // Reached after normal end, after a stop and after any swallowed failure, so a
                // process that was started is always destroyed.
                process?.destroy()
            }
            18 -> {
                val config = b as la.f_2
                val callback = c as zc.b_2
                val executor = d as ThreadPoolExecutor
                try {
                    // A null result is turned into an exception so that it goes through the same
                    // catch path as any other failure.
                    val provider = x8.f_2.k(config.a)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = provider.b as o1.q_2
                    // The executor is assigned while holding loader.d's monitor.
                    synchronized(loader.d) {
                        loader.f = executor
                    }
                    (provider.b as o1.i_2).a(o1.l_2(callback, executor))
                } catch (e: Throwable) {
                    // On any failure the callback receives the error, and the executor is shut
                    // down so it accepts no further tasks.
                    callback.I(e)
                    executor.shutdown()
                }
            }
            19 -> {
                val owner = b as q0_2
                val source = c as d0
                val target = d as z
                val holder = owner.c
                val items = source.f()
                val tracker = holder.d
                val player = holder.x_2
                // b is replaced with g0.k(items). First item and target are recorded only for a
                // non-empty list, so an empty list leaves e and f as they were.
                tracker.b = g0.k(items)
                if (!items.isEmpty()) {
                    tracker.e = items[0] as z
                    tracker.f = target
                }
                // d is built once, on the first run where it is still null, and later runs reuse
                // it.
                if (tracker.d == null) {
                    tracker.d = androidx.lifecycle.c_2.f(player, tracker.b as g0, tracker.e as z?, tracker.a as r0_2?)
                }
                tracker.p((player as e0_2).A())
            }
            20 -> {
                val holder = b as p4.e0_2
                val surfaceView = d as SurfaceView
                val onAttached = c as Runnable
                val rootSurfaceControl = surfaceView.rootSurfaceControl
                // When rootSurfaceControl is null the branch does nothing: onAttached never runs
                // and holder.a keeps its old value.
                if (rootSurfaceControl != null) {
                    val syncGroup = e_2.h()
                    holder.a = syncGroup
                    j2.b_2.i(syncGroup.add(rootSurfaceControl, i_2(5)))
                    // onAttached runs after the root surface has been added to the new sync group
                    // and before the final call that uses the root surface.
                    onAttached.run()
                    androidx.compose.ui.scrollcapture.b_2.z(
                        rootSurfaceControl,
                        com.google.android.gms.internal.ads.a_2.e()
                    )
                }
            }
            else -> {
                // Reached for any a outside 0 to 20; the slots are read in the order the primary
                // constructor stores them.
                val frame = b as s2.f_2
                val target = c
                val listener = d as v_2
                (target as z2.d0).n(frame.a, frame.b, listener)
            }
        }
    }

    /**
     * Fixes a to 13, storing task in c and errors in b, the slots branch 13 reads.
     */
    constructor(task: Runnable, errors: Array<Throwable?>, done: Semaphore) {
        a = 13
        c = task
        b = errors
        d = done
    }

    /**
     * Fixes a to 20, storing onAttached in c and surfaceView in d, the reverse of the parameter
     * order.
     */
    constructor(holder: p4.e0_2, surfaceView: SurfaceView, onAttached: Runnable) {
        a = 20
        b = holder
        d = surfaceView
        c = onAttached
    }
}
