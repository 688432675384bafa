/*
 * Factory for a fixed set of values chosen by the kind number given at construction, building or
 * fetching the value anew on each invoke. Kinds 0 and 1 return a new list scroll state, and 2 and
 * 3 force a class to initialize and return Unit. Kind 4 returns a JSON media type or null, kinds 5
 * to 28 each return one route serializer, and any other value returns the personal details route
 * serializer.
 */
package app.social.ui4;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.text.TextStyle;

import com.syterex.deshichain.SocialNavigation.SocialAccountCenterRoute;
import com.syterex.deshichain.SocialNavigation.SocialAccountDeletionRoute;
import com.syterex.deshichain.SocialNavigation.SocialChatRoute;
import com.syterex.deshichain.SocialNavigation.SocialContactInformationRoute;
import com.syterex.deshichain.SocialNavigation.SocialCreatePostOptionRoute;
import com.syterex.deshichain.SocialNavigation.SocialCreateStoryRoute;
import com.syterex.deshichain.SocialNavigation.SocialCreateThoughtPostScreenRoute;
import com.syterex.deshichain.SocialNavigation.SocialDashboardEngagementRoute;
import com.syterex.deshichain.SocialNavigation.SocialDashboardFollowersRoute;
import com.syterex.deshichain.SocialNavigation.SocialDashboardReactionsRoute;
import com.syterex.deshichain.SocialNavigation.SocialDashboardRoute;
import com.syterex.deshichain.SocialNavigation.SocialDashboardVerifiedFollowersRoute;
import com.syterex.deshichain.SocialNavigation.SocialDashboardViewsRoute;
import com.syterex.deshichain.SocialNavigation.SocialDeactivateDurationRoute;
import com.syterex.deshichain.SocialNavigation.SocialDeactivationRoute;
import com.syterex.deshichain.SocialNavigation.SocialExploreRoute;
import com.syterex.deshichain.SocialNavigation.SocialExploreSearchRoute;
import com.syterex.deshichain.SocialNavigation.SocialForgotPasswordRoute;
import com.syterex.deshichain.SocialNavigation.SocialHelpCenterRoute;
import com.syterex.deshichain.SocialNavigation.SocialHomeRoute;
import com.syterex.deshichain.SocialNavigation.SocialNotificationRoute;
import com.syterex.deshichain.SocialNavigation.SocialPasswordAndSecurityRoute;
import com.syterex.deshichain.SocialNavigation.SocialPasswordChangeOtpRoute;
import com.syterex.deshichain.SocialNavigation.SocialPasswordChangeRoute;
import com.syterex.deshichain.SocialNavigation.SocialPersonalDetailsRoute;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import okhttp3.MediaType;

public final class RouteProvider implements Function0 {
    public final int kind;

    public RouteProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MediaType type = null;
        switch (i) {
            case 0:
                // Both list-state kinds start at first visible item 0 with a scroll offset of 0.
                return new LazyListState(0, 0);
            case 1:
                return new LazyListState(0, 0);
            case 2:
                // The local is unused; reading the static field forces SocialHomeComponents to
                // initialize, and then Unit is returned.
                TextStyle textStyle = SocialHomeComponents.BodyTextStyle;
                return unit;
            case 3:
                // Same pattern as kind 2, but here it forces StoryScreenKt to initialize.
                List reactionIcons = StoryScreenKt.reactionIcons;
                return unit;
            case 4:
                try {
                    // Parses a JSON content type with a UTF-8 charset using OkHttp's MediaType.
                    type = MediaType.Companion.get("application/json; charset=utf-8");
                    return type;
                } catch (Throwable unused) {
                    return type;
                }
            case 5:
                // Kinds 5 to 28 follow the alphabetical order of the route class names, starting
                // with the account center route at 5 and ending with the password change route at
                // 28.
                return SocialAccountCenterRoute.createSerializer();
            case 6:
                return SocialAccountDeletionRoute.createSerializer();
            case 7:
                return SocialChatRoute.createSerializer();
            case 8:
                return SocialContactInformationRoute.createSerializer();
            case 9:
                return SocialCreatePostOptionRoute.createSerializer();
            case 10:
                return SocialCreateStoryRoute.createSerializer();
            case 11:
                return SocialCreateThoughtPostScreenRoute.createSerializer();
            case 12:
                return SocialDashboardEngagementRoute.createSerializer();
            case 13:
                return SocialDashboardFollowersRoute.createSerializer();
            case 14:
                return SocialDashboardReactionsRoute.createSerializer();
            case 15:
                return SocialDashboardRoute.createSerializer();
            case 16:
                return SocialDashboardVerifiedFollowersRoute.createSerializer();
            case 17:
                return SocialDashboardViewsRoute.createSerializer();
            case 18:
                return SocialDeactivateDurationRoute.createSerializer();
            case 19:
                return SocialDeactivationRoute.createSerializer();
            case 20:
                return SocialExploreRoute.createSerializer();
            case 21:
                return SocialExploreSearchRoute.createSerializer();
            case 22:
                return SocialForgotPasswordRoute.createSerializer();
            case 23:
                return SocialHelpCenterRoute.createSerializer();
            case 24:
                return SocialHomeRoute.createSerializer();
            case 25:
                return SocialNotificationRoute.createSerializer();
            case 26:
                return SocialPasswordAndSecurityRoute.createSerializer();
            case 27:
                return SocialPasswordChangeOtpRoute.createSerializer();
            case 28:
                return SocialPasswordChangeRoute.createSerializer();
            // Any kind not listed falls through to here, including negatives and values above 28;
            // for example, kind 29 and kind -1 both yield the personal details serializer.
            default:
                return SocialPersonalDetailsRoute.createSerializer();
        }
    }
}
