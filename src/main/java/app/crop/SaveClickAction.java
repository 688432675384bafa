package app.crop;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kb.k0;

import kc.c0_2;
import kc.f0_2;

import yb.a_2;
import yb.c_2;

/**
 * Click handler for saving. The crop shape, context, callbacks and UI states it holds are passed
 * unchanged to CropImageSaver.
 */
public final class SaveClickAction implements a_2 {
    public final MutableState $bitmapState$delegate;
    public final Context $context;
    public final MutableState $doneState$delegate;
    public final MutableState $errorMessage$delegate;
    public final MutableState $errorState$delegate;
    public final CropShape $params;
    public final MutableState $saving$delegate;
    public final c0_2 $scope;
    public final c_2 $onError;
    public final c_2 $onSuccess;
    public final MutableState $statusState$delegate;

    public SaveClickAction(c0_2 scope, MutableState bitmapState, MutableState saving, CropShape params, Context context, c_2 onError, c_2 onSuccess, MutableState errorState, MutableState errorMessage, MutableState doneState, MutableState statusState) {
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
    public final Object invoke() {
        BitmapHolder bitmapHolder = (BitmapHolder) this.$bitmapState$delegate.getValue();
        // With no bitmap loaded the click does nothing: saving stays as it was and no
        // CropImageSaver is created.
        if (bitmapHolder != null) {
            // saving turns true before CropImageSaver is built and handed to f0_2.D. The saver
            // also receives this same state.
            this.$saving$delegate.setValue(Boolean.TRUE);
            f0_2.D(this.$scope, null, null, new CropImageSaver(bitmapHolder, this.$params, this.$context, this.$onError, this.$onSuccess, this.$errorState$delegate, this.$errorMessage$delegate, this.$doneState$delegate, this.$saving$delegate, this.$statusState$delegate, null), 3);
        }
        return k0.a;
    }
}
