/*
 * Maps a post type string onto a fixed set of kinds and flags the video case.
 */
package com.syterex.deshichain.SocialHome.domain.model

enum class NotificationPostType {
    TEXT, IMAGE, VIDEO, OTHER;

    val isVideo: Boolean get() = this == VIDEO

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or an unlisted string such as "Video"
         * yields OTHER.
         */
        fun from(s: String?): NotificationPostType = when (s) {
            "video" -> VIDEO
            "image" -> IMAGE
            "text" -> TEXT
            else -> OTHER
        }
    }
}
