/*
 * Closes a menu held in a Compose MutableState and then navigates: classId 0 opens the dashboard
 * route, and any other id opens settings.
 */
package app.social.navigation;

import androidx.compose.runtime.MutableState;

import com.syterex.deshichain.SocialNavigation.SocialDashboardRoute;
import com.syterex.deshichain.SocialNavigation.SocialSettingRoute;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MenuNavAction implements Function0<Unit> {
    public final int classId;
    public final NavHostController navigator;
    /**
     * Only written here, never read; each invoke sets it to FALSE before navigating, so the flag
     * is cleared on the settings path too.
     */
    public final MutableState<Boolean> menuOpen;

    public MenuNavAction(NavHostController navController, MutableState<Boolean> mutableState, int classId) {
        this.classId = classId;
        this.navigator = navController;
        this.menuOpen = mutableState;
    }

    @Override
    public final Unit invoke() {
        switch (this.classId){
            case 0:

                this.menuOpen.setValue(Boolean.FALSE);

                NavHostController navController = this.navigator;
                SocialDashboardRoute socialDashboardRoute = SocialDashboardRoute.INSTANCE;
                navController.navigate(socialDashboardRoute);
                return Unit.INSTANCE;

            default:

                this.menuOpen.setValue(Boolean.FALSE);

                NavHostController navController2 = this.navigator;
                SocialSettingRoute socialSettingRoute = SocialSettingRoute.INSTANCE;
                navController2.navigate(socialSettingRoute);
                // The settings branch breaks to the shared return below instead of returning
                // inside the case; both paths return Unit.INSTANCE.
                break;

        }
                return Unit.INSTANCE;
    }
}
