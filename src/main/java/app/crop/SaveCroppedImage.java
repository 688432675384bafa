package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import java.io.File;
import java.io.FileOutputStream;

import kb.k0;

import kc.c0_2;

/**
 * Two coroutine bodies share this class, chosen by $r8$classId. Body 0 writes a cropped JPEG and
 * returns its Uri. Body 1 reports a failure once.
 */
public final class SaveCroppedImage extends qb.i_2 implements yb.e_2 {
    public final int $r8$classId;
    public final Object L$0;
    public final Object L$1;
    public final Object L$2;
    public final Object L$3;

    public SaveCroppedImage(Object obj, Object obj2, Object obj3, Object obj4, ob.c_2 continuation, int i) {
        super(2, continuation);
        this.$r8$classId = i;
        this.L$0 = obj;
        this.L$1 = obj2;
        this.L$2 = obj3;
        this.L$3 = obj4;
    }

    @Override
    public final ob.c_2 create(Object obj, ob.c_2 continuation) {
        switch (this.$r8$classId) {
            case 0:
                return new SaveCroppedImage((SourceRect) this.L$0, (BitmapHolder) this.L$1, (Context) this.L$2, (String) this.L$3, continuation, 0);
            default:
                return new SaveCroppedImage((yb.c_2) this.L$0, (yb.a_2) this.L$1, (MutableState) this.L$2, (MutableState) this.L$3, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                // Body 0 passes back invokeSuspend's result, which is the Uri or null. Body 1
                // below discards its result.
                return ((SaveCroppedImage) create((c0_2) obj, (ob.c_2) obj2)).invokeSuspend(k0.a);
            default:
                SaveCroppedImage saveCroppedImage = (SaveCroppedImage) create((c0_2) obj, (ob.c_2) obj2);
                k0 unit = k0.a;
                saveCroppedImage.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.$r8$classId) {
            case 0: {
                zc.b_2.S(obj);
                SourceRect sourceRect = (SourceRect) this.L$0;
                Bitmap source = ((BitmapHolder) this.L$1).bitmap;
                Context context = (Context) this.L$2;
                String name = (String) this.L$3;
                Uri uriFromFile = null;
                Bitmap cropped = null;
                Bitmap converted = null;
                try {
                    int maxLeft = source.getWidth() - 1;
                    // For a zero-width bitmap maxLeft is -1, so 0 is passed as the upper bound
                    // instead, keeping it no lower than the lower bound.
                    int left = a.a_2.g(sourceRect.left, 0, maxLeft < 0 ? 0 : maxLeft);
                    int maxTop = source.getHeight() - 1;
                    int top = a.a_2.g(sourceRect.top, 0, maxTop < 0 ? 0 : maxTop);
                    // Because left is at most width - 1, this upper bound is at least 1. For width
                    // 100 and left 99 the crop is exactly one pixel wide.
                    int cropWidth = a.a_2.g(sourceRect.width, 1, source.getWidth() - left);
                    int cropHeight = a.a_2.g(sourceRect.height, 1, source.getHeight() - top);
                    cropped = Bitmap.createBitmap(source, left, top, cropWidth, cropHeight);
                    converted = android.support.v4.media.session.b_2.g(cropped);
                    // The millisecond suffix stops repeated saves under the same name from
                    // overwriting each other.
                    File file = new File(context.getCacheDir(), name + "-" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        converted.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                    } catch (Throwable th) {
                        ga.c0_2.g(fileOutputStream, th);
                        throw th;
                    }
                    fileOutputStream.close();
                    uriFromFile = Uri.fromFile(file);
                } catch (Exception e) {
                    // Any failure, including running out of memory, is only logged. uriFromFile
                    // stays null, so the caller gets null instead of an exception.
                    Log.w("CropImageIo", "Failed to write cropped image", e);
                } catch (OutOfMemoryError e) {
                    Log.w("CropImageIo", "Out of memory writing cropped image", e);
                } finally {
                    // The intermediate bitmaps are released unless they are the caller's source bitmap
                    if (converted != cropped && converted != null) {
                        converted.recycle();
                    }
                    // Bitmap.createBitmap can return the source itself when the region covers an
                    // immutable bitmap whole.
                    if (cropped != source && cropped != null) {
                        cropped.recycle();
                    }
                }
                return uriFromFile;
            }
            default: {
                zc.b_2.S(obj);
                MutableState reported = (MutableState) this.L$3;
                int i = ImageCropScreenKt.stable;
                // reported is set before the callbacks run, so the message goes out at most once
                // while it stays true.
                if (((Boolean) ((MutableState) this.L$2).getValue()).booleanValue() && !((Boolean) reported.getValue()).booleanValue()) {
                    reported.setValue(Boolean.TRUE);
                    ((yb.c_2) this.L$0).invoke("Couldn't open that image");
                    ((yb.a_2) this.L$1).invoke();
                }
                return k0.a;
            }
        }
    }
}
