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

/**
 * Click handler for saving. The crop shape, context, callbacks and UI states it holds are passed
 * unchanged to CropImageSaver.
 */
public final class SaveClickAction implements Function0<Unit> {
    public final MutableState $bitmapState$delegate;
    public final Context $context;
    public final MutableState $doneState$delegate;
    public final MutableState $errorMessage$delegate;
    public final MutableState $errorState$delegate;
    public final CropShape $params;
    public final MutableState $saving$delegate;
    public final CoroutineScope $scope;
    public final Function1 $onError;
    public final Function1 $onSuccess;
    public final MutableState $statusState$delegate;

    public SaveClickAction(CoroutineScope scope, MutableState bitmapState, MutableState saving, CropShape params, Context context, Function1 onError, Function1 onSuccess, MutableState errorState, MutableState errorMessage, MutableState doneState, MutableState statusState) {
        this.$scope = scope;
        this.$bitmapState$delegate = bitmapState;
        this.$saving$delegate = saving;
        this.$params = params;
        this.$context = context;
        this.$onError = onError;
        this.$onSuccess = onSuccess;
        this.$errorState$delegate = errorState;
        this.$errorMessage$delegate = errorMessage;
        this.$doneState$delegate = doneState;
        this.$statusState$delegate = statusState;
    }

    @Override
    public final Unit invoke() {
        BitmapHolder bitmapHolder = (BitmapHolder) this.$bitmapState$delegate.getValue();
        // With no bitmap loaded the click does nothing: saving stays as it was and no
        // CropImageSaver is created.
        if (bitmapHolder != null) {
            // saving turns true before CropImageSaver is built and launched in scope. The saver
            // also receives this same state.
            this.$saving$delegate.setValue(Boolean.TRUE);
            BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CropImageSaver(bitmapHolder, this.$params, this.$context, this.$onError, this.$onSuccess, this.$errorState$delegate, this.$errorMessage$delegate, this.$doneState$delegate, this.$saving$delegate, this.$statusState$delegate));
        }
        return Unit.INSTANCE;
    }
}
