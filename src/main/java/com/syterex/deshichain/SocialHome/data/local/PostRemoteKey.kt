/*
 * Stores a nullable next-page cursor per post and feed, keyed the same way as posts.
 */
package com.syterex.deshichain.SocialHome.data.local

import androidx.room.Entity

@Entity(tableName = "post_remote_keys", primaryKeys = ["postId", "feedType"])
data class PostRemoteKey(
    val postId: String,
    val feedType: String,
    val nextCursor: String?
)
