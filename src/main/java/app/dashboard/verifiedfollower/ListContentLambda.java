/*
 * Re-runs one of five dashboard chart composables with the same captured arguments each time
 * Compose invokes it with a Composer and an Int. The action field picks the chart: 0
 * ImpressionChart, 1 followerChart, 2 ReactionChart, 3 VerifiedChart, and any other value
 * ViewsChart. Every chart gets items, itemList, title and subtitle in that order, then the
 * composer and a changed-flags value derived from value.
 */
package app.dashboard.verifiedfollower;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    public final int action;
    public final ArrayList items;
    public final Object itemList;
    public final String subtitle;
    public final String title;
    public final int value;

    /**
     * Arguments arrive as items, itemList, title, subtitle, value, action, so the last int selects
     * the chart and the one before it holds the changed flags; swapping them picks a different
     * chart.
     */
    public ListContentLambda(ArrayList arrayList, List list, String str, String str2, int i, int i2) {
        this.action = i2;
        this.items = arrayList;
        // itemList is stored as Object, but only a List can come in here, so the List casts in
        // invoke hold.
        this.itemList = list;
        this.title = str;
        this.subtitle = str2;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.action) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ArrayList arrayList = this.items;
                List list = (List) this.itemList;
                String str = this.title;
                String str2 = this.subtitle;
                // The low bit is set before updateChangedFlags, so a captured value of 6 becomes 7
                // and a value of 7 stays 7.
                SocialUserDashboardEngagementKt.ImpressionChart(arrayList, list, str, str2, composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ArrayList arrayList2 = this.items;
                List list2 = (List) this.itemList;
                String str3 = this.title;
                String str4 = this.subtitle;
                FollowerDashboardKt.followerChart(arrayList2, list2, str3, str4, composer2, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                ArrayList arrayList3 = this.items;
                List list3 = (List) this.itemList;
                String str5 = this.title;
                String str6 = this.subtitle;
                ReactionsScreenKt.ReactionChart(arrayList3, list3, str5, str6, composer3, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                ArrayList arrayList4 = this.items;
                List list4 = (List) this.itemList;
                String str7 = this.title;
                String str8 = this.subtitle;
                SocialUserDashboardVerifiedFollowerKt.VerifiedChart(arrayList4, list4, str7, str8, composer4, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                ArrayList arrayList5 = this.items;
                List list5 = (List) this.itemList;
                String str9 = this.title;
                String str10 = this.subtitle;
                SocialUserDashboardViews.ViewsChart(arrayList5, list5, str9, str10, composer5, RecomposeScopeImplKt.updateChangedFlags(this.value | 1));
                return Unit.INSTANCE;
        }
    }
}
