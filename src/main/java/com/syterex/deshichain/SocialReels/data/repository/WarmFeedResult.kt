package com.syterex.deshichain.SocialReels.data.repository

import com.syterex.deshichain.SocialReels.domain.model.Reel

/**
 * Result of loading the warm feed.
 *
 * @property reels The reels of the feed.
 * @property refreshed true if the feed was refreshed.
 */
data class WarmFeedResult(
    val reels: List<Reel>,
    val refreshed: Boolean,
)
