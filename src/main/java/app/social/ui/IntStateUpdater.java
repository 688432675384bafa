/*
 * Maps an integer argument to a value computed from it and the current int in a Compose
 * MutableIntState, or stores the argument into that state. The state is read at each call, not
 * captured, so a write through id 4 on the same state changes what the reading ids return next.
 */
package app.social.ui;

import androidx.compose.runtime.MutableIntState;

import app.ads.IndexMath;
import app.social.explore.SocialExploreReelScreenKt;
import app.social.ui5.ProfileReelUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

/**
 * One-argument function on an int state, chosen by classId. Ids 0, 2 and 5 call isAdSlot, 1, 3
 * and the default call itemIndex, and only id 4 writes the state.
 */
public final class IntStateUpdater implements Function1 {
    /**
     * Fixed at construction. Ids outside 0 to 5 act like ids 1 and 3.
     */
    public final int classId;
    public final MutableIntState $reportTargetId$delegate;

    public IntStateUpdater(MutableIntState mutableIntState, int i) {
        this.classId = i;
        this.$reportTargetId$delegate = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        // The argument is unboxed before the switch, so every id needs an Integer. A null argument
        // throws a NullPointerException, and any other type throws a ClassCastException.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                // Reading the static pattern field initializes its owning class if needed. The
                // value read does not affect the result.
                Regex regexPattern = SocialReelScreenKt.hashtagOrUrlPattern;
                return IndexMath.isAdSlot(intValue, this.$reportTargetId$delegate.getIntValue());
            case 1:
                Regex regexPattern2 = SocialReelScreenKt.hashtagOrUrlPattern;
                return IndexMath.itemIndex(intValue, this.$reportTargetId$delegate.getIntValue());
            case 2:
                Regex regexPattern3 = SocialExploreReelScreenKt.urlPattern;
                return IndexMath.isAdSlot(intValue, this.$reportTargetId$delegate.getIntValue());
            case 3:
                Regex regexPattern4 = SocialExploreReelScreenKt.urlPattern;
                return IndexMath.itemIndex(intValue, this.$reportTargetId$delegate.getIntValue());
            case 4:
                // Returns Unit rather than a computed value, so callers of this id use it only for
                // the write.
                this.$reportTargetId$delegate.setIntValue(intValue);
                return Unit.INSTANCE;
            case 5:
                Regex regexPattern5 = ProfileReelUi.urlOrHashtagPattern;
                return IndexMath.isAdSlot(intValue, this.$reportTargetId$delegate.getIntValue());
            default:
                Regex regexPattern6 = ProfileReelUi.urlOrHashtagPattern;
                return IndexMath.itemIndex(intValue, this.$reportTargetId$delegate.getIntValue());
        }
    }
}
