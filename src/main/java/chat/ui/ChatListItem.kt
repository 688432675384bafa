/*
 * Holds the display data for one chat row in a list. Every field except id and name has a default,
 * so a row can be built from those two alone.
 */
package chat.ui

/**
 * The avatar ring and read receipt are flags for how the row is drawn, and unreadCount defaults to
 * zero.
 */
data class ChatListItem(
    val id: String,
    val name: String,
    val avatarUrl: String = "https://plus.unsplash.com/premium_photo-1683121366070-5ceb7e007a97?q=80&w=1740&auto=format&fit=crop&ixlib=rb-4.1.0&ixid=M3wxMjA3fDB8MHxwaG90by1wYWdlfHx8fGVufDB8fHx8fA%3D%3D",
    val isVerified: Boolean = false,
    val nameBadgeCount: String? = null,
    val lastMessage: String = "That mining Strategy is fire",
    val time: String = "2min",
    val isPinned: Boolean = false,
    val unreadCount: Int = 0,
    val readReceipt: MessageStatus = MessageStatus.NONE,
    val showAvatarRing: Boolean = false,
)
