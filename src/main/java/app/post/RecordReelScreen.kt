/*
 * Records a video reel with CameraX, or lets the user pick an existing video, and reports the
 * result through onFinished. The camera preview appears only once camera and microphone
 * permissions are granted. The preview's AndroidView binds a Preview and a VideoCapture to the
 * lifecycle and stores the capture in state, and that stored capture is what enables the shutter.
 * The shutter writes a recording to the cache directory. Recorder events update the elapsed time,
 * which drives the progress bar and timer, and on finalize they clear the recording and pass the
 * file Uri on unless the take was marked for discard.
 */
package app.post

import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.syterex.deshichain.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Shared palette for the recorder screen and its buttons; disabled controls reuse these colours at
 * 0.4 alpha.
 */
private val backgroundColor = Color(0xFF0B0F10)
private val timerColor = Color(0xFF202729)
private val contentColor = Color(0xFFECF3F5)
private val progressTrackColor = Color(0xFF596A6D)
private val progressFillColor = Color(0xFF8CC630)
private val shutterRingColor = Color(0xFFFF383C)

/**
 * Draws a 4dp track with a fill whose width is the given fraction of the full width, so progress
 * should lie in 0..1.
 */
@Composable
fun RecordProgressBar(progress: Float, modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(4.dp)
            .background(progressTrackColor),
    ) {
        // The 99dp end radii are larger than half the 4dp height, so they are clamped and the
        // leading edge of the fill becomes a fully rounded cap.
        Box(
            modifier = Modifier
                .fillMaxWidth(progress)
                .fillMaxHeight()
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 99.dp,
                        bottomEnd = 99.dp,
                        bottomStart = 0.dp,
                    ),
                )
                .background(progressFillColor),
        )
    }
}

