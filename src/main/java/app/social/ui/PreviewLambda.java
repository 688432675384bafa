/*
 * Wraps a call to one of twenty composables that take only a composer and a changed mask, so
 * Compose can call it again later. kind, fixed at construction, selects the target: 0 to 18 each
 * name one composable, and every other value falls to the default. Every branch sets bit 0 of the
 * stored flags, passes them through updateChangedFlags, ignores the caller's int and returns Unit.
 */
package app.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import chat.ui.SocialChatScreenKt;
import app.dashboard.verifiedfollower.FollowerDashboardKt;
import app.dashboard.verifiedfollower.ReactionsScreenKt;
import app.dashboard.verifiedfollower.SocialUserDashboardEngagementKt;
import app.dashboard.verifiedfollower.SocialUserDashboardKt;
import app.dashboard.verifiedfollower.SocialUserDashboardVerifiedFollowerKt;
import app.dashboard.verifiedfollower.SocialUserDashboardViews;
import app.social.explore.SocialExploreComponents;
import app.social.explore.SocialExploreSearchKt;
import app.social.ui4.SocialHomeComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.social.ui2.LegalDocScreens;
import app.social.ui5.SocialOtherUserProfileScreenKt;
import app.ui.postdetail.DetailPostScreenKt;

/**
 * Composable lambda that re-invokes one of several parameterless composables, chosen by kind.
 */
public final class PreviewLambda implements Function2 {
    public final int kind;

    /**
     * Changed mask recorded when the lambda was built; each call reuses it with bit 0 set.
     */
    public final int flags;

    /**
     * The first argument is the mask and the second the kind, so swapping them selects a different
     * composable; for example PreviewLambda(0, 9) calls chatTopBar with mask 0 turned into 1
     * before updateChangedFlags.
     */
    public PreviewLambda(int i, int kind) {
        this.kind = kind;
        this.flags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Cases 0 and 1 reach the reel screen, 2 the legal document skeleton, 3 to 8 the dashboard
        // icons and skeleton, 9 to 11 the chat screen, 12 to 17 the explore and home skeletons,
        // and 18 the profile loading row.
        switch (this.kind) {
            case 0:
                // Each case repeats this step: a stored mask of 0 becomes 1, forcing the call,
                // before updateChangedFlags.
                SocialReelScreenKt.reelCommentSkeletonRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 1:
                SocialReelScreenKt.reelSheetHandle(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 2:
                LegalDocScreens.LegalDocSkeleton(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 3:
                SocialUserDashboardEngagementKt.InfoIcon(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 4:
                FollowerDashboardKt.followerInfoIcon(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 5:
                SocialUserDashboardKt.DashboardOverviewSkeleton(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 6:
                ReactionsScreenKt.ReactionInfoIcon(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 7:
                SocialUserDashboardVerifiedFollowerKt.VerifiedInfoIcon(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 8:
                SocialUserDashboardViews.ViewsInfoIcon(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 9:
                SocialChatScreenKt.chatTopBar(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 10:
                SocialChatScreenKt.chatFilterRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 11:
                SocialChatScreenKt.chatSearchBar(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 12:
                SocialExploreComponents.FeedPostCardSkeleton(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 13:
                SocialExploreSearchKt.RecentSearchSkeleton(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 14:
                SocialExploreSearchKt.SearchResultSkeleton(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 15:
                SocialHomeComponents.storiesRowSkeleton(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 16:
                SocialHomeComponents.feedPostCardSkeleton(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 17:
                SocialHomeComponents.feedSkeleton(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 18:
                SocialOtherUserProfileScreenKt.LoadingRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            // Catches 19 and also any negative or larger kind, so an out-of-range kind still
            // renders the detail comment skeleton instead of failing.
            default:
                DetailPostScreenKt.DetailCommentSkeletonItem(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        // Returns Unit whichever branch ran, since Function2 needs a result.
        return Unit.INSTANCE;
    }
}
