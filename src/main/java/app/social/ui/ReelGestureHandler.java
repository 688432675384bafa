/*
 * Installs a reel's tap gestures by calling detectTapGestures, whose handler slots in order are
 * double tap, long press, press and tap. Double tap goes to a ReelLikeHandler built from the reel,
 * onTap, playerPool and the playing, active and muted states. Long press goes to a
 * StateSetterLambda on isPausedState, and press to a PressGestureSuspend on isPausedState. Single
 * tap goes to a StateSetterLambda on isMutedState.
 */
package app.social.ui;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.media.LocalMediaStore;
import com.syterex.deshichain.SocialReels.domain.model.Reel;
import yb.a_2;

public final class ReelGestureHandler implements PointerInputEventHandler {

    public final Reel reel;
    public final a_2 onTap;
    public final LocalMediaStore playerPool;
    public final MutableState isPlayingState;
    public final MutableState isActiveState;
    public final MutableState isMutedState;
    public final MutableState isPausedState;

    public ReelGestureHandler(Reel reel, a_2 onTap, LocalMediaStore playerPool, MutableState isPlayingState, MutableState isActiveState, MutableState isMutedState, MutableState isPausedState) {
        this.reel = reel;
        this.onTap = onTap;
        this.playerPool = playerPool;
        this.isPlayingState = isPlayingState;
        this.isActiveState = isActiveState;
        this.isMutedState = isMutedState;
        this.isPausedState = isPausedState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, ob.c_2 continuation) {
        Object result = TapGestureDetectorKt.detectTapGestures(pointerInputScope, new ReelLikeHandler(reel, onTap, playerPool, isPlayingState, isActiveState, isMutedState, 0), new StateSetterLambda(isPausedState, 2), new PressGestureSuspend(isPausedState, null), new StateSetterLambda(isMutedState, 3), continuation);
        // A COROUTINE_SUSPENDED result is passed up unchanged so the gesture loop can resume
        // later. Any other result is replaced with kb.k0.a.
        return result == pb.a_2.COROUTINE_SUSPENDED ? result : kb.k0.a;
    }
}
