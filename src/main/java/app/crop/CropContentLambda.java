/*
 * A two-argument function that re-runs ImageCropScreenKt.CropPreviewImage with the bitmap holder,
 * transform, crop width and height, and modifier it captured. The first argument is used as the
 * Composer and the second is ignored.
 */
package app.crop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CropContentLambda implements Function2 {
    public final float $cropHeight;
    public final float $cropWidth;
    public final BitmapHolder $holder;
    public final Modifier $modifier;
    public final CropTransform $transform;
    public final int $$changed;
    public final int $$dirty;

    public CropContentLambda(BitmapHolder bitmapHolder, CropTransform cropTransform, float cropWidth, float cropHeight, Modifier modifier, int dirty, int changed) {
        this.$holder = bitmapHolder;
        this.$transform = cropTransform;
        this.$cropWidth = cropWidth;
        this.$cropHeight = cropHeight;
        this.$modifier = modifier;
        this.$$dirty = dirty;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        BitmapHolder bitmapHolder = this.$holder;
        CropTransform cropTransform = this.$transform;
        float cropWidth = this.$cropWidth;
        float cropHeight = this.$cropHeight;
        Modifier modifier = this.$modifier;
        // Bit 1 is forced on in the stored flags, and the result goes through updateChangedFlags
        // before being passed as the $changed argument. $$dirty is stored but not passed to the
        // call.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ImageCropScreenKt.CropPreviewImage(bitmapHolder, cropTransform, cropWidth, cropHeight, modifier, composer, $changed);
        // Always yields Unit, so callers get a plain completed Function2 result.
        return Unit.INSTANCE;
    }
}
