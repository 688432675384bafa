/*
 * Supplies the two AndroidView callbacks for showing a pooled ExoPlayer: one instance inflates the
 * player view, and another binds the player to it on each update. The role of an instance is
 * picked by constructor argument order, and invoke casts its single argument to Context or
 * PlayerView to match. Every call writes a ReelDebug log line with the url and the player's
 * identity hash.
 */
package app.social.ui

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.syterex.deshichain.R

// AndroidView callbacks for a pooled ExoPlayer.
//
// • code 0 (factory) — inflates the PlayerView; the player is not set here.
// • code 1 (update)  — calls setPlayer() only when the view holds another
//                      player, then re-seeks to the current position if the
//                      player is already ready.
class ReelPlayerViewBinder private constructor(
    val code: Int,
    val player: ExoPlayer,
    val url: String,
) : Function1<Any?, Any?> {
    /**
     * Player first and url second builds the update callback (code 1).
     */
    constructor(player: ExoPlayer, url: String) : this(1, player, url)

    /**
     * Url first and player second builds the factory callback (code 0). Both constructors take the
     * same two types, so swapping the arguments swaps the role.
     */
    constructor(url: String, player: ExoPlayer) : this(0, player, url)

    override fun invoke(p1: Any?): Any? {
        when (code) {
            0 -> {
                val context = p1 as Context
                val identityHashCode = System.identityHashCode(player)
                Log.d("ReelDebug", "VIEW-FACTORY  url=..." + url + "  player=@" + identityHashCode)
                val view: View = LayoutInflater.from(context)
                    .inflate(R.layout.reel_player_view, null)
                return view as PlayerView
            }
            else -> {
                val view = p1 as PlayerView
                val viewPlayer: Player? = view.player
                // Reference identity, not equality, decides whether to rebind. When the view
                // already holds this exact player, nothing is changed.
                val sameRef = viewPlayer === player
                val identityHashCode = System.identityHashCode(player)
                val viewIdentityHashCode = System.identityHashCode(view.player)
                val state = player.playbackState
                Log.d(
                    "ReelDebug",
                    "VIEW-UPDATE   url=..." + url + "  player=@" + identityHashCode + "  viewPlayer=@" +
                        viewIdentityHashCode + "  sameRef=" + sameRef + "  state=" + state
                )
                if (!sameRef) {
                    view.player = player
                    // Only a newly attached player that is already READY is seeked to its own
                    // current position. A player in any other state is attached without a seek.
                    if (player.playbackState == Player.STATE_READY) {
                        Log.d("ReelDebug", "SEEK-FLUSH    url=..." + url + "  pos=" + player.currentPosition)
                        player.seekTo(player.currentPosition)
                    }
                }
                return Unit
            }
        }
    }
}
