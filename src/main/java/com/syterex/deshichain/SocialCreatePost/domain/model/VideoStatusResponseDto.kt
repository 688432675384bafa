/*
 * Status reply wrapping one video, shaped the same as the completion reply.
 */
package com.syterex.deshichain.SocialCreatePost.domain.model

data class VideoStatusResponseDto(
    val success: Boolean = false,
    val video: VideoDto? = null,
)
