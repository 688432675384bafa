/*
 * Picks the screen that follows authentication by classId, writing flags on a shared AppConfig
 * before navigating. Ids 0 and 1 set homeNavigated and open home; 2 sets authenticated, opens
 * home, then opens any pending route; 3 drops the pending route and opens sign-in; any other id
 * drops it and opens profile setup. Every navigate call given options here receives a new
 * SocialNavTransitions(21) builder.
 */
package app.social.navigation;

import com.syterex.deshichain.SocialNavigation.SocialHomeRoute;
import com.syterex.deshichain.SocialNavigation.SocialProfileSetupRoute;
import com.syterex.deshichain.SocialNavigation.SocialSignInRoute;

import app.social.AppConfig;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnAuthenticatedAction implements Function0<Unit> {
    public final int classId;
    /**
     * Mutable config shared with other code; this class writes homeNavigated, authenticated and
     * pendingRoute on it.
     */
    public final AppConfig state;
    public final NavHostController navigator;

    public OnAuthenticatedAction(int classId, AppConfig appConfig, NavHostController navController) {
        this.classId = classId;
        this.state = appConfig;
        this.navigator = navController;
    }

    @Override
    public final Unit invoke() {
        switch (this.classId){
            case 0:

        AppConfig appConfig = this.state;
        NavHostController navController = this.navigator;

        // Written before navigate is called, so anything that runs during navigation already sees
        // true.
        appConfig.homeNavigated = true;

        SocialHomeRoute socialHomeRoute = SocialHomeRoute.INSTANCE;
                Function1 startAction = new SocialNavTransitions(21);
        navController.navigate(socialHomeRoute, startAction);
        return Unit.INSTANCE;

            // Case 1 repeats case 0 exactly; neither touches pendingRoute, so a stored destination
            // is kept through them.
            case 1:


        AppConfig appConfig2 = this.state;
        NavHostController navController2 = this.navigator;

        appConfig2.homeNavigated = true;
                SocialHomeRoute socialHomeRoute2 = SocialHomeRoute.INSTANCE;
                Function1 action = new SocialNavTransitions(21);
                navController2.navigate(socialHomeRoute2, action);
                return Unit.INSTANCE;

            case 2:

                AppConfig appConfig3 = this.state;
                NavHostController navController3 = this.navigator;

                appConfig3.authenticated = true;
                SocialHomeRoute socialHomeRoute3 = SocialHomeRoute.INSTANCE;
                Function1 action2 = new SocialNavTransitions(21);
                navController3.navigate(socialHomeRoute3, action2);
                // consume the pending destination and open it on top of home
                Route pendingRoute = appConfig3.pendingRoute;
                // The field is cleared before the null check, so a second invoke with id 2 finds
                // null and only opens home again.
                appConfig3.pendingRoute = null;
                if (pendingRoute != null) {
                    navController3.navigate(RouteMapper.INSTANCE.toDestination(pendingRoute));
                }
                return Unit.INSTANCE;
            case 3:

                AppConfig appConfig4 = this.state;
                NavHostController navController4 = this.navigator;

                // Clearing it here means a later id 2 call will not open a destination that was
                // stored before sign-in was shown.
                appConfig4.pendingRoute = null;

                SocialSignInRoute socialSignInRoute = SocialSignInRoute.INSTANCE;
                Function1 action3 = new SocialNavTransitions(21);
                navController4.navigate(socialSignInRoute, action3);
                return Unit.INSTANCE;

            default:
                AppConfig appConfig5 = this.state;
                NavHostController navController5 = this.navigator;

                appConfig5.pendingRoute = null;

                SocialProfileSetupRoute socialProfileSetupRoute = SocialProfileSetupRoute.INSTANCE;
                Function1 compose = new SocialNavTransitions(21);
                navController5.navigate(socialProfileSetupRoute, compose);
                return Unit.INSTANCE;
        }


    }
}
