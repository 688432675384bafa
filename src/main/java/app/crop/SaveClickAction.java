/*
 * Handles the save click. It reads the bitmap holder from state, and if one is present it sets
 * saving to true. It then launches a CropImageSaver in the given scope, passing the shape,
 * context, success and error callbacks, and the transform, viewport, saving and success states. If
 * the state holds null, nothing changes and nothing is launched.
 */
package app.crop;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SaveClickAction implements Function0<Unit> {
    public final MutableState $bitmapState$delegate;
    public final Context $context;
    public final MutableState $viewportHeight$delegate;
    public final MutableState $viewportWidth$delegate;
    public final MutableState $transform$delegate;
    public final CropShape $shape;
    public final MutableState $saving$delegate;
    public final CoroutineScope $scope;
    public final Function1 $onCropped;
    public final Function1 $onError;
    public final MutableState $saveSuccess$delegate;

    /**
     * The MutableState arguments are kept as references, not values. The saver therefore reads the
     * transform and viewport as they are when it runs, not as they were at construction.
     */
    public SaveClickAction(CoroutineScope scope, MutableState bitmapState, MutableState saving, CropShape shape, Context context, Function1 onCropped, Function1 onError, MutableState transform, MutableState viewportWidth, MutableState viewportHeight, MutableState saveSuccess) {
        this.$scope = scope;
        this.$bitmapState$delegate = bitmapState;
        this.$saving$delegate = saving;
        this.$shape = shape;
        this.$context = context;
        this.$onCropped = onCropped;
        this.$onError = onError;
        this.$transform$delegate = transform;
        this.$viewportWidth$delegate = viewportWidth;
        this.$viewportHeight$delegate = viewportHeight;
        this.$saveSuccess$delegate = saveSuccess;
    }

    @Override
    public final Unit invoke() {
        // The state can hold null. The check below then makes the click do nothing, and saving
        // keeps its old value.
        BitmapHolder bitmapHolder = (BitmapHolder) this.$bitmapState$delegate.getValue();
        if (bitmapHolder != null) {
            // saving turns true before CropImageSaver is built and launched in scope. The saver
            // also receives this same state.
            this.$saving$delegate.setValue(Boolean.TRUE);
            // EmptyCoroutineContext and CoroutineStart.DEFAULT give the job the scope's own
            // context and schedule it at once. invoke returns without waiting for the save to
            // finish.
            BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CropImageSaver(bitmapHolder, this.$shape, this.$context, this.$onCropped, this.$onError, this.$transform$delegate, this.$viewportWidth$delegate, this.$viewportHeight$delegate, this.$saving$delegate, this.$saveSuccess$delegate));
        }
        return Unit.INSTANCE;
    }
}
