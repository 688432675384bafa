package app.crop;

import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import a.a_2;

import kb.k0;

import scale.FitScale;

import yb.g_2;

/**
 * Applies one transform gesture. It scales the zoom, adds the pan to the previous offsets, then
 * passes each offset to a_2.f with bounds of plus and minus maxX or maxY.
 */
public final class TransformGestureHandler implements g_2 {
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
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Offset pan = (Offset) obj2;
        float zoomChange = (Float) obj3;
        int $i$f$getValue = ImageCropScreenKt.stable;
        CropTransform cropTransform = (CropTransform) this.$transform$delegate.getValue();
        // The new zoom is the previous value times this gesture's factor, passed with bounds 1 and
        // 5.
        float zoom = a_2.f(cropTransform.zoom * zoomChange, 1.0f, 5.0f);
        // Offset packs x in the high 32 bits and y in the low 32 bits
        float offsetX = Float.intBitsToFloat((int) (pan.unbox_impl() >> 32)) + cropTransform.offsetX;
        float offsetY = Float.intBitsToFloat((int) (pan.unbox_impl() & 0xffffffffL)) + cropTransform.offsetY;
        Bitmap bitmap = this.$holder.bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float viewWidth = ((Number) this.$viewWidth$delegate.getValue()).floatValue();
        float viewHeight = ((Number) this.$viewHeight$delegate.getValue()).floatValue();
        float baseScale = FitScale.fitScale(width, height, viewWidth, viewHeight);
        // The offset limits use the new zoom, so they shrink at once when zooming out.
        float scale = zoom * baseScale;
        // This is half the overflow of the scaled image past the view. Width 2000 at scale 1.0 in
        // a 1000-wide view gives maxX 500. An image that fits gives 0, pinning the offset.
        float maxX = Math.max(0.0f, ((width * scale) - viewWidth) / 2.0f);
        float maxY = Math.max(0.0f, ((height * scale) - viewHeight) / 2.0f);
        this.$transform$delegate.setValue(new CropTransform(zoom, a_2.f(offsetX, -maxX, maxX), a_2.f(offsetY, -maxY, maxY)));
        return k0.a;
    }
}
