package app.social.socket

/** State of the Socket.IO connection held by [SocialSocketManager]. */
enum class ConnectionState {
    Disconnected,
    Connecting,
    Connected,
}
