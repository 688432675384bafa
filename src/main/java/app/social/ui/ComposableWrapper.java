/*
 * Adapts many composable calls to one Function2 that takes a Composer and an Integer, so one class
 * can serve as the content or restart lambda for each of them. A wrapper captures two values,
 * drawable and content, plus an int and a variant code. invoke casts the two captured values to
 * the types the chosen callee expects and then calls it. Variants 1 to 10 call Compose library
 * helpers and return their result; the other variants call app composables and return Unit.
 */
package app.social.ui;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;

import app.dashboard.verifiedfollower.DashboardStat;
import app.dashboard.verifiedfollower.SocialUserDashboardEngagementKt;
import app.dashboard.verifiedfollower.SocialUserDashboardKt;
import app.profile.social.ProfileReelsViewModel;
import app.reel.actions.ReelsViewModel;
import app.social.explore.SocialExploreComponents;
import app.social.explore.SocialExploreReelScreenKt;
import app.social.explore.SocialExploreSearchKt;
import app.social.navigation.SocialNavigationKt;
import socialnotification.SocialUserNotificationScreenKt;
import app.social.ui2.AccountCenterItem;
import app.social.ui2.HelpCenterScreens;
import app.social.ui2.HelpTopic;
import app.social.ui2.SettingItem;
import app.social.ui2.SettingSection;
import app.social.ui2.SocialAccountCenterKt;
import app.social.ui2.SocialSettingScreenKt;
import app.social.ui3.SocialProfileEditComponents;
import app.social.ui4.SocialHomeComponents;
import app.social.ui4.StoryItem;
import app.social.ui5.FollowersScreenKt;
import app.social.ui5.ProfileReelUi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import reel.actions.ReelViewModel;

import com.syterex.deshichain.SocialExplore.domain.model.SearchUser;
import com.syterex.deshichain.SocialHome.domain.model.Notification;
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowListEntry;
import com.syterex.deshichain.SocialUserProfile.domain.model.RelationshipStatus;
import com.syterex.deshichain.UserDashboard.domain.model.TopContent;

import java.util.Collection;
import java.util.List;

public final class ComposableWrapper implements Function2 {
    /**
     * Branch selector: 0 to 28 have their own cases, and any other value falls to the default,
     * which shows the profile reel comments sheet.
     */
    public final int variant;
    /**
     * Second captured value. Its runtime type must match what the selected branch casts it to, or
     * invoke throws ClassCastException.
     */
    public final Object content;
    /**
     * Changed bitmask for the app branches. In branches 1 to 10 this int is passed on in the
     * position that each callee's signature sets.
     */
    public final int changed;
    /**
     * First captured value. Whatever its name suggests, it holds whatever the branch needs first,
     * such as a Modifier, a List, a String or a Transition.
     */
    public final Object drawable;

    /**
     * Both constructors fill the same four fields and differ only in where the int sits among the
     * parameters; in this one it comes before the second captured value.
     */
    public ComposableWrapper(Object obj, int i, Object obj2, int i2) {
        this.variant = i2;
        this.drawable = obj;
        this.changed = i;
        this.content = obj2;
    }

