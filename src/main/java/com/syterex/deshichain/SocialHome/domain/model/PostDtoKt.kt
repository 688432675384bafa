@file:JvmName("PostDtoKt")

package com.syterex.deshichain.SocialHome.domain.model

/**
 * True when the post carries a reaction summary.
 */
@get:Suppress("unused")
val PostDto.reportsViewerReaction: Boolean get() = this.reactionSummary != null
