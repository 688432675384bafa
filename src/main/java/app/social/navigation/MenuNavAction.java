package app.social.navigation;

import androidx.compose.runtime.MutableState;

import com.syterex.deshichain.SocialNavigation.SocialDashboardRoute;
import com.syterex.deshichain.SocialNavigation.SocialSettingRoute;

import kb.k0;
import q4.j0;
import q4.p_2;
import yb.a_2;

/**
 * classId 0 opens the dashboard and any other value opens settings. Both branches close the menu
 * first.
 */
public final class MenuNavAction implements a_2 {
    public final int classId;
    public final j0 navigator;
    public final MutableState<Boolean> menuOpen;

    public MenuNavAction(j0 navController, MutableState<Boolean> mutableState, int classId) {
        this.classId = classId;
        this.navigator = navController;
        this.menuOpen = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId){
            case 0:

                // The menu state is set to false before the navigation call, in both branches.
                this.menuOpen.setValue(Boolean.FALSE);

                j0 navController = this.navigator;
                SocialDashboardRoute socialDashboardRoute = SocialDashboardRoute.INSTANCE;
                p_2.e(navController, socialDashboardRoute);
                return k0.a;

            default:

                this.menuOpen.setValue(Boolean.FALSE);

                j0 navController2 = this.navigator;
                SocialSettingRoute socialSettingRoute = SocialSettingRoute.INSTANCE;
                p_2.e(navController2, socialSettingRoute);
                // The break leads to the shared return below.
                break;

        }
                return k0.a;
    }
}
