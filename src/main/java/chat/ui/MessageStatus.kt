package chat.ui

/** Read receipt of a chat's last message: NONE shows no tick, SENT one, READ two. */
enum class MessageStatus {
    NONE,
    SENT,
    READ,
}
