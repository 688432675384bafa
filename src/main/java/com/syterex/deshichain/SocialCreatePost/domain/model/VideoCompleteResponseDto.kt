/*
 * Completion reply; when absent, the video is null and success is false.
 */
package com.syterex.deshichain.SocialCreatePost.domain.model

data class VideoCompleteResponseDto(
    val success: Boolean = false,
    val video: VideoDto? = null,
)
