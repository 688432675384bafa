package app.crop;

import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

/**
 * Applies one transform gesture. It scales the zoom, adds the pan to the previous offsets, then
 * clamps each offset to plus and minus maxX or maxY.
 */
public final class TransformGestureHandler implements Function4<Offset, Offset, Float, Float, Unit> {
    public final MutableState $viewHeight$delegate;
    public final MutableState $viewWidth$delegate;
    public final BitmapHolder $holder;
    public final MutableState<CropTransform> $transform$delegate;

    public TransformGestureHandler(BitmapHolder bitmapHolder, MutableState<CropTransform> transformState, MutableState viewWidthState, MutableState viewHeightState) {
        this.$holder = bitmapHolder;
        this.$transform$delegate = transformState;
        this.$viewWidth$delegate = viewWidthState;
        this.$viewHeight$delegate = viewHeightState;
    }

    @Override
    public final Unit invoke(Offset centroid, Offset pan, Float zoomChange, Float rotation) {
        CropTransform cropTransform = (CropTransform) this.$transform$delegate.getValue();
        // The new zoom is the previous value times this gesture's factor, kept within 1 and 5.
        float zoom = RangesKt.coerceIn(cropTransform.zoom * zoomChange, 1.0f, 5.0f);
        // Offset packs x in the high 32 bits and y in the low 32 bits
        float offsetX = Float.intBitsToFloat((int) (pan.getPackedValue() >> 32)) + cropTransform.offsetX;
        float offsetY = Float.intBitsToFloat((int) (pan.getPackedValue() & 0xffffffffL)) + cropTransform.offsetY;
        Bitmap bitmap = this.$holder.bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float viewWidth = ((Number) this.$viewWidth$delegate.getValue()).floatValue();
        float viewHeight = ((Number) this.$viewHeight$delegate.getValue()).floatValue();
        float baseScale = CropScaleKt.coverScale(width, height, viewWidth, viewHeight);
        // The offset limits use the new zoom, so they shrink at once when zooming out.
        float scale = zoom * baseScale;
        // This is half the overflow of the scaled image past the view. Width 2000 at scale 1.0 in
        // a 1000-wide view gives maxX 500. An image that fits gives 0, pinning the offset.
        float maxX = Math.max(0.0f, ((width * scale) - viewWidth) / 2.0f);
        float maxY = Math.max(0.0f, ((height * scale) - viewHeight) / 2.0f);
        this.$transform$delegate.setValue(new CropTransform(zoom, RangesKt.coerceIn(offsetX, -maxX, maxX), RangesKt.coerceIn(offsetY, -maxY, maxY)));
        return Unit.INSTANCE;
    }
}
