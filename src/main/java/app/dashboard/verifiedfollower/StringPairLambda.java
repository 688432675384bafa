/*
 * Re-invokes either a stat row composable or a pager item with captured arguments. With the string
 * constructor, action 0 picks ViewsStatRow and 1 picks postStatRow, each passed index, first as
 * label and second as value; the pager constructor always sets action 2, which reaches the default
 * branch and calls Item on the captured provider.
 */
package app.dashboard.verifiedfollower;

import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import vallalio.ui.PostAnalyticsUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringPairLambda implements Function2 {
    public final int action;
    public final int changedFlags;
    public final Object first;
    public final int index;
    public final Object second;

    /**
     * i is the item index and i2 the changed flags; first holds the provider and second the object
     * passed to Item.
     */
    public StringPairLambda(PagerLazyLayoutItemProvider pagerLazyLayoutItemProvider, int i, Object obj, int i2) {
        this.action = 2;
        this.first = pagerLazyLayoutItemProvider;
        this.index = i;
        this.second = obj;
        this.changedFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.action) {
            case 0:
                String label = (String) this.first;
                String value = (String) this.second;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                SocialUserDashboardViews.ViewsStatRow(this.index, label, value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                String label2 = (String) this.first;
                String value2 = (String) this.second;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                PostAnalyticsUiKt.postStatRow(this.index, label2, value2, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                PagerLazyLayoutItemProvider pagerLazyLayoutItemProvider = (PagerLazyLayoutItemProvider) this.first;
                int i = this.index;
                // Restarts the pager item with its captured key; bit 1 forces it to recompose.
                pagerLazyLayoutItemProvider.Item(i, this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Arguments are index, changedFlags, action, label, value; action must be 0 or 1, since any
     * other value sends the Strings to the pager branch, where the cast to
     * PagerLazyLayoutItemProvider throws ClassCastException.
     */
    public StringPairLambda(int i, int i2, int i3, String str, String str2) {
        this.action = i3;
        this.first = str;
        this.second = str2;
        this.index = i;
        this.changedFlags = i2;
    }
}
