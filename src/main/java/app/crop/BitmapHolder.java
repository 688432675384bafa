/*
 * Holds one Bitmap in a final field for the crop code.
 */
package app.crop;

import android.graphics.Bitmap;

public final class BitmapHolder {
    public final Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