    /**
     * Overload with the int after both captured values; callers use whichever matches their
     * argument order.
     */
    public ComposableWrapper(Object obj, Object obj2, int i, int i2) {
        this.variant = i2;
        this.drawable = obj;
        this.content = obj2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer arrives as obj and the caller's changed mask as obj2; a value of any other
        // type makes the casts throw.
        switch (this.variant) {
            // In the app branches the caller's mask is unboxed only to check its type and is then
            // dropped. The stored changed value with bit 0 set goes through updateChangedFlags and
            // is passed instead; for example, changed 4 becomes updateChangedFlags(5).
            case 0:
                ((Integer) obj2).intValue();
                String str5 = (String) this.drawable;
                ReelViewModel reelViewModel = (ReelViewModel) this.content;
                SocialReelScreenKt.reelCommentsSheetContent(str5, reelViewModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                // Library branches pass the caller's int on unchanged and return whatever the
                // callee returns, while the app branches return Unit.
                return Transition.a((Transition) this.drawable, this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                Modifier modifier = (Modifier) this.drawable;
                return CanvasKt.c(modifier, (Function1) this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ContextMenuScope.b((ContextMenuScope) this.drawable, (ContextMenuColors) this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return LazyLayoutItemContentFactoryKt.b((LazyLayoutItemProvider) this.drawable, this.changed, this.content, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return CompositionLocalKt.a((ProvidedValue) this.drawable, (Function2) this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return CompositionLocalKt.d((ProvidedValue[]) this.drawable, (Function2) this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return CompositionLocalKt.c((CompositionLocalContext) this.drawable, (Function2) this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ComposableLambdaImpl.o((ComposableLambdaImpl) this.drawable, this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableLambdaNImpl.a((Object[]) this.drawable, this.changed, (ComposableLambdaNImpl) this.content, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return LocalRetainedValuesStoreKt.a((RetainedValuesStore) this.drawable, (Function2) this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                ((Integer) obj2).intValue();
                // From here on, each branch casts its two values to the callee's parameter types.
                // A Function0 second value appears in branches 11, 12, 14, 16, 21, 22, 23, 27 and
                // 28.
                SocialAccountCenterKt.AccountCenterRow((AccountCenterItem) this.drawable, (Function0) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                ((Integer) obj2).intValue();
                HelpCenterScreens.HelpTopicRow((HelpTopic) this.drawable, (Function0) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                ((Integer) obj2).intValue();
                SocialSettingScreenKt.SettingSectionBlock((SettingSection) this.drawable, (Function1) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                ((Integer) obj2).intValue();
                SocialSettingScreenKt.SettingRow((SettingItem) this.drawable, (Function0) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                ((Integer) obj2).intValue();
                SocialProfileEditComponents.relationshipDropdownField((RelationshipStatus) this.drawable, (Function1) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                ((Integer) obj2).intValue();
                SocialUserDashboardEngagementKt.TopContentCard((TopContent) this.drawable, (Function0) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                ((Integer) obj2).intValue();
                // In branches 17 and 18 the Modifier is the second value, while branch 21 takes it
                // as the first, so a constructor call must place it to match.
                SocialUserDashboardKt.StatCard((DashboardStat) this.drawable, (Modifier) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 18:
                ((Integer) obj2).intValue();
                SocialUserDashboardKt.WeeklyProgressCard((List) this.drawable, (Modifier) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 19:
                ((Integer) obj2).intValue();
                // Branches 0, 19 and the default each take a String first and a view model second,
                // and each uses a different view model class.
                SocialExploreReelScreenKt.reelCommentsSheet((String) this.drawable, (ReelsViewModel) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 20:
                ((Integer) obj2).intValue();
                SocialExploreComponents.ExploreVideoGrid((List) this.drawable, (Function2) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 21:
                ((Integer) obj2).intValue();
                SocialExploreComponents.ExploreSearchBar((Modifier) this.drawable, (Function0) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 22:
                ((Integer) obj2).intValue();
                SocialExploreSearchKt.SearchUserRow((SearchUser) this.drawable, (Function0) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 23:
                ((Integer) obj2).intValue();
                SocialHomeComponents.storyAvatar((StoryItem) this.drawable, (Function0) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 24:
                ((Integer) obj2).intValue();
                android.support.v4.media.session.b_2.d((List) this.drawable, (Collection) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 25:
                ((Integer) obj2).intValue();
                ga.c0_2.d((SaveableStateHolder) this.drawable, (Function2) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 26:
                ((Integer) obj2).intValue();
                // Both captured values are Strings here, so swapping them at construction would
                // still compile and run but would pass them in the wrong order.
                SocialNavigationKt.DrawerStat((String) this.drawable, (String) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 27:
                ((Integer) obj2).intValue();
                SocialUserNotificationScreenKt.NotificationRow((Notification) this.drawable, (Function0) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 28:
                ((Integer) obj2).intValue();
                FollowersScreenKt.FollowListRow((FollowListEntry) this.drawable, (Function0) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Any variant above 28 or below 0 lands here and casts its values to String and
            // ProfileReelsViewModel.
            default:
                ((Integer) obj2).intValue();
                ProfileReelUi.profileReelCommentsSheet((String) this.drawable, (ProfileReelsViewModel) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
