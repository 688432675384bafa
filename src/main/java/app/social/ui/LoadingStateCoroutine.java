/*
 * Two one-step coroutine bodies share one class and are told apart by classId, which each
 * constructor fixes. Id 0 reports to a callback whether either the current boolean state or a
 * fixed flag is true. Id 1 asks the sign-in view model to load recommendations when the flag is
 * set and the current result is not a success. invoke builds a copy through create and runs
 * invokeSuspend once with Unit, and neither branch suspends.
 */
package app.social.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.TextStyle;

import app.auth.signin.SocialAuthViewModel;
import app.social.ui4.SocialHomeComponents;

import com.syterex.deshichain.SocialSignIn.domain.model.SocialRecommendationsResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScope;

public final class LoadingStateCoroutine extends SuspendLambda implements Function2 {
    public final int classId;
    /**
     * Holds a Function1 for id 0 or a SocialAuthViewModel for id 1. Each branch casts it according
     * to classId, so the stored type and the id must match.
     */
    public final Object $hasUnread;
    /**
     * The fixed flag: id 0 combines it with the state by OR, and id 1 uses it as the gate for
     * loading.
     */
    public final boolean $hasUnread$inlined;
    /**
     * A MutableState of Boolean for id 0, or a State of SocialRecommendationsResult for id 1. It
     * is read when the body runs, not when the instance is built.
     */
    public final State $recsState;

    /**
     * The two constructors list their parameters in different orders, but each stores the same
     * roles in the same fields.
     */
    public LoadingStateCoroutine(Function1 oneArgCallback, boolean z, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.classId = 0;
        this.$hasUnread = oneArgCallback;
        this.$hasUnread$inlined = z;
        this.$recsState = mutableState;
    }

    public LoadingStateCoroutine(boolean z, SocialAuthViewModel viewModel, State state, Continuation continuation) {
        super(2, continuation);
        this.classId = 1;
        this.$hasUnread$inlined = z;
        this.$hasUnread = viewModel;
        this.$recsState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Rebuilds the instance with the same captured values and the new continuation, using the
        // constructor that sets the matching classId.
        switch (this.classId) {
            case 0:
                Object obj2 = this.$hasUnread;
                return new LoadingStateCoroutine((Function1) obj2, this.$hasUnread$inlined, (MutableState) this.$recsState, continuation2);
            default:
                Object obj3 = this.$hasUnread;
                return new LoadingStateCoroutine(this.$hasUnread$inlined, (SocialAuthViewModel) obj3, this.$recsState, continuation2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        // The value returned by invokeSuspend is dropped and Unit is returned, which holds because
        // neither branch suspends.
        switch (i) {
            case 0:
                LoadingStateCoroutine loadingStateCoroutine = (LoadingStateCoroutine) create(coroutineScope, continuation2);
                Unit unit = Unit.INSTANCE;
                loadingStateCoroutine.invokeSuspend(unit);
                return unit;
            default:
                LoadingStateCoroutine loadingStateCoroutine2 = (LoadingStateCoroutine) create(coroutineScope, continuation2);
                Unit unit2 = Unit.INSTANCE;
                loadingStateCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.$hasUnread;
        State state = this.$recsState;
        boolean z = this.$hasUnread$inlined;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                Function1 oneArgCallback = (Function1) obj2;
                MutableState mutableState = (MutableState) state;
                Regex regexPattern = SocialReelScreenKt.hashtagOrUrlPattern;
                // The state value is unboxed, so it must be a non-null Boolean. For example, state
                // false with the flag true passes true to the callback, and both false pass false.
                oneArgCallback.invoke(Boolean.valueOf(((Boolean) mutableState.getValue()).booleanValue() || z));
                return unit;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // With the flag false nothing happens. A null state value fails the instanceof
                // test, so it also leads to loadRecommendations.
                if (z) {
                    TextStyle textStyle = SocialHomeComponents.BodyTextStyle;
                    Object value = state.getValue();
                    // Only load recommendations when none were loaded successfully yet
                    if (!(((SocialRecommendationsResult) value) instanceof SocialRecommendationsResult.Success)) {
                            ((SocialAuthViewModel) obj2).loadRecommendations();
                    }
                }
                return unit;
        }
    }
}
