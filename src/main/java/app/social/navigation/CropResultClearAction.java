/*
 * Clears a crop result kept in a SavedStateHandle: the URI key is set to null, the cover flag to
 * false, and Unit.INSTANCE is returned.
 */
package app.social.navigation;

import androidx.lifecycle.SavedStateHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CropResultClearAction implements Function0<Unit> {
    public final int classId;
    public final SavedStateHandle savedState;

    public CropResultClearAction(SavedStateHandle savedStateHandle, int classId) {
        this.classId = classId;
        this.savedState = savedStateHandle;
    }

    @Override
    public final Unit invoke() {


        // Every classId takes the same path, because case 0 and default write identical values to
        // the same two keys.
        switch (this.classId){
            case 0:


        savedState.set("cropResultUri", null);
        savedState.set("cropResultIsCover", Boolean.valueOf(false));
        return Unit.INSTANCE;
            default:
                savedState.set("cropResultUri", null);
        savedState.set("cropResultIsCover", Boolean.valueOf(false));
        return Unit.INSTANCE;

        }

    }
}
