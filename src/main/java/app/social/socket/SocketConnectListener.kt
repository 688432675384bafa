package app.social.socket

import android.util.Log

import io.socket.client.Socket
import io.socket.emitter.Emitter

/** Handles [Socket.EVENT_CONNECT] for [socket]: marks the owner as connected. */
class SocketConnectListener(private val socket: Socket, private val owner: SocialSocketManager) :
    Emitter.Listener {
    override fun call(vararg args: Any?) {
        Log.d("SocialSocket", "connected: ${socket.id()}")
        owner.connectionState.value = ConnectionState.Connected
    }
}
