package app.social.navigation;

import android.content.Context;
import android.widget.Toast;

import com.syterex.deshichain.SocialNavigation.SocialSignInRoute;

import kb.k0;
import q4.j0;
import yb.a_2;

/**
 * Shows a long toast and then goes to sign-in. classId 0 is account deletion, 1 is deactivation,
 * and any other value is a password change.
 */
public final class ToastNavAction implements a_2 {
    public final int classId;
    public final Context context;
    public final j0 navigator;

    public ToastNavAction(Context context, j0 navController, int classId) {
        this.classId = classId;
        this.context = context;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.classId){
            case 0:

                // The toast is shown before the navigation call, using the context held by this
                // action.
                Toast.makeText(this.context,"Your account has been deleted",Toast.LENGTH_LONG).show();

        j0 navController = this.navigator;
        SocialSignInRoute socialSignInRoute = SocialSignInRoute.INSTANCE;
                MainActivityCompanion companion = new MainActivityCompanion(15);
        navController.d(socialSignInRoute, companion);
        return k0.a;

            case 1:

                Toast.makeText(this.context,"Account has been deactivated",Toast.LENGTH_LONG).show();

        j0 navController2 = this.navigator;
        SocialSignInRoute socialSignInRoute2 = SocialSignInRoute.INSTANCE;
                // Each branch passes a different argument object to d along with the sign-in
                // route.
                MainActivityCompanion composeAction = new MainActivityCompanion(12);
        navController2.d(socialSignInRoute2, composeAction);
        return k0.a;

    default:

        Toast.makeText(this.context,"Your password has been changed. Kindly log in again",Toast.LENGTH_LONG).show();

        j0 navController3 = this.navigator;
        SocialSignInRoute socialSignInRoute3 = SocialSignInRoute.INSTANCE;
                // The default branch passes ComposeDividerUtils rather than MainActivityCompanion.
                ComposeDividerUtils action = new ComposeDividerUtils(25);

        navController3.d(socialSignInRoute3, action);
        return k0.a;
        }

    }
}
