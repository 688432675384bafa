/*
 * Holds an author's id, name, username and profile image, each nullable and defaulting to null.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class StoryAuthorDto(
    val _id: String? = null,
    val name: String? = null,
    val username: String? = null,
    val profileImage: String? = null
)
