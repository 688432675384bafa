/*
 * Holds every argument of SocialReelScreenKt.reelPage so Compose can call it again with a new
 * composer, then returns Unit. It has a single behavior and no kind switch.
 */
package app.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syterex.deshichain.SocialReels.data.player.ReelPlayerPool;
import com.syterex.deshichain.SocialReels.domain.model.Reel;
import com.syterex.deshichain.SocialReels.domain.model.ReelSpeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that re-invokes the reel page with its captured arguments.
 */
public final class ReelScreenLambda implements Function2 {

    public final Reel reel;
    public final boolean isActive;
    public final boolean isMuted;
    public final boolean isVisible;
    public final ReelSpeed speed;
    public final ReelPlayerPool pool;
    /**
     * onAction1 to onAction9 keep the constructor's callbacks in order, from onLike to onRetry,
     * and go back to reelPage in that same order, so their positions must stay aligned with its
     * parameters.
     */
    public final Function0 onAction1;
    public final Function0 onAction2;
    public final Function0 onAction3;
    public final Function0 onAction4;
    public final Function0 onAction5;
    public final Function0 onAction6;
    public final Function0 onAction7;
    public final Function0 onAction8;
    public final Function0 onAction9;
    public final boolean isLooping;
    /**
     * Three changed masks: flags gets bit 0 and updateChangedFlags, flags2 only
     * updateChangedFlags, and flags3 is passed as is.
     */
    public final int flags;
    public final int flags2;
    public final int flags3;

    public ReelScreenLambda(Reel reel, boolean isActive, boolean isMuted, boolean isVisible,
                    ReelSpeed speed, ReelPlayerPool pool, Function0 onLike, Function0 onComment,
                    Function0 onShare, Function0 onRepost, Function0 onBookmark,
                    Function0 onDoubleTapLike, Function0 onProfileClick, Function0 onDetails,
                    Function0 onRetry, boolean isLooping, int flags, int flags2, int flags3) {
        this.reel = reel;
        this.isActive = isActive;
        this.isMuted = isMuted;
        this.isVisible = isVisible;
        this.speed = speed;
        this.pool = pool;
        this.onAction1 = onLike;
        this.onAction2 = onComment;
        this.onAction3 = onShare;
        this.onAction4 = onRepost;
        this.onAction5 = onBookmark;
        this.onAction6 = onDoubleTapLike;
        this.onAction7 = onProfileClick;
        this.onAction8 = onDetails;
        this.onAction9 = onRetry;
        this.isLooping = isLooping;
        this.flags = flags;
        this.flags2 = flags2;
        this.flags3 = flags3;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        // A stored flags of 2 becomes 3 here, setting the force bit; the caller's int argument is
        // ignored.
        int i = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // Arguments follow the constructor's order, with isLooping placed after the nine callbacks
        // and before the composer.
        SocialReelScreenKt.reelPage(reel, isActive, isMuted, isVisible, speed, pool,
                onAction1, onAction2, onAction3, onAction4, onAction5, onAction6, onAction7, onAction8, onAction9,
                isLooping, composer, i, RecomposeScopeImplKt.updateChangedFlags(flags2), flags3);
        return Unit.INSTANCE;
    }
}
