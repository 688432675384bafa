/*
 * Runs a one-shot coroutine body that writes false into a shared Compose MutableState of Boolean
 * unless the captured toggle is true. Each instance carries a variant code, the toggle and the
 * state. create copies those into a new instance bound to a fresh continuation, invoke builds that
 * copy and runs its body once, and invokeSuspend performs the write. The body never suspends, so
 * the whole effect finishes inside the first invoke.
 */
package app.social.ui;

import androidx.compose.runtime.MutableState;

import app.social.explore.SocialExploreComponents;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScope;

/**
 * Arity 2 is passed to SuspendLambda because invoke receives the CoroutineScope and the
 * continuation. The variant field only picks the switch branch in each method.
 */
public final class BooleanResetCoroutine extends SuspendLambda implements Function2 {
    /**
     * Branch selector: 0, 1 and 2 have their own cases, and any other value, including a negative
     * one, falls to the default case, which create turns into 3.
     */
    public final int variant;
    public final boolean toggle;
    public final MutableState flagState;

    /**
     * Parameter order is toggle, state, continuation, variant; create depends on this order when
     * it builds copies.
     */
    public BooleanResetCoroutine(boolean z, MutableState mutableState, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.toggle = z;
        this.flagState = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Every branch forwards the same toggle and state, so a copy behaves as the original. For
        // example, variant 7 yields a copy with variant 3, which still reaches the default branch.
        switch (this.variant) {
            case 0:
                return new BooleanResetCoroutine(this.toggle, this.flagState, continuation, 0);
            case 1:
                return new BooleanResetCoroutine(this.toggle, this.flagState, continuation, 1);
            case 2:
                return new BooleanResetCoroutine(this.toggle, this.flagState, continuation, 2);
            default:
                return new BooleanResetCoroutine(this.toggle, this.flagState, continuation, 3);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not otherwise used. invokeSuspend runs with Unit as a
        // successful resume value and its return value is dropped, so every branch returns Unit.
        switch (this.variant) {
            case 0:
                BooleanResetCoroutine booleanResetCoroutine = (BooleanResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                booleanResetCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                BooleanResetCoroutine booleanResetCoroutine2 = (BooleanResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                booleanResetCoroutine2.invokeSuspend(unit2);
                return unit2;
            case 2:
                BooleanResetCoroutine booleanResetCoroutine3 = (BooleanResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                booleanResetCoroutine3.invokeSuspend(unit3);
                return unit3;
            default:
                BooleanResetCoroutine booleanResetCoroutine4 = (BooleanResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit4 = Unit.INSTANCE;
                booleanResetCoroutine4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.flagState;
        boolean z = this.toggle;
        switch (i) {
            case 0:
                // throwOnFailure rethrows the exception when the resume value is a failed Result,
                // so a failure never reaches the state write.
                ResultKt.throwOnFailure(obj);
                // Example: with toggle false and flagState holding true, one run leaves it holding
                // false; with toggle true, the state keeps whatever value it held.
                if (!z) {
                    Regex regexPattern = SocialReelScreenKt.hashtagOrUrlPattern;
                    mutableState.setValue(Boolean.FALSE);
                }
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                if (!z) {
                    Regex regexPattern2 = SocialReelScreenKt.hashtagOrUrlPattern;
                    mutableState.setValue(Boolean.FALSE);
                }
                return unit;
            case 2:
                ResultKt.throwOnFailure(obj);
                if (!z) {
                    int i2 = SocialExploreComponents.zeroIndex;
                    mutableState.setValue(Boolean.FALSE);
                }
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                if (!z) {
                    int i3 = SocialExploreComponents.zeroIndex;
                    mutableState.setValue(Boolean.FALSE);
                }
                return unit;
        }
    }
}
