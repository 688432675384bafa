package com.syterex.deshichain.SocialHome.data.local

/**
 * Viewer reaction and reaction count in one tuple.
 */
public data class ReactionSnapshot(
  public val viewerReaction: String?,
  public val reactionsCount: Int,
)
