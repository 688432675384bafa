/*
 * Video record with a status and reject or block reasons; warnings default to an empty list.
 */
package com.syterex.deshichain.SocialCreatePost.domain.model

data class VideoDto(
    val _id: String? = null,
    val status: String? = null,
    val rejectedReason: String? = null,
    val blockedReason: String? = null,
    val contentWarnings: List<String> = emptyList(),
)
