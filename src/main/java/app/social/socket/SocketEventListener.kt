/*
 * Handles the disconnect event (kind 0) and the connect-error event (any other kind) for
 * SocialSocketManager. Both mark the connection Disconnected, and errors also send their message
 * to errorFlow.
 */
package app.social.socket

import android.util.Log

import io.socket.emitter.Emitter

class SocketEventListener(private val owner: SocialSocketManager, private val kind: Int) :
    Emitter.Listener {
    override fun call(vararg args: Any?) {
        when (kind) {
            0 -> {
                Log.d("SocialSocket", "disconnected: ${args.firstOrNull()}")
                owner.connectionState.value = ConnectionState.Disconnected
            }

            else -> {
                // The first event argument becomes the message; with no argument, or a null one,
                // "unknown" is sent.
                val msg = args.firstOrNull()?.toString() ?: "unknown"
                Log.e("SocialSocket", "connect_error: $msg")
                owner.connectionState.value = ConnectionState.Disconnected
                owner.errorFlow.tryEmit(msg)
            }
        }
    }
}
