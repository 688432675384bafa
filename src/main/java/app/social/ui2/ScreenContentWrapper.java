/*
 * Restart lambda that calls one of six composables again with the title and click callback it
 * captured, with variant picking the target. Each call sets bit 0 on the stored changed mask and
 * passes it through updateChangedFlags, so the repeated call is forced to run instead of skipping.
 */
package app.social.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.components.AccountStatusBannedDialogKt;
import app.components.UpdateAvailableSnackbarKt;
import app.post.CreateThoughtPostScreenKt;
import app.social.ui4.SocialHomeComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentWrapper implements Function2<Object, Object, Object> {

    public final int variant;
    public final String title;
    public final Function0<Unit> onClick;
    /**
     * Changed mask from the first call, reused on every restart.
     */
    public final int changedFlags;

    public ScreenContentWrapper(String title, Function0<Unit> onClick, int changedFlags, int variant) {
        this.variant = variant;
        this.title = title;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // The cases differ only in the callee and all share the title, onClick, composer and mask
        // call shape, so any new target must accept those four arguments; every value above 4
        // reaches ShareBottomSheet.
        switch (this.variant) {
            case 0:
                HelpCenterScreens.HelpTopBar(this.title, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 1:
                CreateThoughtPostScreenKt.tagChip(this.title, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 2:
                AccountStatusBannedDialogKt.AccountStatusBannedDialog(this.title, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 3:
                UpdateAvailableSnackbarKt.failedUpdateContent(this.title, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            case 4:
                SocialHomeComponents.expandableContentText(this.title, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                SocialHomeComponents.ShareBottomSheet(this.title, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
