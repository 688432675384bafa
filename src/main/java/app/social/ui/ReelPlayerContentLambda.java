/*
 * Holds captured arguments for a later call from Compose with a composer and an int. The second
 * constructor takes a kind of 0 to 2, and all three branches re-call
 * SocialReelScreenKt.reelVideoPlayer the same way. The first constructor fixes kind 3, which
 * forwards its values to SwitchKt.a and returns that result. Shared slots hold different types per
 * kind, and invoke casts them back.
 */
package app.social.ui;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.syterex.deshichain.SocialReels.data.player.ReelPlayerPool;
import com.syterex.deshichain.SocialReels.domain.model.ReelSpeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that re-invokes the reel video player (kinds 0-2) or
 * forwards to the material3 switch implementation (kind 3).
 */
public final class ReelPlayerContentLambda implements Function2 {

    public final int kind;
    public final Modifier modifier;
    /**
     * firstFlag and secondFlag hold checked and enabled for kind 3, and the two player booleans
     * for kinds 0 to 2.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * Kinds 0 to 2 store two Strings, the speed and the pool; kind 3 stores the colors, thumb,
     * interaction source and shape.
     */
    public final Object slotA, slotB, slotC, slotD;
    /**
     * Changed mask captured at construction.
     */
    public final int changed;

    public ReelPlayerContentLambda(Modifier modifier, boolean checked, boolean enabled, SwitchColors colors,
                                   Function2 thumb, InteractionSource iSrc, Shape shape, int changed) {
        this.kind = 3;
        this.modifier = modifier;
        this.firstFlag = checked;
        this.secondFlag = enabled;
        this.slotA = colors;
        this.slotB = thumb;
        this.slotC = iSrc;
        this.slotD = shape;
        this.changed = changed;
    }

    /**
     * kind must be 0, 1 or 2, since any other value sends these Strings into the default branch's
     * SwitchColors cast.
     */
    public ReelPlayerContentLambda(String first, String second, boolean firstFlag, boolean secondFlag,
                                   ReelSpeed speed, ReelPlayerPool pool, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.slotA = first;
        this.slotB = second;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.slotC = speed;
        this.slotD = pool;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                String first = (String) slotA, second = (String) slotB;
                ReelSpeed speed = (ReelSpeed) slotC;
                ReelPlayerPool pool = (ReelPlayerPool) slotD;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // ORs in bit 0 of the changed mask so the player call is forced; for example a
                // stored 4 becomes 5 before updateChangedFlags. The caller's int is not used.
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SocialReelScreenKt.reelVideoPlayer(first, second, firstFlag, secondFlag, speed, pool, modifier, composer, i);
                return Unit.INSTANCE;
            }
            case 1: {
                String first = (String) slotA, second = (String) slotB;
                ReelSpeed speed = (ReelSpeed) slotC;
                ReelPlayerPool pool = (ReelPlayerPool) slotD;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SocialReelScreenKt.reelVideoPlayer(first, second, firstFlag, secondFlag, speed, pool, modifier, composer, i);
                return Unit.INSTANCE;
            }
            case 2: {
                String first = (String) slotA, second = (String) slotB;
                ReelSpeed speed = (ReelSpeed) slotC;
                ReelPlayerPool pool = (ReelPlayerPool) slotD;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SocialReelScreenKt.reelVideoPlayer(first, second, firstFlag, secondFlag, speed, pool, modifier, composer, i);
                return Unit.INSTANCE;
            }
            // Kind 3 and any other value outside 0 to 2 reach here.
            default: {
                SwitchColors colors = (SwitchColors) slotA;
                Function2 thumb = (Function2) slotB;
                InteractionSource iSrc = (InteractionSource) slotC;
                Shape shape = (Shape) slotD;
                Composer composer = (Composer) arg1;
                int r = (Integer) arg2;
                // Here changed is passed unchanged and the caller's int goes through as r, with no
                // bit 0 step.
                return SwitchKt.a(modifier, firstFlag, secondFlag, colors, thumb, iSrc, shape, changed, composer, r);
            }
        }
    }
}
