package app.social.navigation;

import com.syterex.deshichain.SocialNavigation.SocialHomeRoute;
import com.syterex.deshichain.SocialNavigation.SocialProfileSetupRoute;
import com.syterex.deshichain.SocialNavigation.SocialSignInRoute;

import app.social.AppConfig;
import kb.k0;
import q4.j0;
import q4.p_2;
import yb.a_2;

/**
 * classId 0 and 1 mark home as navigated and open home. 2 marks the user authenticated, opens
 * home, then opens any pending target. 3 and above drop the pending target.
 */
public final class OnAuthenticatedAction implements a_2 {
    public final int classId;
    public final AppConfig state;
    public final j0 navigator;

    public OnAuthenticatedAction(int classId, AppConfig appConfig, j0 navController) {
        this.classId = classId;
        this.state = appConfig;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.classId){
            case 0:

        AppConfig appConfig = this.state;
        j0 navController = this.navigator;

        // The flag is set before the navigation call.
        appConfig.homeNavigated = true;

        SocialHomeRoute socialHomeRoute = SocialHomeRoute.INSTANCE;
                MainActivityCompanion startAction = new MainActivityCompanion(10);
        navController.d(socialHomeRoute, startAction);
        return k0.a;

            case 1:


        AppConfig appConfig2 = this.state;
        j0 navController2 = this.navigator;

        appConfig2.homeNavigated = true;
                SocialHomeRoute socialHomeRoute2 = SocialHomeRoute.INSTANCE;
                ComposeDividerUtils action = new ComposeDividerUtils(24);
                navController2.d(socialHomeRoute2, action);
                return k0.a;

            case 2:

                AppConfig appConfig3 = this.state;
                j0 navController3 = this.navigator;

                appConfig3.authenticated = true;
                SocialHomeRoute socialHomeRoute3 = SocialHomeRoute.INSTANCE;
                MainActivityCompanion action2 = new MainActivityCompanion(7);
                navController3.d(socialHomeRoute3,action2);
                // consume the pending destination and open it on top of home
                CropTransform cropTransform = appConfig3.pendingTarget;
                // The target is cleared before it is opened, so a second call never opens it
                // again.
                appConfig3.pendingTarget = null;
                if (cropTransform != null) {
                    // This is pushed only after the home navigation call.
                    p_2.e(navController3, CropSource.toRoute(cropTransform));
                }
                return k0.a;
            case 3:

                AppConfig appConfig4 = this.state;
                j0 navController4 = this.navigator;

                // A pending target is thrown away when the flow leads to sign-in or profile setup
                // instead of home.
                appConfig4.pendingTarget = null;

                SocialSignInRoute socialSignInRoute = SocialSignInRoute.INSTANCE;
                MainActivityCompanion action3 = new MainActivityCompanion(11);
                navController4.d(socialSignInRoute, action3);
                return k0.a;

            // Covers every id above 3 as well as negatives.
            default:
                AppConfig appConfig5 = this.state;
                j0 navController5 = this.navigator;

                appConfig5.pendingTarget = null;

                SocialProfileSetupRoute socialProfileSetupRoute = SocialProfileSetupRoute.INSTANCE;
                MainActivityCompanion compose = new MainActivityCompanion(13);
                navController5.d(socialProfileSetupRoute, compose);
                return k0.a;
        }


    }
}
