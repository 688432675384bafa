/*
 * One SuspendLambda class that runs two coroutine bodies, chosen by $r8$classId. Body 0 clamps a
 * SourceRect inside a bitmap, crops it and writes a JPEG at quality 90 into the cache directory.
 * It returns the file's Uri, or null if any step fails. Body 1 reports an error only once: if the
 * first state is true and the "reported" state is false, it sets "reported", sends a message and
 * runs an action. The four L$ slots hold each body's inputs, and create builds a fresh instance
 * with the same slots and id.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

public final class SaveCroppedImage extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the crop-and-save body, and any other value selects the error-report body. create,
     * invoke and invokeSuspend all switch on this value.
     */
    public final int $r8$classId;
    public final Object L$0;
    public final Object L$1;
    public final Object L$2;
    public final Object L$3;

    public SaveCroppedImage(Object obj, Object obj2, Object obj3, Object obj4, Continuation continuation, int i) {
        super(2, continuation);
        this.$r8$classId = i;
        this.L$0 = obj;
        this.L$1 = obj2;
        this.L$2 = obj3;
        this.L$3 = obj4;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                // For id 0, the slots are SourceRect, BitmapHolder, Context and the file name
                // prefix.
                return new SaveCroppedImage((SourceRect) this.L$0, (BitmapHolder) this.L$1, (Context) this.L$2, (String) this.L$3, continuation, 0);
            default:
                return new SaveCroppedImage((Function1) this.L$0, (Function0) this.L$1, (MutableState) this.L$2, (MutableState) this.L$3, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                // Id 0 returns the body's result, a Uri or null. The other id discards its result
                // and returns Unit.
                return ((SaveCroppedImage) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                SaveCroppedImage saveCroppedImage = (SaveCroppedImage) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                saveCroppedImage.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.$r8$classId) {
            case 0: {
                // Rethrows if the resumed value is a failure, before any bitmap work starts.
                ResultKt.throwOnFailure(obj);
                SourceRect sourceRect = (SourceRect) this.L$0;
                Bitmap source = ((BitmapHolder) this.L$1).bitmap;
                Context context = (Context) this.L$2;
                String name = (String) this.L$3;
                Uri uriFromFile = null;
                Bitmap cropped = null;
                Bitmap converted = null;
                try {
                    int maxLeft = source.getWidth() - 1;
                    // Left and top are clamped inside the bitmap. For example, width 100 with left
                    // 150 gives left 99. An empty dimension makes the upper bound 0 instead of -1.
                    int left = RangesKt.coerceIn(sourceRect.left, 0, maxLeft < 0 ? 0 : maxLeft);
                    int maxTop = source.getHeight() - 1;
                    int top = RangesKt.coerceIn(sourceRect.top, 0, maxTop < 0 ? 0 : maxTop);
                    // The width is kept between 1 and the space right of left. For example, width
                    // 100, left 99 and a requested 50 give 1. A zero-width bitmap makes the range
                    // 1..0, so coerceIn throws, and the Exception handler turns that into a null
                    // result.
                    int cropWidth = RangesKt.coerceIn(sourceRect.width, 1, source.getWidth() - left);
                    int cropHeight = RangesKt.coerceIn(sourceRect.height, 1, source.getHeight() - top);
                    // createBitmap may return the source itself when the region covers the whole
                    // bitmap. The identity checks in finally depend on this.
                    cropped = Bitmap.createBitmap(source, left, top, cropWidth, cropHeight);
                    converted = toSoftwareBitmap(cropped);
                    // The millisecond timestamp keeps repeated saves under the same name from
                    // reusing one file name.
                    File file = new File(context.getCacheDir(), name + "-" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        converted.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                    } catch (Throwable th) {
                        // closeFinally closes the stream and adds any close failure to the
                        // compress error. That error is then rethrown to the outer handlers.
                        CloseableKt.closeFinally(fileOutputStream, th);
                        throw th;
                    }
                    fileOutputStream.close();
                    // The Uri is set only after the stream has closed, so a failure at any earlier
                    // step leaves the result null.
                    uriFromFile = Uri.fromFile(file);
                } catch (Exception e) {
                    Log.w("CropImageIo", "Failed to write cropped image", e);
                } catch (OutOfMemoryError e) {
                    Log.w("CropImageIo", "Out of memory writing cropped image", e);
                } finally {
                    // The intermediate bitmaps are released unless they are the caller's source bitmap
                    if (converted != cropped && converted != null) {
                        converted.recycle();
                    }
                    if (cropped != source && cropped != null) {
                        cropped.recycle();
                    }
                }
                return uriFromFile;
            }
            default: {
                // For this id, L$0 is the message callback, L$1 is the follow-up action, L$2 is
                // the condition state and L$3 is the reported flag.
                ResultKt.throwOnFailure(obj);
                MutableState reported = (MutableState) this.L$3;
                if (((Boolean) ((MutableState) this.L$2).getValue()).booleanValue() && !((Boolean) reported.getValue()).booleanValue()) {
                    // The flag is set before the callbacks run, so a later run sees it as true and
                    // reports nothing.
                    reported.setValue(Boolean.TRUE);
                    ((Function1) this.L$0).invoke("Couldn't open that image");
                    ((Function0) this.L$1).invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * A bitmap that can be compressed to JPEG: hardware bitmaps are copied to ARGB_8888, others
     * are returned as they are.
     */
    private static Bitmap toSoftwareBitmap(Bitmap bitmap) {
        // The hardware copy is a new object, so finally recycles it. A non-hardware bitmap is
        // returned as it is, equals cropped, and is skipped there.
        if (bitmap.getConfig() == Bitmap.Config.HARDWARE) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        return bitmap;
    }
}
