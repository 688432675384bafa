/*
 * Acts as a zero-argument click handler that either toggles a CameraX video recording or starts
 * submitting a list of selected strings, depending on which public constructor built it. Both
 * constructors pack their arguments into the same generic slots (three MutableState values, an
 * owner, a callback and a Context), and invoke() casts them back by kind. On the recording side,
 * firstState holds the active Recording, secondState the VideoCapture use case and thirdState the
 * elapsed milliseconds, while the DiscardFlag decides whether a finished take reaches the
 * callback. On the submit side, firstState holds the selection and two flags are set before a
 * coroutine runs SocialUserResultToast.
 */
package app.post

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.auth.signin.SocialAuthViewModel
import app.social.ui4.SocialUserResultToast
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Kind 0 starts or stops a reel recording; kind 1 submits the current selection.
@Suppress("UNCHECKED_CAST")
class RecordToggleAction private constructor(
    private val kind: Int,
    private val firstState: MutableState<Any?>,
    private val owner: Any,
    private val secondState: MutableState<Any?>,
    private val thirdState: MutableState<Any?>,
    private val callback: Any,
    private val context: Context
) : () -> Unit {

    /**
     * Kind 1: selectedState must hold an Iterable of String, the scope is kept as owner and the
     * view model as callback.
     */
    constructor(
        selectedState: MutableState<*>,
        scope: CoroutineScope,
        firstFlag: MutableState<*>,
        secondFlag: MutableState<*>,
        viewModel: SocialAuthViewModel,
        context: Context
    ) : this(
        1,
        selectedState as MutableState<Any?>,
        scope,
        firstFlag as MutableState<Any?>,
        secondFlag as MutableState<Any?>,
        viewModel,
        context
    )

    /**
     * Kind 0: recordingState, videoCaptureState and elapsedState become the first, second and
     * third state, and onRecorded is later called with the take's file Uri.
     */
    constructor(
        helper: DiscardFlag,
        context: Context,
        recordingState: MutableState<*>,
        videoCaptureState: MutableState<*>,
        elapsedState: MutableState<*>,
        onRecorded: Function1<*, *>
    ) : this(
        0,
        recordingState as MutableState<Any?>,
        helper,
        videoCaptureState as MutableState<Any?>,
        elapsedState as MutableState<Any?>,
        onRecorded,
        context
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                val helper = owner as DiscardFlag
                val localContext = context
                val currentTake = callback as Function1<*, *>
                // A null recording means nothing is in progress, so this tap starts one instead.
                val recording = firstState.value as Recording?
                if (recording != null) {
                    // A non-null recording means this tap stops it. The discard flag is cleared
                    // before stop() is called.
                    helper.value = false
                    recording.stop()
                } else {
                    // If no VideoCapture is available yet, the tap does nothing.
                    val videoCap = secondState.value as VideoCapture<*>?
                    if (videoCap != null) {
                        // Clearing the discard flag and zeroing the elapsed time keeps an earlier
                        // discard from blocking this take and starts the counter from zero.
                        helper.value = false
                        thirdState.value = 0L
                        // start() delivers events on the main executor, so the listener's state
                        // writes happen on the main thread; each Status event sets the elapsed
                        // time, e.g. 12,500,000,000 recorded nanoseconds become 12500 ms.
                        val newRecording: Recording?
                        newRecording = try {
                            // The name carries the current epoch milliseconds, so each take gets
                            // its own file in the app cache.
                            val outputFile = File(localContext.cacheDir, "reel_${System.currentTimeMillis()}.mp4")
                            // A 60000 ms limit caps a take at one minute; reaching it finalizes
                            // with ERROR_DURATION_LIMIT_REACHED, which the Finalize handler still
                            // accepts as a good take.
                            val outputOptions = FileOutputOptions.Builder(outputFile)
                                .setDurationLimitMillis(60000L)
                                .build()
                            (videoCap.output as Recorder)
                                .prepareRecording(localContext, outputOptions)
                                .withAudioEnabled()
                                .start(ContextCompat.getMainExecutor(localContext)) { event ->
                                    when (event) {
                                        is VideoRecordEvent.Status -> thirdState.value =
                                            TimeUnit.NANOSECONDS.toMillis(
                                                event.recordingStats.recordedDurationNanos
                                            )
                                        // The take is handed on only if nothing discarded it and
                                        // it closed without error or at the duration limit.
                                        is VideoRecordEvent.Finalize -> {
                                            // Clearing the recording first returns the control to
                                            // its start state, whatever the outcome.
                                            firstState.value = null
                                            if (!helper.value && (!event.hasError() ||
                                                    event.error == VideoRecordEvent.Finalize.ERROR_DURATION_LIMIT_REACHED)) {
                                                (currentTake as (Uri?) -> Any?)(Uri.fromFile(outputFile))
                                            }
                                        }
                                    }
                                }
                        } catch (e: Exception) {
                            // Any exception while preparing or starting is logged and leaves no
                            // recording, so the next tap tries to start again.
                            Log.e("RecordReelScreen", "startRecording failed", e)
                            null
                        }
                        // Storing the new Recording makes the next tap take the stop branch.
                        firstState.value = newRecording
                    }
                }
            }
            else -> {
                val scope = owner as CoroutineScope
                val viewModel = callback as SocialAuthViewModel
                // toList() copies the selection before the coroutine starts, so later changes to
                // the state do not alter what is submitted.
                val currentTakeList = (firstState.value as Iterable<String>).toList()
                // Both flags change right away, before the asynchronous work begins.
                secondState.value = false
                thirdState.value = true
                scope.launch {
                    // Runs in the supplied scope, so it is cancelled together with that scope.
                    SocialUserResultToast(viewModel, currentTakeList, context).invoke()
                }
            }
        }
    }
}
