/*
 * Finds the pixel rectangle of the held bitmap that the crop viewport currently shows, writes that
 * region out on the IO dispatcher, and reports the outcome. Transform and view size are read from
 * shared Compose state at call time, so the latest gesture result is used. Afterwards isSaving is
 * cleared, a Uri goes to onSaved after saveSuccess is set, and null goes to onError.
 */
package app.crop

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Works out the part of the bitmap shown in the crop viewport and saves it
 * off the main thread, then reports the result.
 */
internal class CropImageSaver(private val bitmapHolder: BitmapHolder, private val shape: CropShape, private val context: Context, private val onSaved: Function1<Uri?, Unit>, private val onError: Function1<String, Unit>, private val transform: MutableState<CropTransform>, private val viewWidth: MutableState<Float>, private val viewHeight: MutableState<Float>, private val isSaving: MutableState<Boolean>, private val saveSuccess: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the saver be launched directly as a coroutine block; the scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = save()

    suspend fun save() {
        val bmp = this.bitmapHolder.bitmap
        val t = this.transform.value
        val width = bmp.width
        val height = bmp.height
        val vw = this.viewWidth.value
        val vh = this.viewHeight.value
        // Zoom is clamped to 1..5 and pan to the image edges before mapping the viewport to bitmap pixels.
        val rect = if (width > 0 && height > 0) {
            val scale = t.zoom.coerceIn(1.0f, 5.0f)
            val fitScale = coverScale(width, height, vw, vh) * scale
            // Pan limit is half the overflow of the scaled image: width 1000, fitScale 0.5, view
            // 400 gives (500 - 400) / 2 = 50, so offsetX stays within ±50.
            val maxX = Math.max(0.0f, (width * fitScale - vw) / 2.0f)
            val maxY = Math.max(0.0f, (height * fitScale - vh) / 2.0f)
            val clamped = CropTransform(scale, t.offsetX.coerceIn(-maxX, maxX), t.offsetY.coerceIn(-maxY, maxY))
            val pxScale = coverScale(width, height, vw, vh) * clamped.zoom
            // Offsets are in view pixels, so dividing by pxScale turns them into bitmap pixels,
            // and a positive offset moves the centre left; offsetX 50 at pxScale 0.5 gives centerX
            // 500 - 100 = 400, left 0, right 800.
            val centerX = width / 2.0f - clamped.offsetX / pxScale
            val centerY = height / 2.0f - clamped.offsetY / pxScale
            val left = centerX - vw / 2.0f / pxScale
            val top = centerY - vh / 2.0f / pxScale
            // Rounding then clamping keeps x and y inside the bitmap, and right and bottom are
            // forced at least one pixel past them, so the rectangle is never empty.
            val x = Math.min(Math.max(Math.round(left), 0), width - 1)
            val y = Math.min(Math.max(Math.round(top), 0), height - 1)
            val right = Math.min(Math.max(Math.round(vw / pxScale + left), x + 1), width)
            val bottom = Math.min(Math.max(Math.round(vh / pxScale + top), y + 1), height)
            SourceRect(x, y, right - x, bottom - y)
        } else {
            // An empty bitmap falls back to a 1x1 rectangle at the origin.
            SourceRect(0, 0, 1, 1)
        }
        val prefix = when (this.shape) {
            CropShape.CIRCLE -> "crop-avatar"
            CropShape.COVER -> "crop-cover"
        }
        val saved = withContext(Dispatchers.IO, SaveCroppedImage(rect, bitmapHolder, context, prefix, null, 0) as suspend CoroutineScope.() -> Uri?)
        // Cleared whether or not a Uri came back.
        this.isSaving.value = false
        if (saved != null) {
            this.saveSuccess.value = true
            this.onSaved.invoke(saved)
        } else {
            this.onError.invoke("Couldn't save the cropped image")
        }
    }
}
