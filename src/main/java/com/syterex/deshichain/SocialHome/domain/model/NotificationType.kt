/*
 * Turns notification kind strings into an enum and marks which kinds concern a post.
 */
package com.syterex.deshichain.SocialHome.domain.model

enum class NotificationType {
    FOLLOW, REACTION, COMMENT, REPOST, VIEW, OTHER;

    /**
     * FOLLOW, VIEW and OTHER are not post-related.
     */
    val isPostRelated: Boolean
        get() = this == REACTION || this == COMMENT || this == REPOST

    companion object {
        /**
         * Matching is exact and case-sensitive; null or any unlisted string yields OTHER.
         */
        fun from(s: String?): NotificationType = when (s) {
            "follow" -> FOLLOW
            "reaction" -> REACTION
            "comment" -> COMMENT
            "repost" -> REPOST
            "view" -> VIEW
            else -> OTHER
        }
    }
}
