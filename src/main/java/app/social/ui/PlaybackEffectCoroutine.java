/*
 * Runs one pass of a player effect. It logs the url, both flags and the player's E() and D()
 * readings under the ReelDebug tag. It then calls S(true) on the player when isActive and
 * shouldPlay are both true, and S(false) otherwise. In the true case, an E() reading of 1 first
 * adds a RE-PREPARE log line and an L() call. invoke() builds a fresh instance through create()
 * and runs its invokeSuspend() directly. invokeSuspend() has no suspension point, so the whole
 * effect completes inside that call.
 */
package app.social.ui;

import android.util.Log;

import androidx.media3.exoplayer.ExoPlayer;

import app.coroutine.context.c_2;
import p2.e0_2;
import qb.i_2;
import yb.e_2;

public final class PlaybackEffectCoroutine extends i_2 implements e_2 {
    public final String url;
    public final boolean isActive;
    public final boolean shouldPlay;
    public final ExoPlayer player;

    public PlaybackEffectCoroutine(String url, boolean isActive, boolean shouldPlay, ExoPlayer player, c_2 continuation) {
        super(2, continuation);
        this.url = url;
        this.isActive = isActive;
        this.shouldPlay = shouldPlay;
        this.player = player;
    }

    @Override
    public final c_2 create(Object value, c_2 continuation) {
        // Copies all four captured values and takes only the new continuation, so the copy behaves
        // the same as this instance.
        return new PlaybackEffectCoroutine(this.url, this.isActive, this.shouldPlay, this.player, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        kb.k0 unit = kb.k0.a;
        ((PlaybackEffectCoroutine) create((kc.c0_2) scope, (c_2) continuation)).invokeSuspend(unit);
        // The effect has no result of its own; kb.k0.a is returned once invokeSuspend() has
        // finished.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pb.a_2 coroutineSingletons = pb.a_2.COROUTINE_SUSPENDED;
        zc.b_2.S(result);
        ExoPlayer exoPlayer = this.player;
        int state = ((e0_2) exoPlayer).E();
        boolean playWhenReady = ((e0_2) exoPlayer).D();
        StringBuilder message = new StringBuilder("PLAY-EFFECT   url=...");
        message.append(this.url);
        message.append("  isActive=");
        message.append(this.isActive);
        message.append("  shouldPlay=");
        message.append(this.shouldPlay);
        message.append("  state=");
        message.append(state);
        message.append("  playWhenReady=");
        message.append(playWhenReady);
        Log.d("ReelDebug", message.toString());
        if (this.isActive && this.shouldPlay) {
            // An idle player has to be prepared again before it can play.
            if (((e0_2) this.player).E() == 1) {
                StringBuilder rePrepareMessage = new StringBuilder("RE-PREPARE    url=...");
                rePrepareMessage.append(this.url);
                rePrepareMessage.append("  player=@");
                // identityHashCode ties this line to the other ReelDebug lines for the same
                // player, which print it in the same @ form.
                rePrepareMessage.append(System.identityHashCode(this.player));
                Log.d("ReelDebug", rePrepareMessage.toString());
                ((e0_2) this.player).L();
            }
            ((e0_2) this.player).S(true);
        } else {
            ((e0_2) this.player).S(false);
        }
        return kb.k0.a;
    }
}
