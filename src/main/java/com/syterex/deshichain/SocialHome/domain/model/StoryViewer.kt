/*
 * Holds a viewer's id, name and optional profile image.
 */
package com.syterex.deshichain.SocialHome.domain.model

/**
 * id and name are non-null and have no default, so both must be given.
 */
data class StoryViewer(
    val id: String,
    val name: String,
    val profileImage: String?
)
