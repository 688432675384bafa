/*
 * Content lambda for the sign-in screen. When Compose decides the group must run, it draws
 * SocialSignInContent with the captured modifier, view model, four actions and two result
 * callbacks, surrounded by optional trace events. Otherwise it skips the whole group.
 */
package app.auth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.auth.signin.SocialAuthViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SignInScreenContent implements Function2 {
    public final Modifier modifier;
    public final SocialAuthViewModel viewModel;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function1 onSuccess;
    public final Function1 onError;

    public SignInScreenContent(Modifier modifier, SocialAuthViewModel viewModel,
                               Function0 first, Function0 second, Function0 third, Function0 fourth,
                               Function1 success, Function1 error) {
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.firstAction = first;
        this.secondAction = second;
        this.thirdAction = third;
        this.fourthAction = fourth;
        this.onSuccess = success;
        this.onError = error;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int intValue = ((Number) arg2).intValue();
        // The low two bits of the incoming flags decide skipping. With 2 (binary 10) the first
        // argument is false and bit 0 is clear, so Compose may skip. With 3 or 0 the first
        // argument is true and the body runs.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1935444096, intValue, -1, "com.example.sampleapp.SocialSignIn.SocialSignInScreen.<anonymous> (SocialSignInScreen.kt:99)");
            }
            // Passes 0 as the changed flags rather than forwarding intValue.
            SocialSignInScreenKt.SocialSignInContent(modifier, viewModel, firstAction, secondAction, thirdAction, fourthAction, onSuccess, onError, composer, 0);
            // Closes the trace section opened above only when tracing is active, so start and end
            // stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
