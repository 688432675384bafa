/*
 * Story entry data; name and avatarUrl have no defaults, other fields do.
 */
package app.social.ui4

data class StoryItem(val name: String, val avatarUrl: String?, val ringUrl: String? = null, val isOwn: Boolean = false, val authorId: String? = null, val hasUnseen: Boolean = false)
