/*
 * Keeps one Socket.IO connection tied to the access token stored in preferences, and reports its
 * status through connectionState and its failures through errorFlow. connect builds a socket that
 * sends the token as auth and attaches listeners that update those flows. refresh compares the
 * stored token with the one the socket was built from and redials when they differ. disconnect
 * pauses the socket but keeps it, while close discards both socket and token. These four methods
 * are synchronized on the manager, but the listeners write connectionState outside that lock.
 */
package app.social.socket

import android.util.Log

import io.socket.client.IO
import io.socket.client.Manager
import io.socket.client.Socket

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

import app.social.SocialAuthPrefs
import social.http.ServerSetting

class SocialSocketManager(val tokenManager: SocialAuthPrefs) {

    val connectionState = MutableStateFlow(ConnectionState.Disconnected)

    /**
     * tryEmit never suspends, so once eight messages wait for slow collectors, further errors are
     * dropped.
     */
    val errorFlow = MutableSharedFlow<String>(extraBufferCapacity = 8)

    var socket: Socket? = null
    /**
     * Holds the access token the current socket was built with, which lets connect and refresh
     * spot a changed token.
     */
    var token: String? = null

    /** Open the WebSocket using the current access token. No-op if already connected. */
    @Synchronized
    fun connect() {
        val access = tokenManager.prefs.getString("access_token", null)
        if (access.isNullOrBlank()) {
            Log.d("SocialSocket", "connect() skipped — no access token (signed out)")
            return
        }
        // Same token and an existing socket: the socket is reused and only redialled if it is
        // down, with no new listeners attached.
        if (socket != null && token == access) {
            if (socket?.connected() == true) return
            connectionState.value = ConnectionState.Connecting
            socket?.connect()
            return
        }

        // Tears down any socket built with an old token before its replacement is made, so two
        // sockets never share the flows.
        close()

        val options = IO.Options().apply {
            auth = mapOf("token" to access)
            reconnection = true
            reconnectionDelay = 1_000L
            // After a drop the client retries on its own, waiting from 1 s up to a 10 s ceiling
            // between attempts.
            reconnectionDelayMax = 10_000L

        }

        val newSocket = try {
            IO.socket(ServerSetting.socket("https://api.socialapp.example"), options)
        } catch (e: Exception) {
            Log.e("SocialSocket", "Failed to create socket", e)
            errorFlow.tryEmit(e.message ?: "Could not create socket")
            // On failure socket and token keep the null values that close gave them, so the next
            // connect starts afresh.
            return
        }

        newSocket.on(Socket.EVENT_CONNECT, SocketConnectListener(newSocket, this))

        newSocket.on(Socket.EVENT_DISCONNECT, SocketEventListener(this, 0))

        newSocket.on(Socket.EVENT_CONNECT_ERROR, SocketEventListener(this, 1))

        newSocket.io().on(Manager.EVENT_RECONNECT, ReconnectListener())

        socket = newSocket
        token = access
        connectionState.value = ConnectionState.Connecting
        newSocket.connect()
    }

    /** Disconnects the current socket, keeping it for a later reconnect. */
    @Synchronized
    fun disconnect() {
        Log.d("SocialSocket", "disconnect()")
        socket?.disconnect()
        connectionState.value = ConnectionState.Disconnected
    }

    /**
     * Re-evaluate the connection against the stored access token: a missing
     * token disconnects, a new token tears down and reconnects.
     */
    @Synchronized
    fun refresh() {
        val access = tokenManager.prefs.getString("access_token", null)
        if (access.isNullOrBlank()) {
            disconnect()
            return
        }
        // Nothing to do when the token is unchanged and the link is up; otherwise connect either
        // redials the kept socket or rebuilds it.
        if (access == token && socket?.connected() == true) return
        Log.d("SocialSocket", "token changed — redialling")
        connect()
    }

    @Synchronized
    fun close() {
        socket?.apply {
            // off() removes every listener first, so the old socket's disconnect cannot write to
            // connectionState.
            off()
            disconnect()
            close()
        }
        socket = null
        token = null
        connectionState.value = ConnectionState.Disconnected
    }
}
