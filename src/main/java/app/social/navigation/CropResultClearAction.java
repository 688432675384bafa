package app.social.navigation;

import androidx.lifecycle.SavedStateHandle;

import kb.k0;
import yb.a_2;

/**
 * Clears a pending crop result from saved state. Both classId branches do exactly the same thing.
 */
public final class CropResultClearAction implements a_2 {
    public final int classId;
    public final SavedStateHandle savedState;

    public CropResultClearAction(SavedStateHandle savedStateHandle, int classId) {
        this.classId = classId;
        this.savedState = savedStateHandle;
    }

    @Override
    public final Object invoke() {


        switch (this.classId){
            case 0:


        // The URI and the cover flag are reset together. The flag goes back to false rather than
        // being removed.
        savedState.set("cropResultUri", null);
        savedState.set("cropResultIsCover", Boolean.valueOf(false));
        return k0.a;
            default:
                savedState.set("cropResultUri", null);
        savedState.set("cropResultIsCover", Boolean.valueOf(false));
        return k0.a;

        }

    }
}
