/*
 * Restart function for the sign-in screen. It keeps every argument of the original call and, when
 * invoked with a Composer, re-runs either the full SocialSignInScreen (kind 0) or only
 * SocialSignInContent (any other kind) with them. Both branches pass the same eight values and
 * differ only in the target composable.
 */
package app.auth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.auth.signin.SocialAuthViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SignInScreenWrapper implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final SocialAuthViewModel viewModel;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function1 onSuccess;
    public final Function1 onError;
    /**
     * Changed flags from the first call; on each re-run bit 0 is ORed in and the result goes
     * through updateChangedFlags.
     */
    public final int changed;

    /**
     * Kind is the last argument and changed the one before it; every other value is passed
     * straight back to the target composable in the same order.
     */
    public SignInScreenWrapper(Modifier modifier, SocialAuthViewModel viewModel,
                               Function0 first, Function0 second, Function0 third, Function0 fourth,
                               Function1 success, Function1 error,
                               int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.firstAction = first;
        this.secondAction = second;
        this.thirdAction = third;
        this.fourthAction = fourth;
        this.onSuccess = success;
        this.onError = error;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                Composer c = (Composer) arg1;
                ((Number) arg2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SocialSignInScreenKt.SocialSignInScreen(modifier, viewModel, firstAction, secondAction, thirdAction, fourthAction, onSuccess, onError, c, updateChangedFlags);
                return Unit.INSTANCE;
            // Any kind other than 0, for example 1 or 7, redraws only the content and not the
            // outer screen.
            default:
                Composer c2 = (Composer) arg1;
                ((Number) arg2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SocialSignInScreenKt.SocialSignInContent(modifier, viewModel, firstAction, secondAction, thirdAction, fourthAction, onSuccess, onError, c2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
