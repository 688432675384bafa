/*
 * Room entity storing one nullable next cursor per reel, keyed by reelId.
 */
package com.syterex.deshichain.SocialReels.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "reel_remote_keys")
data class ReelRemoteKey(
    @PrimaryKey val reelId: String,
    val nextCursor: String?,
)
