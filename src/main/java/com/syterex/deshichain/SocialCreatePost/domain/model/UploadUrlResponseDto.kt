/*
 * Reply carrying a video id and upload URL; any missing field reads as false or null.
 */
package com.syterex.deshichain.SocialCreatePost.domain.model

data class UploadUrlResponseDto(
    val success: Boolean = false,
    val videoId: String? = null,
    val uploadUrl: String? = null,
    val expiresInSeconds: Int? = null,
)