@SuppressLint("MissingPermission")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RecordReelScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onCancel: () -> Unit = {},
    onFinished: (Uri?) -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val cameraPermissions = rememberMultiplePermissionsState(
        listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
    )
    // Keyed on Unit, so the permission request is made once, on first composition, and only if a
    // permission is still missing.
    LaunchedEffect(Unit) {
        if (!cameraPermissions.allPermissionsGranted) {
            cameraPermissions.launchMultiplePermissionRequest()
        }
    }

    // Lens facing as CameraSelector expects it: 1 = back, 0 = front.
    val lensFacing = remember { mutableStateOf(1) }
    // Stays null until the provider listener has bound the camera; the shutter is disabled until
    // then.
    val videoCapture = remember { mutableStateOf<VideoCapture<Recorder>?>(null) }
    val recording = remember { mutableStateOf<Recording?>(null) }
    val elapsedMillis = remember { mutableStateOf(0L) }
    // Set when the current take is to be thrown away instead of handed to onFinished.
    val discardTake = remember { DiscardFlag().apply { value = false } }
    // Recording state is derived from whether an active Recording is held; the Finalize event sets
    // it back to null.
    val isRecording = recording.value !== null
    // GetContent delivers null when the picker is dismissed, and that null is passed to onFinished
    // unchanged.
    val pickVideo = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onFinished(uri)
    }
    // When the screen leaves composition, the take is marked for discard before stopping, so the
    // Finalize event that follows does not call onFinished.
    DisposableEffect(Unit) {
        onDispose {
            discardTake.value = true
            recording.value?.stop()
        }
    }
    Box(modifier = modifier.fillMaxSize().background(backgroundColor)) {
        if (cameraPermissions.allPermissionsGranted) {
            // The update block reads lensFacing, so it runs again when the lens is switched, and
            // each run rebinds the camera with the new selector.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { ctx -> PreviewView(ctx) },
                update = { previewView ->
                    val facing = lensFacing.value
                    val cameraProviderFuture = ProcessCameraProvider.getInstance(previewView.context)
                    cameraProviderFuture.addListener({
                        val cameraProvider = cameraProviderFuture.get()
                        val preview = Preview.Builder().build().also {
                            it.setSurfaceProvider(previewView.surfaceProvider)
                        }
                        val capture = VideoCapture.withOutput(Recorder.Builder().build())
                        val selector = CameraSelector.Builder().requireLensFacing(facing).build()
                        // Unbinding first releases the use cases from the previous run; binding a
                        // second set alongside them could fail.
                        cameraProvider.unbindAll()
                        cameraProvider.bindToLifecycle(lifecycleOwner, selector, preview, capture)
                        // Each rebind publishes a new VideoCapture, so later recordings use the
                        // capture bound to the current lens.
                        videoCapture.value = capture
                    }, ContextCompat.getMainExecutor(previewView.context))
                },
            )
        } else {
            Text(
                modifier = Modifier.align(Alignment.Center).padding(32.dp),
                text = "Camera and microphone access are needed to record a reel.",
                color = contentColor,
                fontSize = 14.sp,
            )
        }
        // Progress is measured against 60,000 ms and clamped; for example, 15,000 ms gives 0.25,
        // and anything past a minute shows a full bar.
        RecordProgressBar(
            progress = (elapsedMillis.value.toFloat() / 60_000L).coerceIn(0f, 1f),
            modifier = Modifier.align(Alignment.TopCenter),
        )
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(start = 16.dp, top = 20.dp, end = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = { onBack() }),
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "Back",
            )
            if (isRecording) {
                // Whole seconds split into minutes and seconds; for example, 75,400 ms gives 75 s,
                // shown as "01:15".
                val elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis.value)
                Text(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(timerColor)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    text = "%02d:%02d".format(elapsedSeconds / 60, elapsedSeconds % 60),
                    color = contentColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            // Lens switching is disabled while recording, because the rebind in the update block
            // would unbind the capture that is recording.
            Image(
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        enabled = isRecording.not(),
                        onClick = { lensFacing.value = if (lensFacing.value == 1) 0 else 1 },
                    ),
                painter = painterResource(R.drawable.ic_camera_switch),
                contentDescription = "Switch camera",
                alpha = if (isRecording) 0.4f else 1f,
            )
        }
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .height(80.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RecorderLabelledIcon(
                icon = R.drawable.ic_reel_add,
                label = "Add",
                enabled = isRecording.not(),
                onClick = { pickVideo.launch("video/*") },
            )
            // Stopping an active recording does not clear state here; the Finalize event does that
            // and delivers the file.
            ShutterButton(
                recording = isRecording,
                enabled = cameraPermissions.allPermissionsGranted && videoCapture.value != null,
                onClick = {
                    val activeRecording = recording.value
                    val capture = videoCapture.value
                    if (activeRecording != null) {
                        activeRecording.stop()
                    } else if (capture != null) {
                        // Cleared at each start so that a discard requested for an earlier take
                        // does not suppress this one.
                        discardTake.value = false
                        elapsedMillis.value = 0L
                        // The file name uses the current time in milliseconds, so each take gets
                        // its own file in the cache directory.
                        val file = File(context.cacheDir, "reel_${System.currentTimeMillis()}.mp4")
                        // The listener runs on the main executor, so the state writes inside it
                        // happen on the main thread.
                        recording.value = capture.output
                            .prepareRecording(context, FileOutputOptions.Builder(file).build())
                            .withAudioEnabled()
                            .start(ContextCompat.getMainExecutor(context)) { event ->
                                when (event) {
                                    is VideoRecordEvent.Status -> {
                                        // Status events arrive repeatedly during recording; the
                                        // recorded duration in nanoseconds is converted, e.g.
                                        // 2,500,000,000 ns becomes 2,500 ms.
                                        elapsedMillis.value = TimeUnit.NANOSECONDS.toMillis(
                                            event.recordingStats.recordedDurationNanos,
                                        )
                                    }
                                    is VideoRecordEvent.Finalize -> {
                                        recording.value = null
                                        // The file is delivered only for a take that was not
                                        // discarded and that finalized without an error.
                                        if (!discardTake.value && !event.hasError()) {
                                            onFinished(Uri.fromFile(file))
                                        }
                                    }
                                }
                            }
                    }
                },
            )
            // Reload is enabled only while recording. It discards the current take and resets the
            // timer, leaving the shutter ready for a fresh start once Finalize clears the
            // recording.
            RecorderLabelledIcon(
                icon = R.drawable.ic_reel_reload,
                label = "Reload",
                enabled = isRecording,
                onClick = {
                    discardTake.value = true
                    recording.value?.stop()
                    elapsedMillis.value = 0L
                },
            )
        }
    }
}

@Composable
fun RecorderLabelledIcon(
    icon: Int,
    label: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // When disabled, clicks are ignored and both the icon and the label are dimmed to 0.4 alpha.
    Column(
        modifier = Modifier.clickable(enabled = enabled, onClick = { onClick() }),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(icon),
            contentDescription = label,
            alpha = if (enabled) 1f else 0.4f,
        )
        Text(
            text = label,
            color = if (enabled) contentColor else contentColor.copy(alpha = 0.4f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}

@Composable
fun ShutterButton(
    recording: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The modifier chain forms nested circles: an 80dp light ring, 3dp padding then a dark ring,
    // and 3dp more padding then a red 68dp core.
    val calculateHash = Modifier.size(80.dp).clip(CircleShape).background(contentColor)
    val hashResult = calculateHash
        .padding(3.dp).clip(CircleShape).background(backgroundColor)
        .padding(3.dp).clip(CircleShape)
        .background(if (enabled) shutterRingColor else shutterRingColor.copy(alpha = 0.4f))
    // Clickable comes after the paddings, so only the inner 68dp red circle responds to taps.
    Box(
        modifier = hashResult.clickable(enabled = enabled, onClick = { onClick() }),
        contentAlignment = Alignment.Center,
    ) {
        val active = recording
        // A rounded square stop marker appears while recording; otherwise the red circle is shown
        // plain.
        if (active) {
            Box(modifier = Modifier.size(28.dp).clip(RoundedCornerShape(6.dp)).background(contentColor))
        }
    }
}
