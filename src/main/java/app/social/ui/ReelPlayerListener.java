package app.social.ui;

import android.util.Log;

import androidx.compose.runtime.MutableState;

import app.util.StringFormatter;
import g2.m0;
import p2.e0_2;

/**
 * Player listener that logs under the "ReelDebug" tag and sets firstFrameState to true in i().
 */
public final class ReelPlayerListener implements m0 {
    public final MutableState firstFrameState;
    public final String url;
    public final e0_2 player;

    public ReelPlayerListener(String url, e0_2 player, MutableState firstFrameState) {
        this.url = url;
        this.player = player;
        this.firstFrameState = firstFrameState;
    }

    @Override
    public final void F(boolean isPlaying) {
        // The player's identity hash lets log lines be told apart when reels share a url, or when
        // one player serves several urls.
        StringBuilder message = StringFormatter.newBuilder("IS-PLAYING    url=...", this.url, "  player=@", System.identityHashCode(this.player), "  isPlaying=");
        message.append(isPlaying);
        Log.d("ReelDebug", message.toString());
    }

    @Override
    public final void c(int state) {
        String stateName;
        // Codes 1 to 4 map to IDLE, BUFFERING, READY and ENDED. Any other code, including 0 or a
        // negative, goes through the UNKNOWN( ) wrapper instead of being dropped.
        if (state == 1) {
            stateName = "IDLE";
        } else if (state == 2) {
            stateName = "BUFFERING";
        } else if (state == 3) {
            stateName = "READY";
        } else if (state != 4) {
            stateName = StringFormatter.surround(state, "UNKNOWN(", ")");
        } else {
            stateName = "ENDED";
        }
        e0_2 player = this.player;
        StringBuilder message = StringFormatter.newBuilder("STATE-CHANGE  url=...", this.url, "  player=@", System.identityHashCode(player), "  newState=");
        message.append(stateName);
        message.append("  playWhenReady=");
        message.append(player.D());
        Log.d("ReelDebug", message.toString());
    }

    @Override
    public final void i() {
        StringBuilder message = new StringBuilder("FIRST-FRAME   url=...");
        message.append(this.url);
        message.append("  player=@");
        e0_2 player = this.player;
        message.append(System.identityHashCode(player));
        Log.d("ReelDebug", message.toString());
        // Set after logging and never reset in this class. Once set, readers of the state see it
        // stay true for as long as this listener is used.
        this.firstFrameState.setValue(Boolean.TRUE);
    }
}
