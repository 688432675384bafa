/*
 * Shows a crop screen for one image uri: the image is decoded off the main thread into
 * bitmapHolder, then drawn inside a fixed-aspect viewport whose measured pixel size, along with
 * the gesture-driven transform, is shared through state holders. Those same holders go to the
 * gesture handler, the preview composable and the save click action. Saving is enabled only after
 * the bitmap is loaded and the viewport has been measured. CropPreviewImage draws the bitmap by
 * multiplying a fit scale by the transform's zoom and then shifting it by the transform's offsets.
 */
package app.crop

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.syterex.deshichain.R
import kotlinx.coroutines.CoroutineScope

val backgroundColor: Color = Color(4278914832)
val dividerColor: Color = Color(4280297257)
val textColor: Color = Color(4293719029)
val accentColor: Color = Color(4287415856)

@Composable
fun ImageCropScreen(uri: Uri?, shape: CropShape, onCancel: () -> Unit, onCropped: (Uri) -> Unit, onError: (String) -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // These three holders are keyed on uri, so a new uri clears the bitmap, the failure flag and
    // the transform. The saving, success and viewport-size holders are not keyed and carry over.
    val bitmapHolder = remember(uri) { mutableStateOf<BitmapHolder?>(null) }
    val isLoading = remember(uri) { mutableStateOf(false) }
    val transform = remember(uri) { mutableStateOf(CropTransform(1f, 0f, 0f)) }
    val isSaving = remember { mutableStateOf(false) }
    val saveSuccess = remember { mutableStateOf(false) }
    val viewportWidthPx = remember { mutableStateOf(0f) }
    val viewportHeightPx = remember { mutableStateOf(0f) }

    LaunchedEffect(key1 = uri) {
        // A null uri leaves both states untouched; a failed read sets the error flag.
        if (uri != null) {
            val loaded = withContext(Dispatchers.IO) {
                // A missing stream and a decode failure both return null, and runCatching turns
                // any thrown exception into null, so every failed read reaches the same branch
                // below.
                runCatching { context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream) }.getOrNull()
            }
            if (loaded == null) isLoading.value = true else bitmapHolder.value = BitmapHolder(loaded)
        }
    }
    // This effect restarts each time the failure flag flips, and it hands that flag and
    // saveSuccess to SaveCroppedImage together with the error and cancel callbacks.
    LaunchedEffect(key1 = isLoading.value, block = app.crop.SaveCroppedImage(onError, onCancel, isLoading, saveSuccess, null, 1) as suspend CoroutineScope.() -> Unit)

    // Both viewport sizes start at 0 and are set only once the viewport box is measured, so save
    // stays disabled until the image has loaded and been laid out. Once saveSuccess becomes true
    // it stays disabled for as long as these holders live.
    val canSave = bitmapHolder.value != null &&
        viewportWidthPx.value > 0f &&
        viewportHeightPx.value > 0f &&
        !isSaving.value &&
        !saveSuccess.value
    val strokeWidth = 1.dp
    val borderRadius = 99.dp
    val defaultPadding = 16.dp

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = backgroundColor)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = defaultPadding, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(defaultPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The back button ignores taps while a save is running.
                    Image(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = "Back",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(
                                enabled = !isSaving.value,
                                onClick = onCancel
                            )
                    )

                    val textColorValue = textColor
                    val fontSize = 16.sp
                    val text = when(shape) {
                        CropShape.CIRCLE -> "Preview profile pic"
                        CropShape.COVER -> "Crop"
                    }

                    Text(
                        text = text,
                        color = textColorValue,
                        fontSize = fontSize,
                        fontWeight = FontWeight.Companion.Normal
                    )
                }
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(borderRadius))
                        .background(accentColor)
                        .alpha(if (canSave) 1f else 0.4f)
                        .clickable(
                            enabled = canSave,
                            onClick = app.crop.SaveClickAction(coroutineScope, bitmapHolder, isSaving, shape, context, onCropped,onError, transform, viewportWidthPx, viewportHeightPx, saveSuccess)
                        )
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_save),
                        contentDescription = null,
                        modifier = Modifier
                            .size(defaultPadding)
                    )
                    Text(
                        text = if (isSaving.value) "Saving..." else "Save",
                        color = textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Companion.Normal

                    )
                }
            }
            HorizontalDivider(
                thickness = strokeWidth,
                color = dividerColor
            )
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            contentAlignment = Alignment.Center
        ) {
            val currentBitmap = bitmapHolder.value
            if (currentBitmap == null) {
                // After a failed read the flag is true, so neither the spinner nor the image is
                // shown. Otherwise the spinner is shown while decoding runs.
                if (!isLoading.value) {
                    CircularProgressIndicator(color = accentColor)
                }
                // Returning here means the viewport is never composed, so its sizes keep their
                // earlier values and no gesture handler exists yet.
                return@Box
            }
            // The viewport height follows from its width: 1:1 for CIRCLE, 16:9 for COVER, so a
            // 360 px wide viewport is 202.5 px tall.
            val aspectRatio = when (shape) {
                CropShape.CIRCLE -> 1f
                CropShape.COVER -> 16f / 9f
            }
            // Remembered so the gesture handler is only replaced when the image or transform state changes
            val gestureHandler = remember(transform, currentBitmap) {
                CropGestureHandler(currentBitmap, transform, viewportWidthPx, viewportHeightPx)
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = defaultPadding)
                    .aspectRatio(aspectRatio)
                    .onSizeChanged {
                        viewportWidthPx.value = it.width.toFloat()
                        viewportHeightPx.value = it.height.toFloat()
                    }
                    .clipToBounds()
                    .pointerInput(currentBitmap, shape, gestureHandler),
                contentAlignment = Alignment.TopStart
            ) {
                // The Box stacks its children in call order, so the grid overlay is drawn on top
                // of the image.
                CropPreviewImage(currentBitmap, transform.value, viewportWidthPx.value, viewportHeightPx.value, Modifier.fillMaxSize())
                CropGridOverlay()
            }
        }
    }
}

/**
 * Draws the bitmap filling the viewport at a scale equal to computeFitScale's result multiplied by
 * transform.zoom, then shifts it by offsetX and offsetY in pixels. Nothing is drawn until both
 * viewport sizes are positive, which also keeps the fit-scale call from receiving a zero size. For
 * example, a fit scale of 0.5 with zoom 2 gives a scale of 1. graphicsLayer scales about the
 * layer's centre by default, and the offsets move the scaled image away from that centred
 * position.
 */
@Composable
fun CropPreviewImage(bitmapHolder: BitmapHolder, transform: CropTransform, viewportWidthPx: Float, viewportHeightPx: Float, modifier: Modifier) {
    if (viewportWidthPx <= 0f || viewportHeightPx <= 0f) return
    val fitScale = computeFitScale(bitmapHolder.bitmap.width, bitmapHolder.bitmap.height, viewportWidthPx, viewportHeightPx)
    val scale = fitScale * transform.zoom
    Image(
        bitmap = bitmapHolder.bitmap.asImageBitmap(),
        contentDescription = "Image being cropped",
        modifier = modifier.graphicsLayer {
            scaleX = scale
            scaleY = scale
            translationX = transform.offsetX
            translationY = transform.offsetY
        },
        contentScale = ContentScale.Fit
    )
}
