package com.syterex.deshichain.SocialPostDetailScreen.domain.model;

/**
 * Holder for top-level constants used with the post detail model.
 */
public final class PostDetailKt {
    /** Visibility value of public posts. */
    public static final String PUBLIC_VISIBILITY = "public";
}
