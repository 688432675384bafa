/*
 * Shows a long toast and then navigates to sign-in with a new SocialNavTransitions(21) options
 * builder. classId picks the message: 0 account deleted, 1 account deactivated, any other id
 * password changed.
 */
package app.social.navigation;

import android.content.Context;
import android.widget.Toast;

import com.syterex.deshichain.SocialNavigation.SocialSignInRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.navigation.NavHostController;
import kotlin.jvm.functions.Function0;

public final class ToastNavAction implements Function0<Unit> {
    public final int classId;
    /**
     * Used only to build the toast; Toast.makeText needs a context and must run on a thread with a
     * Looper, such as the main thread.
     */
    public final Context context;
    public final NavHostController navigator;

    public ToastNavAction(Context context, NavHostController navController, int classId) {
        this.classId = classId;
        this.context = context;
        this.navigator = navController;
    }

    @Override
    public final Unit invoke() {
        switch (this.classId){
            case 0:

                // The toast is shown before navigate is called; the messages are fixed English
                // literals, not string resources.
                Toast.makeText(this.context,"Your account has been deleted",Toast.LENGTH_LONG).show();

        NavHostController navController = this.navigator;
        SocialSignInRoute socialSignInRoute = SocialSignInRoute.INSTANCE;
                Function1 companion = new SocialNavTransitions(21);
        navController.navigate(socialSignInRoute, companion);
        return Unit.INSTANCE;

            case 1:

                Toast.makeText(this.context,"Account has been deactivated",Toast.LENGTH_LONG).show();

        NavHostController navController2 = this.navigator;
        SocialSignInRoute socialSignInRoute2 = SocialSignInRoute.INSTANCE;
                Function1 composeAction = new SocialNavTransitions(21);
        navController2.navigate(socialSignInRoute2, composeAction);
        return Unit.INSTANCE;

    // Any id other than 0 or 1, for example 5, shows the password message.
    default:

        Toast.makeText(this.context,"Your password has been changed. Kindly log in again",Toast.LENGTH_LONG).show();

        NavHostController navController3 = this.navigator;
        SocialSignInRoute socialSignInRoute3 = SocialSignInRoute.INSTANCE;
                Function1 action = new SocialNavTransitions(21);

        navController3.navigate(socialSignInRoute3, action);
        return Unit.INSTANCE;
        }

    }
}
