/*
 * Collects a flow of Boolean values and, for each one, copies the current value of a separate
 * Boolean state into an int state, as 5 for true and 0 for false. The emitted value is only
 * type-checked; the target comes from conditionState. The method never suspends and returns Unit
 * at once.
 */
package app.social.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;

import app.social.explore.SocialExploreReelScreenKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.social.ui5.ProfileReelUi;

/**
 * Flow collector that sets the progress state to 5 while the observed
 * boolean state is true, and to 0 otherwise.
 */
public final class ProgressStateCollector implements FlowCollector {

    /**
     * Picks which branch runs; each branch sets progressState the same way.
     */
    public final int kind;
    /**
     * Must hold a Boolean, since each branch casts its value.
     */
    public final State conditionState;
    public final MutableIntState progressState;

    public ProgressStateCollector(State state, MutableIntState mutableIntState, int kind) {
        this.kind = kind;
        this.conditionState = state;
        this.progressState = mutableIntState;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        switch (kind) {
            case 0: {
                ((Boolean) obj).getClass();
                hc.r_2 hashtagPattern = SocialReelScreenKt.hashtagOrUrlPattern;
                // True gives 5 and false gives 0; conditionState is read at emit time, so a flow
                // item of false still yields 5 when the state is true.
                int targetProgress = (Boolean) conditionState.getValue() ? 5 : 0;
                MutableIntState mutableIntState = progressState;
                // Writes only on change, so repeated items with the same result leave the state
                // untouched.
                if (mutableIntState.getIntValue() != targetProgress) {
                    mutableIntState.setIntValue(targetProgress);
                }
                return Unit.INSTANCE;
            }

            case 1: {
                ((Boolean) obj).getClass();
                hc.r_2 urlOrHashtagPattern = SocialExploreReelScreenKt.urlPattern;
                int targetProgress2 = (Boolean) conditionState.getValue() ? 5 : 0;
                MutableIntState mutableIntState2 = progressState;
                if (mutableIntState2.getIntValue() != targetProgress2) {
                    mutableIntState2.setIntValue(targetProgress2);
                }
                return Unit.INSTANCE;
            }

            default: {
                ((Boolean) obj).getClass();
                hc.r_2 urlOrHashtagPattern2 = ProfileReelUi.urlOrHashtagPattern;
                int targetProgress3 = (Boolean) conditionState.getValue() ? 5 : 0;
                MutableIntState mutableIntState3 = progressState;
                if (mutableIntState3.getIntValue() != targetProgress3) {
                    mutableIntState3.setIntValue(targetProgress3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
