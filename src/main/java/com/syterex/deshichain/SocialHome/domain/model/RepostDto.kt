/*
 * Holds one repost record linking a user and a post, with timestamps kept as strings.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class RepostDto(
    val user: String,
    val post: String,
    val _id: String,
    val createdAt: String,
    val updatedAt: String
)
