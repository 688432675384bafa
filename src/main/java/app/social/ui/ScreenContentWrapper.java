/*
 * Adapts report bottom sheet composables to a Function2 of Composer and Integer, so each sheet can
 * be called as a content or restart lambda. A wrapper keeps a no-argument action, a one-argument
 * callback, a changed mask and a variant. invoke passes the action first and the callback second
 * to the sheet that the variant picks.
 */
package app.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.social.ui4.SocialHomeComponents;
import app.ui.postdetail.DetailPostScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentWrapper implements Function2 {
    public final int variant;
    public final Function0 content;
    public final int changed;
    public final Function1 onAction;

    /**
     * The constructor takes the callback before the action, while every callee takes the action
     * first; invoke puts them back in the callee's order.
     */
    public ScreenContentWrapper(Function1 oneArgCallback, Function0 composeAction, int i, int i2) {
        this.variant = i2;
        this.onAction = oneArgCallback;
        this.content = composeAction;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The caller's mask is read only to check its type. The stored changed value with bit 0
        // set is passed through updateChangedFlags and goes to the callee.
        int i = this.variant;
        Function0 composeAction = this.content;
        Function1 oneArgCallback = this.onAction;
        // Variants pair up by screen: 0 and 1 for the reel screen, 2 and 3 for the home
        // components, and 4 and 5 for post detail, each pair being a reason sheet and then a
        // description sheet. Any code above 4 or below 0 shows the detail description sheet.
        switch (i) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SocialReelScreenKt.reelReportReasonBottomSheet(composeAction, oneArgCallback, composer, updateChangedFlags);
                break;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SocialReelScreenKt.reelReportDescriptionBottomSheet(composeAction, oneArgCallback, composer, updateChangedFlags2);
                break;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SocialHomeComponents.ReportReasonBottomSheet(composeAction, oneArgCallback, composer, updateChangedFlags3);
                break;
            case 3:
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SocialHomeComponents.ReportDescriptionBottomSheet(composeAction, oneArgCallback, composer, updateChangedFlags4);
                break;
            case 4:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DetailPostScreenKt.DetailReportReasonBottomSheet(composeAction, oneArgCallback, composer, updateChangedFlags5);
                break;
            default:
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DetailPostScreenKt.DetailReportDescriptionBottomSheet(composeAction, oneArgCallback, composer, updateChangedFlags6);
                break;
        }
        return Unit.INSTANCE;
    }
}
