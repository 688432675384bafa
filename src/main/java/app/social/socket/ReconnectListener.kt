package app.social.socket

import android.util.Log

import io.socket.emitter.Emitter

/** Handles the manager's reconnect event; the socket's own connect event then sets the state. */
class ReconnectListener : Emitter.Listener {
    override fun call(vararg args: Any?) {
        Log.d("SocialSocket", "reconnected after ${args.firstOrNull()} attempt(s)")
    }
}
