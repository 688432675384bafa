/*
 * Coroutine body that reacts once to the current sign-in result. A success hands the stored user
 * to onSuccess, an error shows its message in a long Toast, and any other result does nothing.
 * Both states are read at the moment the body runs, so each run acts on one snapshot and does not
 * see later changes.
 */
package app.auth.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.syterex.deshichain.SocialSignIn.domain.model.SocialAuthResult;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AuthResultEffect extends SuspendLambda implements Function2 {
    public final Function1<? super SocialAuthUser, Unit> onSuccess;
    public final Context context;
    public final State<? extends SocialAuthResult> authState;
    /**
     * Read only in the success branch, at the moment the result is checked, and passed to
     * onSuccess as it stands.
     */
    public final MutableState<SocialAuthUser> userState;

    public AuthResultEffect(Function1<? super SocialAuthUser, Unit> onSuccess, Context context, State<? extends SocialAuthResult> authState, MutableState<SocialAuthUser> userState, Continuation continuation) {
        super(2, continuation);
        this.onSuccess = onSuccess;
        this.context = context;
        this.authState = authState;
        this.userState = userState;
    }

    /**
     * Makes a new instance bound to the continuation, carrying over all four captured values.
     */
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new AuthResultEffect(this.onSuccess, this.context, this.authState, this.userState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AuthResultEffect) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List termItems = RegisterScreenComponents.termItems;
        SocialAuthResult result = this.authState.getValue();
        // Only the Success and Error subtypes are acted on; any other subtype falls through both
        // checks and the body just returns Unit.
        if (result instanceof SocialAuthResult.Success) {
            SocialAuthUser user = this.userState.getValue();
            this.onSuccess.invoke(user);
        } else if (result instanceof SocialAuthResult.Error) {
            Toast.makeText(this.context, ((SocialAuthResult.Error) result).getMessage(), Toast.LENGTH_LONG).show();
        }
        return Unit.INSTANCE;
    }
}
