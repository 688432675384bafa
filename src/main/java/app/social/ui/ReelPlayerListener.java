/*
 * Logs an ExoPlayer's events for one url under the ReelDebug tag and records the first rendered
 * frame. Every log line carries the player's identityHashCode, so lines from the same player can
 * be matched across its callbacks. Only onRenderedFirstFrame changes state: it sets
 * firstFrameState to TRUE, and this listener never sets it back.
 */
package app.social.ui;

import android.util.Log;

import androidx.compose.runtime.MutableState;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class ReelPlayerListener implements Player.Listener {
    public final MutableState firstFrameState;
    public final String url;
    public final ExoPlayer player;

    public ReelPlayerListener(String url, ExoPlayer player, MutableState firstFrameState) {
        this.url = url;
        this.player = player;
        this.firstFrameState = firstFrameState;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        StringBuilder message = new StringBuilder("IS-PLAYING    url=...").append(this.url).append("  player=@").append(System.identityHashCode(this.player)).append("  isPlaying=");
        message.append(isPlaying);
        Log.d("ReelDebug", message.toString());
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        String stateName;
        // A code other than the four player states, including 0 or a negative, goes through the
        // UNKNOWN( ) wrapper instead of being dropped.
        if (state == Player.STATE_IDLE) {
            stateName = "IDLE";
        } else if (state == Player.STATE_BUFFERING) {
            stateName = "BUFFERING";
        } else if (state == Player.STATE_READY) {
            stateName = "READY";
        } else if (state != Player.STATE_ENDED) {
            stateName = "UNKNOWN(" + state + ")";
        } else {
            stateName = "ENDED";
        }
        // The STATE-CHANGE line also reads getPlayWhenReady() at the moment of the change. For
        // example, READY with false means the player is loaded but not playing.
        ExoPlayer player = this.player;
        StringBuilder message = new StringBuilder("STATE-CHANGE  url=...").append(this.url).append("  player=@").append(System.identityHashCode(player)).append("  newState=");
        message.append(stateName);
        message.append("  playWhenReady=");
        message.append(player.getPlayWhenReady());
        Log.d("ReelDebug", message.toString());
    }

    @Override
    public final void onRenderedFirstFrame() {
        StringBuilder message = new StringBuilder("FIRST-FRAME   url=...");
        message.append(this.url);
        message.append("  player=@");
        ExoPlayer player = this.player;
        message.append(System.identityHashCode(player));
        Log.d("ReelDebug", message.toString());
        // Runs on each first-frame callback; a later first frame sets the same TRUE value again.
        this.firstFrameState.setValue(Boolean.TRUE);
    }
}
