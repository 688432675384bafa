/*
 * Cleanup run when a Compose disposable effect leaves. It detaches the ReelPlayerListener from the
 * ExoPlayer, sets playWhenReady to false, clears the shared MutableState to null, logs a RELEASE
 * line and hands the key back through ReelPlayerPool.release.
 */
package app.social.ui;

import android.util.Log;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import com.syterex.deshichain.SocialReels.data.player.ReelPlayerPool;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerDisposable implements DisposableEffectResult {
    public final ExoPlayer player;
    public final ReelPlayerListener listener;
    public final String url;
    public final ReelPlayerPool playerPool;
    public final String playerKey;
    public final MutableState playerState;

    public PlayerDisposable(ExoPlayer player, ReelPlayerListener listener, String url, ReelPlayerPool playerPool, String playerKey, MutableState playerState) {
        this.player = player;
        this.listener = listener;
        this.url = url;
        this.playerPool = playerPool;
        this.playerKey = playerKey;
        this.playerState = playerState;
    }

    @Override
    public final void dispose() {
        ExoPlayer current = this.player;
        current.removeListener(this.listener);
        current.setPlayWhenReady(false);
        // Null tells readers of playerState that no player is attached any more. release() comes
        // last, after every use of the player in this method.
        this.playerState.setValue(null);
        int identityHashCode = System.identityHashCode(current);
        Log.d("ReelDebug", "RELEASE       url=..." + this.url + "  player=@" + identityHashCode);
        this.playerPool.release(this.playerKey);
    }
}
