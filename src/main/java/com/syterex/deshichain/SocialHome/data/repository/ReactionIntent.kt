package com.syterex.deshichain.SocialHome.data.repository

import com.syterex.deshichain.SocialHome.domain.model.ReactionType

/**
 * One intent per reaction interaction, queued per post id and processed
 * strictly in order by ReactionCoordinator's per-post worker.
 */
sealed interface ReactionIntent {
    val postId: String

    /**
     * Set sends type.apiValue, and Remove confirms a null viewer reaction.
     */
    data class Set(override val postId: String, val type: ReactionType) : ReactionIntent
    data class Remove(override val postId: String) : ReactionIntent
}
