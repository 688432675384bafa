package app.social.navigation;

import com.syterex.deshichain.SocialNavigation.SocialAccountCenterRoute;
import com.syterex.deshichain.SocialNavigation.SocialCreatePostOptionRoute;
import com.syterex.deshichain.SocialNavigation.SocialCreateStoryRoute;
import com.syterex.deshichain.SocialNavigation.SocialCreateThoughtPostScreenRoute;
import com.syterex.deshichain.SocialNavigation.SocialDashboardEngagementRoute;
import com.syterex.deshichain.SocialNavigation.SocialDashboardFollowersRoute;
import com.syterex.deshichain.SocialNavigation.SocialDashboardReactionsRoute;
import com.syterex.deshichain.SocialNavigation.SocialDashboardVerifiedFollowersRoute;
import com.syterex.deshichain.SocialNavigation.SocialDashboardViewsRoute;
import com.syterex.deshichain.SocialNavigation.SocialHelpCenterRoute;
import com.syterex.deshichain.SocialNavigation.SocialNotificationRoute;
import com.syterex.deshichain.SocialNavigation.SocialPasswordAndSecurityRoute;
import com.syterex.deshichain.SocialNavigation.SocialProfileEditScreenRoute;
import com.syterex.deshichain.SocialNavigation.SocialRecordReelRoute;
import com.syterex.deshichain.SocialNavigation.SocialSignInRoute;

import kb.k0;
import q4.j0;
import q4.p_2;
import yb.a_2;

/**
 * One action per classId. Ids 0, 2, 8 to 14, 18 to 21, 24 and 28 call navigator.f(); the others
 * open a fixed route.
 */
public final class DashboardNavAction implements a_2 {
    public final int classId;
    public final j0 navigator;

    public DashboardNavAction(j0 navController, int classId) {
        this.classId = classId;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {

        switch (this.classId){
            case 0:


        this.navigator.f();
        return k0.a;

    case 1:

        // Sign-in goes through d with an extra ComposeDividerUtils argument, unlike the p_2.e
        // routes.
        j0 navController = this.navigator;
        SocialSignInRoute socialSignInRoute = SocialSignInRoute.INSTANCE;
                ComposeDividerUtils composeAction = new ComposeDividerUtils(21);
        navController.d(socialSignInRoute, composeAction);
        return k0.a;

    case 2:

        this.navigator.f();
        return k0.a;

    case 3:

        // Ids 3 to 7 open views, engagement, reactions, followers and verified followers. This is
        // the same order as FlagUpdateCoroutine ids 0 to 4.
        j0 navController2 = this.navigator;
        SocialDashboardViewsRoute socialDashboardViewsRoute = SocialDashboardViewsRoute.INSTANCE;
        p_2.e(navController2, socialDashboardViewsRoute);
        return k0.a;

    case 4:

        j0 navController3 = this.navigator;
        SocialDashboardEngagementRoute socialDashboardEngagementRoute = SocialDashboardEngagementRoute.INSTANCE;
        p_2.e(navController3, socialDashboardEngagementRoute);
        return k0.a;

    case 5:

        j0 navController4 = this.navigator;
        SocialDashboardReactionsRoute socialDashboardReactionsRoute = SocialDashboardReactionsRoute.INSTANCE;
        p_2.e(navController4, socialDashboardReactionsRoute);
        return k0.a;

    case 6:

        j0 navController5 = this.navigator;
        SocialDashboardFollowersRoute socialDashboardFollowersRoute = SocialDashboardFollowersRoute.INSTANCE;
        p_2.e(navController5, socialDashboardFollowersRoute);
        return k0.a;

    case 7:

        j0 navController6 = this.navigator;
        SocialDashboardVerifiedFollowersRoute socialDashboardVerifiedFollowersRoute = SocialDashboardVerifiedFollowersRoute.INSTANCE;
        p_2.e(navController6, socialDashboardVerifiedFollowersRoute);
        return k0.a;

    case 8:

        this.navigator.f();
        return k0.a;

    case 9:

        this.navigator.f();
        return k0.a;

    case 10:

        this.navigator.f();
        return k0.a;

    case 11:

        this.navigator.f();
        return k0.a;

    case 12:

        this.navigator.f();
        return k0.a;

    case 13:

        this.navigator.f();
        return k0.a;

    case 14:

        this.navigator.f();
        return k0.a;

    case 15:

        j0 navController7 = this.navigator;
        // Ids 15, 16 and 17 open create post option, notifications and create story.
        SocialCreatePostOptionRoute socialCreatePostOptionRoute = SocialCreatePostOptionRoute.INSTANCE;
        p_2.e(navController7, socialCreatePostOptionRoute);
        return k0.a;

    case 16:

        j0 navController8 = this.navigator;
        SocialNotificationRoute socialNotificationRoute = SocialNotificationRoute.INSTANCE;
        p_2.e(navController8, socialNotificationRoute);
        return k0.a;

    case 17:

        j0 navController9 = this.navigator;
        SocialCreateStoryRoute socialCreateStoryRoute = SocialCreateStoryRoute.INSTANCE;
        p_2.e(navController9, socialCreateStoryRoute);
        return k0.a;

    case 18:

        this.navigator.f();
        return k0.a;

    case 19:

        this.navigator.f();
        return k0.a;

    case 20:

        this.navigator.f();
        return k0.a;

    case 21:

        this.navigator.f();
        return k0.a;

    case 22:

        j0 navController10 = this.navigator;
        // Ids 22 and 23 open the thought post and reel recording screens.
        SocialCreateThoughtPostScreenRoute socialCreateThoughtPostScreenRoute = SocialCreateThoughtPostScreenRoute.INSTANCE;
        p_2.e(navController10, socialCreateThoughtPostScreenRoute);
        return k0.a;

    case 23:

        j0 navController11 = this.navigator;
        SocialRecordReelRoute socialRecordReelRoute = SocialRecordReelRoute.INSTANCE;
        p_2.e(navController11, socialRecordReelRoute);
        return k0.a;

    case 24:

        this.navigator.f();
        return k0.a;

    case 25:

        j0 navController12 = this.navigator;
        // Ids 25 to 27 open account center, password and security, and help center.
        SocialAccountCenterRoute socialAccountCenterRoute = SocialAccountCenterRoute.INSTANCE;
        p_2.e(navController12, socialAccountCenterRoute);
        return k0.a;

    case 26:

        j0 navController13 = this.navigator;
        SocialPasswordAndSecurityRoute socialPasswordAndSecurityRoute = SocialPasswordAndSecurityRoute.INSTANCE;
        p_2.e(navController13, socialPasswordAndSecurityRoute);
        return k0.a;

    case 27:

        j0 navController14 = this.navigator;
        SocialHelpCenterRoute socialHelpCenterRoute = SocialHelpCenterRoute.INSTANCE;
        p_2.e(navController14, socialHelpCenterRoute);
        return k0.a;

    case 28:

        this.navigator.f();
        return k0.a;
            default:


        // Every id above 28 and every negative id opens profile edit. A new id needs its own case,
        // or it ends up here.
        j0 navController15 = this.navigator;
        SocialProfileEditScreenRoute socialProfileEditScreenRoute = SocialProfileEditScreenRoute.INSTANCE;
        p_2.e(navController15, socialProfileEditScreenRoute);
        return k0.a;
        }

    }
}
